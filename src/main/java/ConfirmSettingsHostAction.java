/*
 * Gates on SettingsDialog7.checkSettings: only a true result sets confirmed and disposes, and
 * false leaves the dialog open and unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmSettingsHostAction extends AbstractAction {

    final SettingsDialog7 owner;

    ConfirmSettingsHostAction(SettingsDialog7 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog7.checkSettings(owner)) {
            return;
        }
        owner.confirmed = true;
        owner.dispose();
    }
}
