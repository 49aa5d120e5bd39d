/*
 * An action that queues a LoadRunnable built on itself with SwingUtilities.invokeLater, so the
 * runnable runs after the current event. The static getOwner returns the Flags given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ImportTask extends AbstractAction {
    final Flags owner;

    ImportTask(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new LoadRunnable(this));
    }

    static Flags getOwner(ImportTask action) {
        return action.owner;
    }
}
