/*
 * Hands each action event unchanged to the handleAction method of the ParameterPanel2 it holds.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolPanelActionForwarder implements ActionListener {
  ParameterPanel2 target;
  ToolPanelActionForwarder(ParameterPanel2 target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    // A null target throws a NullPointerException here.
    target.handleAction(e);
  }
}
