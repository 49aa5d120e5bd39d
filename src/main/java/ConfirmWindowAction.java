/*
 * Gates on ValueEditDialog.isValid: only a true result sets accepted and disposes, and false keeps
 * the dialog open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmWindowAction extends AbstractAction {

    final ValueEditDialog owner;

    ConfirmWindowAction(ValueEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!ValueEditDialog.isValid(owner)) {
            return;
        }
        owner.accepted = true;
        owner.dispose();
    }
}
