/*
 * Gives ControlPanel3's groupOneSecondDownButton press-and-hold behaviour: a press shows the
 * pressed down icon, stores the button's name in pendingKey and starts the panel's timer; release
 * stops the timer, clears pendingKey and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoldIconListener10 extends MouseAdapter {
    final ControlPanel3 owner;

    HoldIconListener10(ControlPanel3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupOneSecondDownButton.setIcon(Icons.downPressedIcon);
        owner.pendingKey = owner.groupOneSecondDownButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupOneSecondDownButton.setIcon(Icons.downIcon);
    }
}
