/*
 * Disposes the owning ValueEditDialog without running isValid or setting accepted, unlike
 * ConfirmWindowAction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseWindowAction extends AbstractAction {

    final ValueEditDialog owner;

    CloseWindowAction(ValueEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
