/*
 * When fired, queues a StopRunnable built on this action with invokeLater; the static getOwner
 * returns the playback control panel it holds.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class StopAction extends AbstractAction {
    final PlaybackControlPanel owner;

    StopAction(PlaybackControlPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        SwingUtilities.invokeLater(new StopRunnable(this));
    }

    static PlaybackControlPanel getOwner(StopAction action) {
        return action.owner;
    }
}
