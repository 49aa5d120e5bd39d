/*
 * Handles holding groupFourFourthDownButton on a ControlPanel3. A press shows the pressed down
 * arrow, stores the button's name in pendingKey and starts timer. A release stops timer, clears
 * pendingKey and restores the plain arrow.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotEightMouseListener extends MouseAdapter {
    SlotEightMouseListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupFourFourthDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingKey = owner.groupFourFourthDownButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupFourFourthDownButton.setIcon(Icons.downArrowIcon);
    }

    final ControlPanel3 owner;
}
