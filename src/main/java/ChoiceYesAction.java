/*
 * Accepts the owning SettingsDialog9 only when checkValid passes. It then sets confirmed and
 * disposes the dialog; otherwise the dialog stays open and unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChoiceYesAction extends AbstractAction
{
  final SettingsDialog9 owner;

  ChoiceYesAction(SettingsDialog9 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    if (!SettingsDialog9.checkValid(owner))
      return;
    owner.confirmed = true; owner.dispose();
  }
}
