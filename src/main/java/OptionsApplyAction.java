/*
 * Calls applyValues on the owning ConfigDialog with that dialog's own defaults field, leaving the
 * dialog open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionsApplyAction extends AbstractAction
{
  final ConfigDialog owner;

  OptionsApplyAction(ConfigDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.applyValues(owner.defaults);
  }
}
