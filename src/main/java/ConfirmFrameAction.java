/*
 * Gates on SettingsDialog2.validateInput: a true result sets accepted and disposes, and a false
 * one keeps the dialog open unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmFrameAction extends AbstractAction {

    final SettingsDialog2 owner;

    ConfirmFrameAction(SettingsDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog2.validateInput(owner)) {
            return;
        }
        owner.accepted = true;
        owner.dispose();
    }
}
