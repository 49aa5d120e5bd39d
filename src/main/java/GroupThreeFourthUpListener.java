/*
 * Press-and-hold handling for the fourth up-arrow of group three on a ControlPanel3. A press shows
 * the pressed icon, stores the button's name in the panel's shared pendingKey and starts the
 * panel's timer. A release reverses all three steps.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GroupThreeFourthUpListener extends MouseAdapter {
    GroupThreeFourthUpListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupThreeFourthUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingKey = owner.groupThreeFourthUpButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The timer is stopped before pendingKey is cleared. Other listeners share this timer and
        // key, so only one button can drive them at a time.
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupThreeFourthUpButton.setIcon(Icons.upArrowIcon);
    }

    final ControlPanel3 owner;
}
