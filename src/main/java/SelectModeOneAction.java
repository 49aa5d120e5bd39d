/*
 * Records the first of three exclusive choices on the owning MessageDialog: cancelled true, closed
 * and modal false, then disposes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectModeOneAction extends AbstractAction {

    final MessageDialog owner;

    SelectModeOneAction(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.cancelled = true;
        owner.closed = false;
        owner.modal = false;
        owner.dispose();
    }
}
