/*
 * Sets saved and disposes the owning SettingsDialog3 only when SettingsDialog3.isValid passes;
 * otherwise the dialog stays open and saved is untouched.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmAction extends AbstractAction {
    final SettingsDialog3 owner;

    ConfirmAction(SettingsDialog3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (SettingsDialog3.isValid(owner)) {
            owner.saved = true;
            owner.dispose();
        }
    }
}
