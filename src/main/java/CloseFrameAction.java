/*
 * Disposes the owning SettingsDialog2 without calling validateInput or setting accepted, unlike
 * ConfirmFrameAction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseFrameAction extends AbstractAction {

    final SettingsDialog2 owner;

    CloseFrameAction(SettingsDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
