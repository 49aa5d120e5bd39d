/*
 * Firing this action queues a QuitRunnable built from it with invokeLater, so the work runs after
 * the current event; getOwner exposes the owning MainMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class QuitAction extends AbstractAction {
    final MainMenuBar owner;

    QuitAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new QuitRunnable(this));
    }

    static MainMenuBar getOwner(QuitAction action) {
        return action.owner;
    }
}
