/*
 * Drives press-and-hold on BottomPanel's row6Increase: a press shows the pressed icon, stores the
 * button's name in activeKey and starts repeatTimer, and a release undoes all three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHighlightAdapter extends MouseAdapter {
    final BottomPanel owner;

    MouseHighlightAdapter(BottomPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent ev) {
        owner.row6Increase.setIcon(Icons.increasePressedIcon);
        owner.activeKey = owner.row6Increase.getName();
        owner.repeatTimer.start();
    }

    public void mouseReleased(MouseEvent ev) {
        owner.repeatTimer.stop();
        // Clearing activeKey makes GridCellSearchAction, which reads it, skip any further
        // adjustment.
        owner.activeKey = null;
        owner.row6Increase.setIcon(Icons.increaseIcon);
    }
}
