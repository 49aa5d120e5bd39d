import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerX extends MouseAdapter {
   final BrowserPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.downButton.setIcon(Icons.downPressed);
      this.panel.pendingAction = this.panel.downButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.downButton.setIcon(Icons.downReleased);
   }

   PressHoldListenerX(BrowserPanel panel) {
      this.panel = panel;
   }
}
