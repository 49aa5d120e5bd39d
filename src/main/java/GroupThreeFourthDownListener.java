/*
 * This is the press-and-hold handler for groupThreeFourthDownButton. It sets the same pendingKey
 * and timer of ControlPanel3 that GroupThreeDownListener uses, so each press replaces the other's
 * key. Release stops the timer, clears the key and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GroupThreeFourthDownListener extends MouseAdapter {
    GroupThreeFourthDownListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupThreeFourthDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingKey = owner.groupThreeFourthDownButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupThreeFourthDownButton.setIcon(Icons.downArrowIcon);
    }

    final ControlPanel3 owner;
}
