/*
 * Pressing step-up shows the pressed icon, sets the panel's pending key to the button's name and
 * starts the repeat timer. Release undoes all three, stopping the timer first.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StepUpListener extends MouseAdapter {
   final BrowserPanel panel;

   @Override
   public void mousePressed(MouseEvent e) {
      this.panel.stepUpButton.setIcon(Icons.upPressed);
      this.panel.pendingKey = this.panel.stepUpButton.getName();
      this.panel.repeatTimer.start();
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      this.panel.repeatTimer.stop();
      this.panel.pendingKey = null;
      this.panel.stepUpButton.setIcon(Icons.upIcon);
   }

   StepUpListener(BrowserPanel panel) {
      this.panel = panel;
   }
}
