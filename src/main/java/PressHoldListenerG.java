/*
 * Holding the mouse on fourthGroupSecondUpButton swaps in its pressed icon, stores its name as the
 * panel's pendingAction and starts repeatTimer; release stops the timer, nulls pendingAction and
 * restores the released icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerG extends MouseAdapter {
   final LayerPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.fourthGroupSecondUpButton.setIcon(Icons.upPressed);
      this.panel.pendingAction = this.panel.fourthGroupSecondUpButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.fourthGroupSecondUpButton.setIcon(Icons.upReleased);
   }

   PressHoldListenerG(LayerPanel panel) {
      this.panel = panel;
   }
}
