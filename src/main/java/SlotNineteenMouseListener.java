/*
 * Press-and-hold handler for ControlPanel3's groupThreeSecondUpButton: a press shows the pressed
 * up-arrow icon, puts the button's name in pendingKey and starts the shared timer; a release
 * reverses all three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotNineteenMouseListener extends MouseAdapter {
    SlotNineteenMouseListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupThreeSecondUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingKey = owner.groupThreeSecondUpButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupThreeSecondUpButton.setIcon(Icons.upArrowIcon);
    }

    final ControlPanel3 owner;
}
