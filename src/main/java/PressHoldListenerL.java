/*
 * Holding the mouse on fourthGroupThirdDownButton swaps in its pressed icon, stores its name as
 * the panel's pendingAction and starts repeatTimer; release stops the timer, nulls pendingAction
 * and restores the released icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerL extends MouseAdapter {
   final LayerPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.fourthGroupThirdDownButton.setIcon(Icons.downPressed);
      this.panel.pendingAction = this.panel.fourthGroupThirdDownButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.fourthGroupThirdDownButton.setIcon(Icons.downReleased);
   }

   PressHoldListenerL(LayerPanel panel) {
      this.panel = panel;
   }
}
