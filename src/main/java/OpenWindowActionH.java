/*
 * Posts a new ProcessorKickTask built from this action to the Swing event queue with invokeLater;
 * the static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionH extends AbstractAction {
    final Flags owner;

    OpenWindowActionH(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ProcessorKickTask(this));
    }

    static Flags getOwner(OpenWindowActionH action) {
        return action.owner;
    }
}
