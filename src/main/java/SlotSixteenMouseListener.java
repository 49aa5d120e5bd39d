/*
 * Handles holding amountDownButton on a BoardHost. A press shows the pressed down arrow, stores
 * the button's name in pendingText and starts repeatTimer. A release stops repeatTimer, clears
 * pendingText and restores the plain arrow.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotSixteenMouseListener extends MouseAdapter {
    SlotSixteenMouseListener(BoardHost panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.amountDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingText = owner.amountDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.amountDownButton.setIcon(Icons.downArrowIcon);
    }

    final BoardHost owner;
}
