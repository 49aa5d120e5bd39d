/*
 * Queues a SettingsTaskRunner built with this action on the Swing event queue for each event, and
 * the runner reaches the menu bar through the static getOwner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class AboutAction extends AbstractAction {
    final MainMenuBar owner;

    AboutAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new SettingsTaskRunner(this));
    }

    static MainMenuBar getOwner(AboutAction action) {
        return action.owner;
    }
}
