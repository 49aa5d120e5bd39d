/*
 * Clears enabled on the owning ImportWizardDialog and then disposes it, marking the wizard as not
 * completed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetupCancelAction extends AbstractAction
{
  final ImportWizardDialog owner;

  SetupCancelAction(ImportWizardDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.enabled = false; owner.dispose();
  }
}
