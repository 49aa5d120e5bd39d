/*
 * Forwards each click to the owning SettingsPanel3's stopPlayback method and keeps no other state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ViewRefreshAction extends AbstractAction
{
  final SettingsPanel3 owner;

  ViewRefreshAction(SettingsPanel3 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.stopPlayback();
  }
}
