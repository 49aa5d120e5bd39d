/*
 * Accepts the owning ConfigDialog only when the static checkValues passes. It then sets confirmed
 * and disposes the dialog; otherwise the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionsOkAction extends AbstractAction
{
  final ConfigDialog owner;

  OptionsOkAction(ConfigDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    if (!ConfigDialog.checkValues(owner))
      return;
    owner.confirmed = true; owner.dispose();
  }
}
