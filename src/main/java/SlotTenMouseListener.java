/*
 * Handles holding valueDownButton on a ControlPanel3. A press shows the pressed down arrow, stores
 * the button's name in pendingKey and starts timer. A release stops timer, clears pendingKey and
 * restores the plain arrow.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotTenMouseListener extends MouseAdapter {
    SlotTenMouseListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.valueDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingKey = owner.valueDownButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.valueDownButton.setIcon(Icons.downArrowIcon);
    }

    final ControlPanel3 owner;
}
