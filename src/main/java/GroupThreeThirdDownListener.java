/*
 * Press-and-hold handling for group three's third down-arrow on a ControlPanel3. A press shows the
 * pressed icon, puts the button's name in the panel's shared pendingKey and starts the shared
 * timer. A release stops the timer, clears the key and restores the plain icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GroupThreeThirdDownListener extends MouseAdapter {
    GroupThreeThirdDownListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupThreeThirdDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingKey = owner.groupThreeThirdDownButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupThreeThirdDownButton.setIcon(Icons.downArrowIcon);
    }

    final ControlPanel3 owner;
}
