/*
 * Holding the mouse button down runs the owner's decrementTimer, and releasing it stops the timer,
 * so decrementing repeats only while the button is pressed.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DecrementMouseListener extends MouseAdapter {

    final ControlPanel owner;

    DecrementMouseListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.decrementTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.decrementTimer.stop();
    }
}
