/*
 * Delegates to the owning ImportExportPanel's applyDefaults method and keeps no state besides that
 * panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowUpdateAction extends AbstractAction
{
  final ImportExportPanel owner;

  MainWindowUpdateAction(ImportExportPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.applyDefaults();
  }
}
