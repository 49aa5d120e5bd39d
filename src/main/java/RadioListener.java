import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioListener implements ActionListener {
  RadioPanel target;
  RadioListener(RadioPanel target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    target.onSelected(e);
  }
}
