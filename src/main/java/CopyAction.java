/*
 * Menu action that, when fired, queues an ImageTaskRunner built on itself to run later on the
 * Swing event thread; getOwner gives that runner the menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class CopyAction extends AbstractAction {
    final MainMenuBar owner;

    CopyAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ImageTaskRunner(this));
    }

    static MainMenuBar getOwner(CopyAction action) {
        return action.owner;
    }
}
