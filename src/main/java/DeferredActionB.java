/*
 * actionPerformed defers a new CloseRunnable built over this action to SwingUtilities.invokeLater,
 * and the static getOwner returns the MainMenuBar given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionB extends AbstractAction {
    final MainMenuBar owner;

    DeferredActionB(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new CloseRunnable(this));
    }

    static MainMenuBar getOwner(DeferredActionB action) {
        return action.owner;
    }
}
