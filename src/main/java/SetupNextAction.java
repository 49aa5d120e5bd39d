/*
 * Moves the ImportWizardDialog one step forward. It increments state first, so that refreshPanels
 * and then updateView both see the new step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetupNextAction extends AbstractAction
{
  final ImportWizardDialog owner;

  SetupNextAction(ImportWizardDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.state += 1;
    owner.refreshPanels();
    owner.updateView();
  }
}
