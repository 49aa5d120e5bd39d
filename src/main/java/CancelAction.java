/*
 * Closes its dialog by disposing it on any event, without setting any result on the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class CancelAction extends AbstractAction {
    final JDialog owner;

    CancelAction(JDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.dispose();
    }
}
