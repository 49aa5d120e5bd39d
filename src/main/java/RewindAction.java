/*
 * Swing action that calls the static PlaybackControlPanel.invokeRewindPlayback for its owner each
 * time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RewindAction extends AbstractAction {
    final PlaybackControlPanel owner;

    RewindAction(PlaybackControlPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        PlaybackControlPanel.invokeRewindPlayback(owner);
    }
}
