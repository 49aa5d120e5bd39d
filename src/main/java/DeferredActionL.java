/*
 * actionPerformed defers a new SessionTaskRunner built over this action to
 * SwingUtilities.invokeLater, and the static getOwner returns the MainMenuBar given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionL extends AbstractAction {
    final MainMenuBar owner;

    DeferredActionL(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new SessionTaskRunner(this));
    }

    static MainMenuBar getOwner(DeferredActionL action) {
        return action.owner;
    }
}
