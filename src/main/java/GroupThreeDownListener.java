/*
 * This is the press-and-hold handler for groupThreeDownButton. A press shows the pressed arrow,
 * puts the button's name in ControlPanel3's pendingKey and starts its timer. Release stops the
 * timer, clears the key and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GroupThreeDownListener extends MouseAdapter {
    GroupThreeDownListener(ControlPanel3 panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.groupThreeDownButton.setIcon(Icons.downArrowPressedIcon);
        owner.pendingKey = owner.groupThreeDownButton.getName();
        owner.timer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.timer.stop();
        owner.pendingKey = null;
        owner.groupThreeDownButton.setIcon(Icons.downArrowIcon);
    }

    final ControlPanel3 owner;
}
