/*
 * Press-and-hold handling for the host's limit-down button. A press shows the pressed icon, stores
 * the button's name in pendingText and starts repeatTimer. A release stops the timer, clears
 * pendingText and restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LimitDownListener extends MouseAdapter {
    LimitDownListener(BoardHost panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.limitDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingText = owner.limitDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.limitDownButton.setIcon(Icons.downArrowIcon);
    }

    final BoardHost owner;
}
