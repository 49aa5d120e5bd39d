/*
 * Relays each action event unchanged to the SettingsPanel given at construction, whose
 * onComboChanged handles it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboPanelActionForwarder implements ActionListener {
  SettingsPanel target;
  ComboPanelActionForwarder(SettingsPanel target) {
    this.target = target;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    // A null target throws a NullPointerException here on the first event.
    target.onComboChanged(e);
  }
}
