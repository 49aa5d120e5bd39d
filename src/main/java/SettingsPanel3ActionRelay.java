import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards {@code actionPerformed} calls to {@code SettingsPanel3.onButtonClick}.
 */
class SettingsPanel3ActionRelay implements ActionListener {
   SettingsPanel3 target;
   /**
    * target is not checked; a null one fails only when an event arrives.
    */
   SettingsPanel3ActionRelay(SettingsPanel3 target) { this.target = target; }
   /** Forwards the action event to {@code target.onButtonClick}. */
   @Override
   public void actionPerformed(ActionEvent ev) {
      target.onButtonClick(ev);
   }
}
