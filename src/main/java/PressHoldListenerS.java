/*
 * While the mouse is held on the bottom panel's row4Increase, shows its pressed icon, stores its
 * name in activeKey and runs repeatTimer; release stops the timer, clears activeKey and restores
 * the plain icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerS extends MouseAdapter {
   final BottomPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.row4Increase.setIcon(Icons.increasePressedIcon);
      this.panel.activeKey = this.panel.row4Increase.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.activeKey = null;
      this.panel.row4Increase.setIcon(Icons.increaseIcon);
   }

   PressHoldListenerS(BottomPanel panel) {
      this.panel = panel;
   }
}
