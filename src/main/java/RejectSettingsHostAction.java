/*
 * Writes false to the owning SettingsDialog7's confirmed flag and disposes it, without calling
 * checkSettings first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectSettingsHostAction extends AbstractAction {

    final SettingsDialog7 owner;

    RejectSettingsHostAction(SettingsDialog7 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
