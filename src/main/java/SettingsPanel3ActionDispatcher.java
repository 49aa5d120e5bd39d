/*
 * Passes each action event straight through to onButtonClick on the SettingsPanel3 supplied when
 * this listener is built.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsPanel3ActionDispatcher implements ActionListener {
   SettingsPanel3 target;
   SettingsPanel3ActionDispatcher(SettingsPanel3 target) { this.target = target; }
   @Override
   public void actionPerformed(ActionEvent ev) {
      target.onButtonClick(ev);
   }
}
