/*
 * Passes each action event as received to the onAction handler of the FilterSettingsPanel supplied
 * at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelActionForwarder implements ActionListener {
  FilterSettingsPanel target;
  OptionsPanelActionForwarder(FilterSettingsPanel target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    // The event is not inspected or filtered before it is handed on.
    target.onAction(e);
  }
}
