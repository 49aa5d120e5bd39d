import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles pressing and releasing BottomPanel's row3Increase button. A press shows the pressed
 * icon, stores the button's name as activeKey and starts repeatTimer. A release stops the timer,
 * clears activeKey and restores the plain icon.
 */
class ButtonHoldAdapter7 extends MouseAdapter {
    final BottomPanel owner;

    ButtonHoldAdapter7(BottomPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent ev) {
        owner.row3Increase.setIcon(Icons.increasePressedIcon);
        owner.activeKey = owner.row3Increase.getName();
        owner.repeatTimer.start();
    }

    public void mouseReleased(MouseEvent ev) {
        owner.repeatTimer.stop();
        owner.activeKey = null;
        owner.row3Increase.setIcon(Icons.increaseIcon);
    }
}
