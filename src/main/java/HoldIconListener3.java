/*
 * Gives ParameterPanel's bDownButton press-and-hold behaviour: a press shows the pressed down
 * icon, puts the button's name in pendingText and starts repeatTimer; release stops it, clears
 * pendingText and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoldIconListener3 extends MouseAdapter {
    final ParameterPanel owner;

    HoldIconListener3(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.bDownButton.setIcon(Icons.downPressedIcon);
        owner.pendingText = owner.bDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.bDownButton.setIcon(Icons.downIcon);
    }
}
