/*
 * Press-and-hold handling for group three's up-arrow on a ControlPanel3. A press swaps in the
 * pressed icon, records the button's name in the shared pendingKey and starts the panel's timer. A
 * release stops the timer, clears the key and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GroupThreeUpListener extends MouseAdapter {
    GroupThreeUpListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupThreeUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingKey = owner.groupThreeUpButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupThreeUpButton.setIcon(Icons.upArrowIcon);
    }

    final ControlPanel3 owner;
}
