/*
 * Press-and-hold handling for a ParameterPanel's hDownButton. A press shows the pressed icon,
 * stores the button's name in the panel's shared pendingText and starts repeatTimer. A release
 * stops the timer, clears pendingText and restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HDecreaseHandler extends MouseAdapter {
    final ParameterPanel owner;

    HDecreaseHandler(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.hDownButton.setIcon(Icons.downPressedIcon);
        owner.pendingText = owner.hDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.hDownButton.setIcon(Icons.downIcon);
    }
}
