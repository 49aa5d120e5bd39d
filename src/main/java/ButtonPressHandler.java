/*
 * Handles pressing and releasing ParameterPanel's gDownButton. A press shows the pressed icon,
 * puts the button's name in pendingText, which CellActivateAction applies while it is set, and
 * starts repeatTimer. A release undoes all three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonPressHandler extends MouseAdapter {
    final ParameterPanel owner;

    ButtonPressHandler(ParameterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.gDownButton.setIcon(Icons.downPressedIcon);
        owner.pendingText = owner.gDownButton.getName();
        owner.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.repeatTimer.stop();
        owner.pendingText = null;
        owner.gDownButton.setIcon(Icons.downIcon);
    }
}
