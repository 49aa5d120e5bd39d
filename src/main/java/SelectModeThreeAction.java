/*
 * Records the third exclusive choice on the owning MessageDialog by setting modal true and
 * cancelled and closed false, then disposes it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectModeThreeAction extends AbstractAction {

    final MessageDialog owner;

    SelectModeThreeAction(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.cancelled = false;
        owner.closed = false;
        owner.modal = true;
        owner.dispose();
    }
}
