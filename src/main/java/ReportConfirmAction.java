import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReportConfirmAction extends AbstractAction
{
  final SettingsDialog4 owner;

  ReportConfirmAction(SettingsDialog4 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    if (!SettingsDialog4.isValid(owner))
      return;
    owner.modified = true; owner.dispose();
  }
}
