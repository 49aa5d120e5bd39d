/*
 * Cancel for OptionsDialog3: sets accepted to false, even if it was set earlier, then disposes the
 * dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionsDialog3CancelAction extends AbstractAction
{
  final OptionsDialog3 owner;

  OptionsDialog3CancelAction(OptionsDialog3 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.accepted = false; owner.dispose();
  }
}
