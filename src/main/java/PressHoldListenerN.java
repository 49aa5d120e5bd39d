/*
 * Holding the mouse on fourthGroupFourthDownButton swaps in its pressed icon, stores its name as
 * the panel's pendingAction and starts repeatTimer; release stops the timer, nulls pendingAction
 * and restores the released icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerN extends MouseAdapter {
   final LayerPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.fourthGroupFourthDownButton.setIcon(Icons.downPressed);
      this.panel.pendingAction = this.panel.fourthGroupFourthDownButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.fourthGroupFourthDownButton.setIcon(Icons.downReleased);
   }

   PressHoldListenerN(LayerPanel panel) {
      this.panel = panel;
   }
}
