/*
 * Writes false to the owning ConfigDialog2's accepted flag and disposes it, skipping the isValid
 * check entirely.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectHostAction extends AbstractAction {

    final ConfigDialog2 owner;

    RejectHostAction(ConfigDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
