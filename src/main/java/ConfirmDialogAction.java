/*
 * Runs the owner's import step first and then reads copied, so confirmed is set and the dialog
 * disposed only after a successful copy.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmDialogAction extends AbstractAction {

    final ImportDialog owner;

    ConfirmDialogAction(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ImportDialog.triggerImport(owner);
        if (!owner.copied) {
            return;
        }
        owner.confirmed = true;
        owner.dispose();
    }
}
