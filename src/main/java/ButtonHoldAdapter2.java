import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles pressing and releasing BottomPanel's row1Decrease button. A press shows the pressed
 * icon, stores the button's name as activeKey and starts repeatTimer. A release stops the timer,
 * clears activeKey and restores the plain icon.
 */
class ButtonHoldAdapter2 extends MouseAdapter {
    final BottomPanel owner;

    ButtonHoldAdapter2(BottomPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent ev) {
        owner.row1Decrease.setIcon(Icons.decreasePressedIcon);
        owner.activeKey = owner.row1Decrease.getName();
        owner.repeatTimer.start();
    }

    public void mouseReleased(MouseEvent ev) {
        owner.repeatTimer.stop();
        owner.activeKey = null;
        owner.row1Decrease.setIcon(Icons.decreaseIcon);
    }
}
