/*
 * Marks the owning ImportDialog as confirmed and disposes it, without running the import step that
 * ConfirmDialogAction requires first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptDialogAction extends AbstractAction {

    final ImportDialog owner;

    AcceptDialogAction(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}
