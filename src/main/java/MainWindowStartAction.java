/*
 * Delegates to the owning ImportExportPanel's exportFile method and keeps no state besides that
 * panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowStartAction extends AbstractAction
{
  final ImportExportPanel owner;

  MainWindowStartAction(ImportExportPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.exportFile();
  }
}
