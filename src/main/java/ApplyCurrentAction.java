/*
 * Passes the owning SettingsDialog3's defaults to its applySettings while the dialog stays open;
 * no accept or confirm flag changes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyCurrentAction extends AbstractAction {

    final SettingsDialog3 owner;

    ApplyCurrentAction(SettingsDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.applySettings(owner.defaults);
    }
}
