/*
 * Forwards each click to the static Registry.apply with the owning Registry as its argument.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreferencesApplyAction extends AbstractAction
{
  final Registry owner;

  PreferencesApplyAction(Registry owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    Registry.apply(owner);
  }
}
