/*
 * While the mouse is held on the browser panel's minDownButton, shows its pressed icon, stores its
 * name in pendingKey and runs repeatTimer; release stops the timer, clears pendingKey and restores
 * the plain icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerX extends MouseAdapter {
   final BrowserPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.minDownButton.setIcon(Icons.downPressed);
      this.panel.pendingKey = this.panel.minDownButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingKey = null;
      this.panel.minDownButton.setIcon(Icons.downIcon);
   }

   PressHoldListenerX(BrowserPanel panel) {
      this.panel = panel;
   }
}
