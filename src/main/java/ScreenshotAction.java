/*
 * Firing this action queues a ScreenTaskRunner built from it with invokeLater, so the work runs
 * after the current event; getOwner exposes the owning MainMenuBar to other classes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ScreenshotAction extends AbstractAction {
    final MainMenuBar owner;

    ScreenshotAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ScreenTaskRunner(this));
    }

    static MainMenuBar getOwner(ScreenshotAction action) {
        return action.owner;
    }
}
