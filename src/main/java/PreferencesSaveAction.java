/*
 * Forwards each click to the static Registry.save with the owning Registry as its argument.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreferencesSaveAction extends AbstractAction
{
  final Registry owner;

  PreferencesSaveAction(Registry owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    Registry.save(owner);
  }
}
