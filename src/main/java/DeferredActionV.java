/*
 * actionPerformed defers a new ErrorLogTaskRunner built over this action to
 * SwingUtilities.invokeLater, and the static getOwner returns the MainMenuBar given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionV extends AbstractAction {
    final MainMenuBar owner;

    DeferredActionV(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ErrorLogTaskRunner(this));
    }

    static MainMenuBar getOwner(DeferredActionV action) {
        return action.owner;
    }
}
