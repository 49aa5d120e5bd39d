import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolPanelActionForwarderAlt implements ActionListener {
  ToolPanel target;
  ToolPanelActionForwarderAlt(ToolPanel target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    target.handleAction(e);
  }
}
