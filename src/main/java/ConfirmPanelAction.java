/*
 * Gates on PreferencesDialog.runCheck: only a true result sets accepted and disposes, and a false
 * result keeps the dialog open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmPanelAction extends AbstractAction {

    final PreferencesDialog owner;

    ConfirmPanelAction(PreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!PreferencesDialog.runCheck(owner)) {
            return;
        }
        owner.accepted = true;
        owner.dispose();
    }
}
