import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHighlightAdapter extends MouseAdapter {
    final BottomPanel owner;

    MouseHighlightAdapter(BottomPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent ev) {
        owner.highlightLabel.setIcon(Icons.pressedIcon);
        owner.highlightedName = owner.highlightLabel.getName();
        owner.highlightTimer.start();
    }

    public void mouseReleased(MouseEvent ev) {
        owner.highlightTimer.stop();
        owner.highlightedName = null;
        owner.highlightLabel.setIcon(Icons.idleIcon);
    }
}
