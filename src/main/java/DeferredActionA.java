/*
 * actionPerformed defers a new RestartRunnable built over this action to
 * SwingUtilities.invokeLater, and the static getOwner returns the MainMenuBar given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionA extends AbstractAction {
    final MainMenuBar owner;

    DeferredActionA(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new RestartRunnable(this));
    }

    static MainMenuBar getOwner(DeferredActionA action) {
        return action.owner;
    }
}
