/*
 * Posts a new HostCallbackTask built from this action to the Swing event queue with invokeLater;
 * the static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionE extends AbstractAction {
    final Flags owner;

    OpenWindowActionE(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new HostCallbackTask(this));
    }

    static Flags getOwner(OpenWindowActionE action) {
        return action.owner;
    }
}
