import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Puts the default values back into the rows, as the other dialogs' third button does.
class OptionsDialog3HelpAction extends AbstractAction
{
  final OptionsDialog3 owner;

  OptionsDialog3HelpAction(OptionsDialog3 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.loadValues(owner.defaults);
  }
}
