/*
 * Moves the ImportWizardDialog one step back. It decrements state first, so that refreshPanels and
 * then updateView, in that order, both see the new step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetupPreviousAction extends AbstractAction
{
  final ImportWizardDialog owner;

  SetupPreviousAction(ImportWizardDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.state -= 1;
    owner.refreshPanels();
    owner.updateView();
  }
}
