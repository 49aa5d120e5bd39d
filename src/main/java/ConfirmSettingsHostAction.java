import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmSettingsHostAction extends AbstractAction {

    final ConfigDialog owner;

    ConfirmSettingsHostAction(ConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!ConfigDialog.runValidation(owner)) {
            return;
        }
        owner.confirmed = true;
        owner.dispose();
    }
}
