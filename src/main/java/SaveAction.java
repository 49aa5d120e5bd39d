/*
 * Firing this action queues an UpdateRunnable built from it with invokeLater, so the work runs
 * after the current event; getOwner exposes the owning MainMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class SaveAction extends AbstractAction {
    final MainMenuBar owner;

    SaveAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new UpdateRunnable(this));
    }

    static MainMenuBar getOwner(SaveAction action) {
        return action.owner;
    }
}
