/*
 * Marks the owning SelectionDialog accepted, then disposes it, so the flag is set before the
 * window closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptEFlagAction extends AbstractAction {
    final SelectionDialog owner;

    AcceptEFlagAction(SelectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.accepted = true;
        owner.dispose();
    }
}
