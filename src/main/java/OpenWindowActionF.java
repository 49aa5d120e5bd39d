/*
 * Posts a new ProcessorStopTask built from this action to the Swing event queue with invokeLater;
 * the static getOwner returns an action's Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class OpenWindowActionF extends AbstractAction {
    final Flags owner;

    OpenWindowActionF(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ProcessorStopTask(this));
    }

    static Flags getOwner(OpenWindowActionF action) {
        return action.owner;
    }
}
