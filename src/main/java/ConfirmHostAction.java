/*
 * Gates on ConfigDialog2.isValid: only a true result sets accepted and disposes, and a false one
 * leaves the dialog open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmHostAction extends AbstractAction {

    final ConfigDialog2 owner;

    ConfirmHostAction(ConfigDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!ConfigDialog2.isValid(owner)) {
            return;
        }
        owner.accepted = true;
        owner.dispose();
    }
}
