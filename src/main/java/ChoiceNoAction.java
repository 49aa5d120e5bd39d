/*
 * Records a negative answer on the owning SettingsDialog9 by clearing confirmed, then disposes the
 * dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChoiceNoAction extends AbstractAction
{
  final SettingsDialog9 owner;

  ChoiceNoAction(SettingsDialog9 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.confirmed = false; owner.dispose();
  }
}
