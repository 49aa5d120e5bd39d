/*
 * Lowers the import wizard's step by one, then refreshes its panels and updates its view, in that
 * order.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class WizardBackAction extends AbstractAction
{
  final ImportWizard owner;

  WizardBackAction(ImportWizard owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.step -= 1;
    owner.refreshPanels();
    owner.updateView();
  }
}
