/*
 * Sets accepted to false on the owning SelectionDialog and disposes it; AcceptEFlagAction is the
 * counterpart that stores true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptNegativeAction extends AbstractAction {
    final SelectionDialog owner;

    AcceptNegativeAction(SelectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.accepted = false;
        owner.dispose();
    }
}
