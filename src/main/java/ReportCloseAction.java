import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReportCloseAction extends AbstractAction
{
  final SettingsDialog4 owner;

  ReportCloseAction(SettingsDialog4 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.dispose();
  }
}
