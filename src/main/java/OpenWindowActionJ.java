/*
 * Posts a new HostSyncTask built from this action to the Swing event queue with invokeLater; the
 * static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionJ extends AbstractAction {
    final Flags owner;

    OpenWindowActionJ(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new HostSyncTask(this));
    }

    static Flags getOwner(OpenWindowActionJ action) {
        return action.owner;
    }
}
