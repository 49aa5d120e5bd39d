/*
 * When fired, queues a ClearRunnable built on this action with invokeLater; the static getOwner
 * returns the Flags instance it holds.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class TimerTask extends AbstractAction {
    final Flags owner;

    TimerTask(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new ClearRunnable(this));
    }

    static Flags getOwner(TimerTask action) {
        return action.owner;
    }
}
