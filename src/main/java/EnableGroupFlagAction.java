/*
 * Sets the owning SettingsDialog6's confirmed flag to true and disposes it, with no check run
 * before closing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableGroupFlagAction extends AbstractAction {

    final SettingsDialog6 owner;

    EnableGroupFlagAction(SettingsDialog6 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}
