/*
 * Closes the owning HelpDialog by disposing it, and changes none of the dialog's state first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseGroupAction extends AbstractAction {

    final HelpDialog owner;

    CloseGroupAction(HelpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
