/*
 * Posts a new HostFlushTask built from this action to the Swing event queue with invokeLater; the
 * static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionL extends AbstractAction {
    final Flags owner;

    OpenWindowActionL(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new HostFlushTask(this));
    }

    static Flags getOwner(OpenWindowActionL action) {
        return action.owner;
    }
}
