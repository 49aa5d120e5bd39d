/*
 * Gives ParameterPanel's cDownButton press-and-hold behaviour: a press shows the pressed down
 * icon, puts the button's name in pendingText and starts repeatTimer; release stops it, clears
 * pendingText and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoldIconListener5 extends MouseAdapter {
    final ParameterPanel owner;

    HoldIconListener5(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.cDownButton.setIcon(Icons.downPressedIcon);
        owner.pendingText = owner.cDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.cDownButton.setIcon(Icons.downIcon);
    }
}
