/*
 * When fired, posts a StartRunnable built on this action with invokeLater; the static getOwner
 * returns the menu bar it holds.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class StartAction extends AbstractAction {
    final MainMenuBar owner;

    StartAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new StartRunnable(this));
    }

    static MainMenuBar getOwner(StartAction action) {
        return action.owner;
    }
}
