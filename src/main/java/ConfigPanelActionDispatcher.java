/*
 * Passes each action event, unchanged, to handleAction on the ConfigPanel supplied at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigPanelActionDispatcher implements ActionListener {
   ConfigPanel target;
   ConfigPanelActionDispatcher(ConfigPanel target) { this.target = target; }
   @Override
   public void actionPerformed(ActionEvent ev) {
      target.handleAction(ev);
   }
}
