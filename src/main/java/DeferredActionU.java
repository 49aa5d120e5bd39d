/*
 * actionPerformed defers a new StatusTaskRunner built over this action to
 * SwingUtilities.invokeLater, and the static getOwner returns the MainMenuBar given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionU extends AbstractAction {
    final MainMenuBar owner;

    DeferredActionU(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new StatusTaskRunner(this));
    }

    static MainMenuBar getOwner(DeferredActionU action) {
        return action.owner;
    }
}
