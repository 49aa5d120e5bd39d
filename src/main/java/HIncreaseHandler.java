/*
 * Press-and-hold handling for a ParameterPanel's hUpButton. A press shows the pressed icon, stores
 * the button's name in the panel's shared pendingText and starts repeatTimer. A release stops the
 * timer, clears pendingText and restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HIncreaseHandler extends MouseAdapter {
    final ParameterPanel owner;

    HIncreaseHandler(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.hUpButton.setIcon(Icons.upPressedIcon);
        owner.pendingText = owner.hUpButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.hUpButton.setIcon(Icons.upIcon);
    }
}
