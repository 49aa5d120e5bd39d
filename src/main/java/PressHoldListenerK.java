/*
 * Holding the mouse on fourthGroupThirdUpButton swaps in its pressed icon, stores its name as the
 * panel's pendingAction and starts repeatTimer; release stops the timer, nulls pendingAction and
 * restores the released icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerK extends MouseAdapter {
   final LayerPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.fourthGroupThirdUpButton.setIcon(Icons.upPressed);
      this.panel.pendingAction = this.panel.fourthGroupThirdUpButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.fourthGroupThirdUpButton.setIcon(Icons.upReleased);
   }

   PressHoldListenerK(LayerPanel panel) {
      this.panel = panel;
   }
}
