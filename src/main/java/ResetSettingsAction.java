/*
 * Calls SettingField's static pickValueAccessor for the owning field; nothing from the event is
 * passed on.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetSettingsAction extends AbstractAction {

    final SettingField owner;

    ResetSettingsAction(SettingField owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingField.pickValueAccessor(owner);
    }
}
