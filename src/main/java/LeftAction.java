/*
 * Forwards the action to the playback toolbar's updateMenuBar; the event itself is not used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LeftAction extends AbstractAction {
    final PlaybackToolbar owner;

    LeftAction(PlaybackToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.updateMenuBar();
    }
}
