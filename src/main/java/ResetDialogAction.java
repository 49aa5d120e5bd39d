/*
 * Calls ImportDialog.triggerHelp for the owner; the dialog stays open and its confirmed flag is
 * not touched.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetDialogAction extends AbstractAction {

    final ImportDialog owner;

    ResetDialogAction(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ImportDialog.triggerHelp(owner);
    }
}
