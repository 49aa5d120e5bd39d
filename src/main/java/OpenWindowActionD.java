/*
 * Posts a new OpenWindowTaskD built from this action to the Swing event queue with invokeLater;
 * the static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionD extends AbstractAction {
    final Flags owner;

    OpenWindowActionD(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new OpenWindowTaskD(this));
    }

    static Flags getOwner(OpenWindowActionD action) {
        return action.owner;
    }
}
