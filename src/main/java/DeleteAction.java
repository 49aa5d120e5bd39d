/*
 * When it fires, the action only calls reloadSelection on its ImportExportPanel and keeps no state
 * of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteAction extends AbstractAction {
    final ImportExportPanel owner;

    DeleteAction(ImportExportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.reloadSelection();
    }
}
