/*
 * Posts a new OpenWindowTaskC built from this action to the Swing event queue with invokeLater;
 * the static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionC extends AbstractAction {
    final Flags owner;

    OpenWindowActionC(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new OpenWindowTaskC(this));
    }

    static Flags getOwner(OpenWindowActionC action) {
        return action.owner;
    }
}
