/*
 * Writes false to the owning SettingsDialog's confirmed flag and then disposes it;
 * EnableOptionAction is the counterpart that writes true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableOptionAction extends AbstractAction {

    final SettingsDialog owner;

    DisableOptionAction(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
