/*
 * While the mouse is held on firstGroupDownButton, shows its pressed icon, stores the button's
 * name in the panel's pendingAction and runs repeatTimer; release stops the timer, clears the name
 * and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerU extends MouseAdapter {
   final LayerPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.firstGroupDownButton.setIcon(Icons.downPressed);
      this.panel.pendingAction = this.panel.firstGroupDownButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.firstGroupDownButton.setIcon(Icons.downReleased);
   }

   PressHoldListenerU(LayerPanel panel) {
      this.panel = panel;
   }
}
