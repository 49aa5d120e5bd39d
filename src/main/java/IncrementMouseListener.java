/*
 * Starts the owner ControlPanel's incrementTimer when the mouse is pressed and stops it on
 * release. The timer therefore runs only while the button is held down.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class IncrementMouseListener extends MouseAdapter {

    final ControlPanel owner;

    IncrementMouseListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.incrementTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.incrementTimer.stop();
    }
}
