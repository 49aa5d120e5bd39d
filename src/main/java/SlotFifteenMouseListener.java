/*
 * Handles holding amountUpButton on a BoardHost. A press shows the pressed up arrow, stores the
 * button's name in pendingText and starts repeatTimer. A release stops repeatTimer, clears
 * pendingText and restores the plain arrow.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotFifteenMouseListener extends MouseAdapter {
    SlotFifteenMouseListener(BoardHost panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.amountUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingText = owner.amountUpButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.amountUpButton.setIcon(Icons.upArrowIcon);
    }

    final BoardHost owner;
}
