/*
 * Calls SettingField's static browseFileAccessor for the owning field; the event's source and
 * details are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunSettingsAction extends AbstractAction {

    final SettingField owner;

    RunSettingsAction(SettingField owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingField.browseFileAccessor(owner);
    }
}
