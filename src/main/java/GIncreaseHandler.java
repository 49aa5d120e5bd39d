/*
 * While the gUp button is held, the handler shows the pressed icon, stores the button's name in
 * pendingText and runs repeatTimer. Releasing stops the timer, clears pendingText and restores the
 * plain icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GIncreaseHandler extends MouseAdapter {
    final ParameterPanel owner;

    GIncreaseHandler(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.gUpButton.setIcon(Icons.upPressedIcon);
        owner.pendingText = owner.gUpButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.gUpButton.setIcon(Icons.upIcon);
    }
}
