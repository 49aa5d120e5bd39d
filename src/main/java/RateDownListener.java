/*
 * Press-and-hold handler for a BoardHost's rate-down button: a press shows the pressed icon,
 * stores the button's name in pendingText and starts repeatTimer; a release reverses all three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RateDownListener extends MouseAdapter {
    RateDownListener(BoardHost panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.rateDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingText = owner.rateDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.rateDownButton.setIcon(Icons.downArrowIcon);
    }

    final BoardHost owner;
}
