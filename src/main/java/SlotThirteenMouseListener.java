/*
 * Handles holding groupOneUpButton on a ControlPanel3. A press shows the pressed up arrow, stores
 * the button's name in pendingKey and starts timer. A release stops timer, clears pendingKey and
 * restores the plain arrow.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotThirteenMouseListener extends MouseAdapter {
    SlotThirteenMouseListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupOneUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingKey = owner.groupOneUpButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupOneUpButton.setIcon(Icons.upArrowIcon);
    }

    final ControlPanel3 owner;
}
