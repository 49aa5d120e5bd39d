/*
 * Writes false to the owning PreferencesDialog's accepted flag and disposes it, without running
 * runCheck first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectPanelAction extends AbstractAction {

    final PreferencesDialog owner;

    RejectPanelAction(PreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
