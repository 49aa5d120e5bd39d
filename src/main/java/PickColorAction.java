/*
 * Swing action that hands its SettingField to the static SettingField.pickColorAccessor each time
 * the button or menu item fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PickColorAction extends AbstractAction {

    final SettingField owner;

    PickColorAction(SettingField owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingField.pickColorAccessor(owner);
    }
}
