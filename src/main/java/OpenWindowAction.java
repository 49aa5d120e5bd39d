/*
 * Posts a new OpenWindowTask built from this action to the Swing event queue with invokeLater; the
 * static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowAction extends AbstractAction {
    final Flags owner;

    OpenWindowAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new OpenWindowTask(this));
    }

    static Flags getOwner(OpenWindowAction action) {
        return action.owner;
    }
}
