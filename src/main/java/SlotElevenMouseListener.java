/*
 * Handles holding secondUpButton on a ControlPanel3. A press shows the pressed up arrow, stores
 * the button's name in pendingKey and starts timer. A release stops timer, clears pendingKey and
 * restores the plain arrow.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotElevenMouseListener extends MouseAdapter {
    SlotElevenMouseListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.secondUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingKey = owner.secondUpButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.secondUpButton.setIcon(Icons.upArrowIcon);
    }

    final ControlPanel3 owner;
}
