/*
 * Press-and-hold handling for the host's limit-up button. A press shows the pressed icon, stores
 * the button's name in pendingText and starts repeatTimer. A release stops the timer, clears
 * pendingText and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LimitUpListener extends MouseAdapter {
    LimitUpListener(BoardHost panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.limitUpButton.setIcon(Icons.upArrowPressedIcon);
        owner.pendingText = owner.limitUpButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.limitUpButton.setIcon(Icons.upArrowIcon);
    }

    final BoardHost owner;
}
