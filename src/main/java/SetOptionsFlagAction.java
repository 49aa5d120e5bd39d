/*
 * Sets the owning MessageDialog's confirmed flag to true and disposes it, leaving cancelled,
 * closed and modal as they were.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetOptionsFlagAction extends AbstractAction {

    final MessageDialog owner;

    SetOptionsFlagAction(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}
