import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles pressing and releasing BottomPanel's row3Decrease button. A press shows the pressed
 * icon, stores the button's name as activeKey and starts repeatTimer. A release stops the timer,
 * clears activeKey and restores the plain icon.
 */
class ButtonHoldAdapter6 extends MouseAdapter {
    final BottomPanel owner;

    ButtonHoldAdapter6(BottomPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent ev) {
        owner.row3Decrease.setIcon(Icons.decreasePressedIcon);
        owner.activeKey = owner.row3Decrease.getName();
        owner.repeatTimer.start();
    }

    public void mouseReleased(MouseEvent ev) {
        owner.repeatTimer.stop();
        owner.activeKey = null;
        owner.row3Decrease.setIcon(Icons.decreaseIcon);
    }
}
