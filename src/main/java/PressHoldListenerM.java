/*
 * Holding the mouse on fourthGroupFourthUpButton swaps in its pressed icon, stores its name as the
 * panel's pendingAction and starts repeatTimer; release stops the timer, nulls pendingAction and
 * restores the released icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerM extends MouseAdapter {
   final LayerPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.fourthGroupFourthUpButton.setIcon(Icons.upPressed);
      this.panel.pendingAction = this.panel.fourthGroupFourthUpButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.fourthGroupFourthUpButton.setIcon(Icons.upReleased);
   }

   PressHoldListenerM(LayerPanel panel) {
      this.panel = panel;
   }
}
