/*
 * Sets the owning SettingsDialog5's cancelled flag to false, then disposes the dialog, writing the
 * flag before the window closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptFalseAction extends AbstractAction {
    final SettingsDialog5 owner;

    AcceptFalseAction(SettingsDialog5 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.cancelled = false;
        owner.dispose();
    }
}
