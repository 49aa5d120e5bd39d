/*
 * Firing this action queues a FileSaveTaskRunner built from it with invokeLater, so the work runs
 * after the current event; getOwner exposes the owning MainMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class SaveAsAction extends AbstractAction {
    final MainMenuBar owner;

    SaveAsAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new FileSaveTaskRunner(this));
    }

    static MainMenuBar getOwner(SaveAsAction action) {
        return action.owner;
    }
}
