/*
 * Forwards each click to the static Registry.reset with the owning Registry as its argument.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreferencesResetAction extends AbstractAction
{
  final Registry owner;

  PreferencesResetAction(Registry owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    Registry.reset(owner);
  }
}
