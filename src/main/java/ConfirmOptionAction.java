/*
 * Gates on OptionsDialog2.checkFor: only a true result sets accepted and closes the dialog, and
 * false keeps it open unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmOptionAction extends AbstractAction {

    final OptionsDialog2 owner;

    ConfirmOptionAction(OptionsDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!OptionsDialog2.checkFor(owner)) {
            return;
        }
        owner.accepted = true;
        owner.dispose();
    }
}
