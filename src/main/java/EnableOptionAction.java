/*
 * Sets the owning SettingsDialog's confirmed flag to true and disposes it; DisableOptionAction is
 * the counterpart that writes false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableOptionAction extends AbstractAction {

    final SettingsDialog owner;

    EnableOptionAction(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}
