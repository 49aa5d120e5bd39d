/*
 * Pressing fourthGroupDownButton shows its pressed icon, stores its name as the panel's
 * pendingAction and starts repeatTimer; releasing it stops the timer, sets pendingAction to null
 * and puts back the released icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerE extends MouseAdapter {
   final LayerPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.fourthGroupDownButton.setIcon(Icons.downPressed);
      this.panel.pendingAction = this.panel.fourthGroupDownButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.fourthGroupDownButton.setIcon(Icons.downReleased);
   }

   PressHoldListenerE(LayerPanel panel) {
      this.panel = panel;
   }
}
