import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse adapter for an up button: shows the pressed icon and runs the owner's
 * repeat timer while the button is held down.
 */
class SlotOneMouseListener extends MouseAdapter {
    SlotOneMouseListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupFourUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingKey = owner.groupFourUpButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupFourUpButton.setIcon(Icons.upArrowIcon);
    }

    final ControlPanel3 owner;
}
