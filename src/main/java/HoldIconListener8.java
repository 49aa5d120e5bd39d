/*
 * Gives ParameterPanel's eUpButton press-and-hold behaviour: a press shows the pressed up icon,
 * puts the button's name in pendingText and starts repeatTimer; release stops it, clears
 * pendingText and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoldIconListener8 extends MouseAdapter {
    final ParameterPanel owner;

    HoldIconListener8(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.eUpButton.setIcon(Icons.upPressedIcon);
        owner.pendingText = owner.eUpButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.eUpButton.setIcon(Icons.upIcon);
    }
}
