import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards {@code actionPerformed} calls to {@code SettingsPanel2.onAction}.
 */
class SettingsPanel2ActionRelay implements ActionListener {
   SettingsPanel2 target;
   /**
    * target is not checked; a null one fails only when an event arrives.
    */
   SettingsPanel2ActionRelay(SettingsPanel2 target) { this.target = target; }
   /** Forwards the action event to {@code target.onAction}. */
   @Override
   public void actionPerformed(ActionEvent ev) {
      target.onAction(ev);
   }
}
