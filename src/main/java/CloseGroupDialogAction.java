/*
 * Disposes the owning SettingsDialog6 and leaves confirmed untouched, unlike
 * EnableGroupFlagAction, which sets it to true first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseGroupDialogAction extends AbstractAction {

    final SettingsDialog6 owner;

    CloseGroupDialogAction(SettingsDialog6 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
