/*
 * A menu action that does no work inside the event itself. It queues a ProxyTaskRunner built on
 * this action with SwingUtilities.invokeLater, and the static getOwner returns the menu bar it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class HelpAction extends AbstractAction {
    final MainMenuBar owner;

    HelpAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ProxyTaskRunner(this));
    }

    static MainMenuBar getOwner(HelpAction action) {
        return action.owner;
    }
}
