/*
 * Gives ParameterPanel's bUpButton press-and-hold behaviour: a press shows the pressed up icon,
 * puts the button's name in pendingText and starts repeatTimer; release stops it, clears
 * pendingText and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoldIconListener2 extends MouseAdapter {
    final ParameterPanel owner;

    HoldIconListener2(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.bUpButton.setIcon(Icons.upPressedIcon);
        owner.pendingText = owner.bUpButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.bUpButton.setIcon(Icons.upIcon);
    }
}
