/*
 * actionPerformed defers a new SoundTaskRunner built over this action to
 * SwingUtilities.invokeLater, and the static getOwner returns the MainMenuBar given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredActionP extends AbstractAction {
    final MainMenuBar owner;

    DeferredActionP(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new SoundTaskRunner(this));
    }

    static MainMenuBar getOwner(DeferredActionP action) {
        return action.owner;
    }
}
