import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboPanelActionForwarder implements ActionListener {
  ComboPanel target;
  ComboPanelActionForwarder(ComboPanel target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    target.onComboChanged(e);
  }
}
