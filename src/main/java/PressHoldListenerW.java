import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerW extends MouseAdapter {
   final BrowserPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.upButton.setIcon(Icons.upPressed);
      this.panel.pendingAction = this.panel.upButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.upButton.setIcon(Icons.upReleased);
   }

   PressHoldListenerW(BrowserPanel panel) {
      this.panel = panel;
   }
}
