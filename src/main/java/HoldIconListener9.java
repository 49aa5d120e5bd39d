/*
 * Gives ControlPanel3's groupOneSecondUpButton press-and-hold behaviour: a press shows the pressed
 * up icon, stores the button's name in pendingKey and starts the timer; release stops the timer,
 * clears pendingKey and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoldIconListener9 extends MouseAdapter {
    final ControlPanel3 owner;

    HoldIconListener9(ControlPanel3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupOneSecondUpButton.setIcon(Icons.upPressedIcon);
        owner.pendingKey = owner.groupOneSecondUpButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupOneSecondUpButton.setIcon(Icons.upIcon);
    }
}
