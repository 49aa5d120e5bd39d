/*
 * Sets the import wizard's ready flag to false, then disposes it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class WizardCancelAction extends AbstractAction
{
  final ImportWizard owner;

  WizardCancelAction(ImportWizard owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.ready = false; owner.dispose();
  }
}
