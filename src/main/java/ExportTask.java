/*
 * actionPerformed defers a new SaveRunnable built over this action to SwingUtilities.invokeLater,
 * and the static getOwner returns the Flags object given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ExportTask extends AbstractAction {
    final Flags owner;

    ExportTask(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new SaveRunnable(this));
    }

    static Flags getOwner(ExportTask action) {
        return action.owner;
    }
}
