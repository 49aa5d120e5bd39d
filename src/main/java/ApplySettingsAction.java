/*
 * Calls SettingField's static browseDirectoryAccessor for the owning field; the event's source and
 * details are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplySettingsAction extends AbstractAction {

    final SettingField owner;

    ApplySettingsAction(SettingField owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingField.browseDirectoryAccessor(owner);
    }
}
