/*
 * Sets cancelled to true on the owning SettingsDialog5 and disposes it; AcceptFalseAction is the
 * counterpart that stores false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptTrueAction extends AbstractAction {
    final SettingsDialog5 owner;

    AcceptTrueAction(SettingsDialog5 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.cancelled = true;
        owner.dispose();
    }
}
