/*
 * Jumps the wizard to its last step and refreshes the panels. If the form is unchanged, it shows a
 * SetupFinishAction message, preferring the parent frame to the parent dialog, and leaves the
 * wizard open. Otherwise it sets ready and closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Like SetupFinishAction, the other version's finish action, whose messages it shows.
class WizardFinishAction extends AbstractAction
{
  final ImportWizard owner;

  WizardFinishAction(ImportWizard owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.step = (owner.maxSteps - 1);
    owner.refreshPanels();
    // With neither parent set, an unchanged form returns silently.
    if (!owner.formPanel.changed) {
      if (owner.parentFrame != null) {
        new MessageDialog(owner.parentFrame, SetupFinishAction.labels[0], 300, 90).showMessage(SetupFinishAction.labels[1]);
        return;
      }
      if (owner.parentDialog != null)
        new MessageDialog(owner.parentDialog, SetupFinishAction.labels[3], 300, 90).showMessage(SetupFinishAction.labels[2]);
      return;
    }
    owner.ready = true; owner.dispose();
  }
}
