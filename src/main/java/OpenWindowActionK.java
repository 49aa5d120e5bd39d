/*
 * Posts a new ProcessorMaintenanceTask built from this action to the Swing event queue with
 * invokeLater; the static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionK extends AbstractAction {
    final Flags owner;

    OpenWindowActionK(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ProcessorMaintenanceTask(this));
    }

    static Flags getOwner(OpenWindowActionK action) {
        return action.owner;
    }
}
