/*
 * Handles holding eDownButton on a ParameterPanel. A press shows the pressed down arrow, stores
 * the button's name in pendingText and starts repeatTimer. A release stops repeatTimer, clears
 * pendingText and restores the plain arrow.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlotEighteenMouseListener extends MouseAdapter {
    SlotEighteenMouseListener(ParameterPanel panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.eDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingText = owner.eDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.eDownButton.setIcon(Icons.downArrowIcon);
    }

    final ParameterPanel owner;
}
