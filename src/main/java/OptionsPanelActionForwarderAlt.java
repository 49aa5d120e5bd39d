/*
 * Passes each action event unchanged to the FilterSettingsPanel's onAction handler, the same way
 * OptionsPanelActionForwarder does.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelActionForwarderAlt implements ActionListener {
  FilterSettingsPanel target;
  OptionsPanelActionForwarderAlt(FilterSettingsPanel target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    // The event is handed on as is, so onAction alone decides how to respond.
    target.onAction(e);
  }
}
