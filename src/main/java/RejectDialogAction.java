/*
 * Writes false to the owning ImportDialog's confirmed flag and disposes it, without running the
 * import step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectDialogAction extends AbstractAction {

    final ImportDialog owner;

    RejectDialogAction(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
