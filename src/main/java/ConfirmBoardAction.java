/*
 * Runs OptionsDialog.validate on the owner, and sets modified and disposes only if that returns
 * true. A failed check leaves the dialog open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmBoardAction extends AbstractAction {

    final OptionsDialog owner;

    ConfirmBoardAction(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!OptionsDialog.validate(owner)) {
            return;
        }
        owner.modified = true;
        owner.dispose();
    }
}
