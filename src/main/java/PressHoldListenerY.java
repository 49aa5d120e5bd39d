/*
 * While the mouse is held on the browser panel's maxUpButton, shows its pressed icon, stores its
 * name in pendingKey and runs repeatTimer; release stops the timer, clears pendingKey and restores
 * the plain icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerY extends MouseAdapter {
   final BrowserPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.maxUpButton.setIcon(Icons.upPressed);
      this.panel.pendingKey = this.panel.maxUpButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingKey = null;
      this.panel.maxUpButton.setIcon(Icons.upIcon);
   }

   PressHoldListenerY(BrowserPanel panel) {
      this.panel = panel;
   }
}
