/*
 * Records a negative answer on the owning SettingsDialog8 by clearing confirmed, then disposes the
 * dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmNoAction extends AbstractAction
{
  final SettingsDialog8 owner;

  ConfirmNoAction(SettingsDialog8 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.confirmed = false; owner.dispose();
  }
}
