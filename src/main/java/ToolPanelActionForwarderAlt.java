/*
 * Forwards every action event to the held ParameterPanel2's handleAction, the same way
 * ToolPanelActionForwarder does.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolPanelActionForwarderAlt implements ActionListener {
  ParameterPanel2 target;
  ToolPanelActionForwarderAlt(ParameterPanel2 target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    // No filtering happens before the call.
    target.handleAction(e);
  }
}
