/*
 * Records the second exclusive choice on the owning MessageDialog: closed true, cancelled and
 * modal false, then disposes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectModeTwoAction extends AbstractAction {

    final MessageDialog owner;

    SelectModeTwoAction(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.cancelled = false;
        owner.closed = true;
        owner.modal = false;
        owner.dispose();
    }
}
