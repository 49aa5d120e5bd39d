/*
 * Firing this action queues a ResetRunnable built from it with invokeLater, so the work runs after
 * the current event; getOwner exposes the owning Flags.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ResetViewAction extends AbstractAction {
    final Flags owner;

    ResetViewAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ResetRunnable(this));
    }

    static Flags getOwner(ResetViewAction action) {
        return action.owner;
    }
}
