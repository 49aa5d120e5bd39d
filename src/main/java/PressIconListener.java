/*
 * Shows a pressed up-arrow icon on the panel's up button while the mouse is held down, storing
 * that button's name in the panel's pendingText and running its repeat timer until the mouse is
 * released.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressIconListener extends MouseAdapter {
    final ParameterPanel panel;

    PressIconListener(ParameterPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent mouseevent) {
        panel.fUpButton.setIcon(Icons.arrowUpPressed);
        panel.pendingText = panel.fUpButton.getName();
        panel.repeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        panel.repeatTimer.stop();
        panel.pendingText = null;
        panel.fUpButton.setIcon(Icons.arrowUp);
    }
}
