/*
 * Posts a new HostRefreshTask built from this action to the Swing event queue with invokeLater;
 * the static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionG extends AbstractAction {
    final Flags owner;

    OpenWindowActionG(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new HostRefreshTask(this));
    }

    static Flags getOwner(OpenWindowActionG action) {
        return action.owner;
    }
}
