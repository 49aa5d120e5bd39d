import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolPanelActionForwarder implements ActionListener {
  ToolPanel target;
  ToolPanelActionForwarder(ToolPanel target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    target.handleAction(e);
  }
}
