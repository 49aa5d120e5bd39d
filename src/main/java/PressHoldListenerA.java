/*
 * While the mouse is held on the panel's fourthGroupUpButton, shows its pressed icon, stores the
 * button's name in pendingAction and runs repeatTimer; release stops the timer, clears the name
 * and restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHoldListenerA extends MouseAdapter {
   final LayerPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.fourthGroupUpButton.setIcon(Icons.upPressed);
      this.panel.pendingAction = this.panel.fourthGroupUpButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingAction = null;
      this.panel.fourthGroupUpButton.setIcon(Icons.upReleased);
   }

   PressHoldListenerA(LayerPanel panel) {
      this.panel = panel;
   }
}
