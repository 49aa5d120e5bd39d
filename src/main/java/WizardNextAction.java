/*
 * Raises the import wizard's step by one, then refreshes its panels and updates its view.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class WizardNextAction extends AbstractAction
{
  final ImportWizard owner;

  WizardNextAction(ImportWizard owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.step += 1;
    owner.refreshPanels();
    owner.updateView();
  }
}
