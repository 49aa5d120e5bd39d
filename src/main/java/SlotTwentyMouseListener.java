/*
 * Press-and-hold handler for ControlPanel3's groupThreeSecondDownButton: a press shows the pressed
 * down-arrow icon, puts the button's name in pendingKey and starts the shared timer; a release
 * reverses all three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotTwentyMouseListener extends MouseAdapter {
    SlotTwentyMouseListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupThreeSecondDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingKey = owner.groupThreeSecondDownButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupThreeSecondDownButton.setIcon(Icons.downArrowIcon);
    }

    final ControlPanel3 owner;
}
