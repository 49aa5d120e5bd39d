/*
 * Delegates to the owning ImportExportPanel's importFile method and keeps no state besides that
 * panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowStopAction extends AbstractAction
{
  final ImportExportPanel owner;

  MainWindowStopAction(ImportExportPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.importFile();
  }
}
