/*
 * Passes each action event unchanged to the SettingsPanel's onCheckBoxChanged handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonListener implements ActionListener {
  SettingsPanel target;
  ButtonListener(SettingsPanel target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    target.onCheckBoxChanged(e);
  }
}
