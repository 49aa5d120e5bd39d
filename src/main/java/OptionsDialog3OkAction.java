/*
 * OK for OptionsDialog3: the dialog closes as accepted only once checkValid approves the owner's
 * input.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionsDialog3OkAction extends AbstractAction
{
  final OptionsDialog3 owner;

  OptionsDialog3OkAction(OptionsDialog3 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    // On failure this returns early, leaving the dialog open and accepted unchanged.
    if (!OptionsDialog3.checkValid(owner))
      return;
    owner.accepted = true; owner.dispose();
  }
}
