/*
 * Uses PropertiesDialog.performSave as the gate: only when it returns true is confirmed set and
 * the dialog disposed, otherwise it stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmSecondHostAction extends AbstractAction {

    final PropertiesDialog owner;

    ConfirmSecondHostAction(PropertiesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!PropertiesDialog.performSave(owner)) {
            return;
        }
        owner.confirmed = true;
        owner.dispose();
    }
}
