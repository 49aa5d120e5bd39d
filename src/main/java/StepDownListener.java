/*
 * While the step-down button is held, it shows the pressed icon, stores the button's name as the
 * panel's pending key and runs the repeat timer. Release stops the timer, clears the key and
 * restores the icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StepDownListener extends MouseAdapter {
   final BrowserPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.stepDownButton.setIcon(Icons.downPressed);
      this.panel.pendingKey = this.panel.stepDownButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingKey = null;
      this.panel.stepDownButton.setIcon(Icons.downIcon);
   }

   StepDownListener(BrowserPanel panel) {
      this.panel = panel;
   }
}
