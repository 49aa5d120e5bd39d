/*
 * Passes each action event, unchanged, to handleAction on the ConfigPanel supplied at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigPanelActionRelay implements ActionListener {
   ConfigPanel target;
   ConfigPanelActionRelay(ConfigPanel target) { this.target = target; }
   @Override
   public void actionPerformed(ActionEvent ev) {
      target.handleAction(ev);
   }
}
