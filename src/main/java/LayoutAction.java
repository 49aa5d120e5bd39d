/*
 * Posts a DisposeRunnable built from this action onto the Swing event queue, so it runs only after
 * the current event has been handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class LayoutAction extends AbstractAction {
    final MainMenuBar owner;

    LayoutAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new DisposeRunnable(this));
    }

    /**
     * Static accessor that hands out the owning menu bar.
     */
    static MainMenuBar getOwner(LayoutAction action) {
        return action.owner;
    }
}
