/*
 * Passes each action event straight through to onAction on the SettingsPanel2 supplied when this
 * listener is built.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsPanel2ActionDispatcher implements ActionListener {
   SettingsPanel2 target;
   SettingsPanel2ActionDispatcher(SettingsPanel2 target) { this.target = target; }
   @Override
   public void actionPerformed(ActionEvent ev) {
      target.onAction(ev);
   }
}
