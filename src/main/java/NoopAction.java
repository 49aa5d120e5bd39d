/*
 * Passes the action to SettingField.noopAccessor with the owning field; the event is not used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoopAction extends AbstractAction {

    final SettingField owner;

    NoopAction(SettingField owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingField.noopAccessor(owner);
    }
}
