/*
 * Handles holding rateUpButton on a BoardHost. A press shows the pressed up arrow, stores the
 * button's name in pendingText and starts repeatTimer. A release stops repeatTimer, clears
 * pendingText and restores the plain arrow.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotSeventeenMouseListener extends MouseAdapter {
    SlotSeventeenMouseListener(BoardHost panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.rateUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingText = owner.rateUpButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.rateUpButton.setIcon(Icons.upArrowIcon);
    }

    final BoardHost owner;
}
