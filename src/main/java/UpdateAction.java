/*
 * When fired, queues a ServerTaskRunner built on this action with invokeLater; the static getOwner
 * returns the menu bar it holds.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class UpdateAction extends AbstractAction {
    final MainMenuBar owner;

    UpdateAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ServerTaskRunner(this));
    }

    static MainMenuBar getOwner(UpdateAction action) {
        return action.owner;
    }
}
