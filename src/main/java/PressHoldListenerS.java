import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerS extends MouseAdapter {
   final BottomPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.button.setIcon(Icons.downPressed);
      this.panel.lastName = this.panel.button.getName();
      this.panel.timer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.timer.stop();
      this.panel.lastName = null;
      this.panel.button.setIcon(Icons.downReleased);
   }

   PressHoldListenerS(BottomPanel panel) {
      this.panel = panel;
   }
}
