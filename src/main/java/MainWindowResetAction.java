/*
 * Delegates to the owning ImportExportPanel's chooseAndSaveRecord method and keeps no state
 * besides that panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowResetAction extends AbstractAction
{
  final ImportExportPanel owner;

  MainWindowResetAction(ImportExportPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.chooseAndSaveRecord();
  }
}
