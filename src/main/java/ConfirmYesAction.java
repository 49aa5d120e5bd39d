/*
 * Accepts the owning SettingsDialog8 only when checkValid passes. It then sets confirmed and
 * disposes the dialog; otherwise the dialog stays open and unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmYesAction extends AbstractAction
{
  final SettingsDialog8 owner;

  ConfirmYesAction(SettingsDialog8 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    if (!SettingsDialog8.checkValid(owner))
      return;
    owner.confirmed = true; owner.dispose();
  }
}
