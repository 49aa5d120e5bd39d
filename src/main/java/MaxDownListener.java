/*
 * Press-and-hold handling for the browser panel's max-down button. A press shows the pressed icon,
 * stores the button's name in pendingKey and starts repeatTimer. A release stops the timer, clears
 * pendingKey and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MaxDownListener extends MouseAdapter {
   final BrowserPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.maxDownButton.setIcon(Icons.downPressed);
      this.panel.pendingKey = this.panel.maxDownButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingKey = null;
      this.panel.maxDownButton.setIcon(Icons.downIcon);
   }

   MaxDownListener(BrowserPanel panel) {
      this.panel = panel;
   }
}
