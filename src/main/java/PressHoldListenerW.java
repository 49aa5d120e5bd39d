/*
 * While the mouse is held on the browser panel's minUpButton, shows its pressed icon, stores its
 * name in pendingKey and runs repeatTimer; release stops the timer, clears pendingKey and restores
 * the plain icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerW extends MouseAdapter {
   final BrowserPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.minUpButton.setIcon(Icons.upPressed);
      this.panel.pendingKey = this.panel.minUpButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingKey = null;
      this.panel.minUpButton.setIcon(Icons.upIcon);
   }

   PressHoldListenerW(BrowserPanel panel) {
      this.panel = panel;
   }
}
