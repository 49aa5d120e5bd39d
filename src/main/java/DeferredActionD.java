/*
 * actionPerformed defers a new RefreshRunnable built over this action to
 * SwingUtilities.invokeLater, and the static getOwner returns the MainMenuBar given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionD extends AbstractAction {
    final MainMenuBar owner;

    DeferredActionD(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new RefreshRunnable(this));
    }

    static MainMenuBar getOwner(DeferredActionD action) {
        return action.owner;
    }
}
