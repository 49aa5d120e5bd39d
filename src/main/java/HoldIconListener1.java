/*
 * Gives the owning ParameterPanel's fDownButton press-and-hold behaviour: a press swaps in the
 * pressed down icon, stores the button's name in pendingText and starts repeatTimer; release
 * undoes all three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoldIconListener1 extends MouseAdapter {
    final ParameterPanel owner;

    HoldIconListener1(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.fDownButton.setIcon(Icons.downPressedIcon);
        owner.pendingText = owner.fDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.fDownButton.setIcon(Icons.downIcon);
    }
}
