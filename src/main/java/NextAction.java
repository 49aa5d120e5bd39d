/*
 * Skips to the next track of the owning playback control panel through its static
 * invokeSkipNextTrack helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction {
    final PlaybackControlPanel owner;

    NextAction(PlaybackControlPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        PlaybackControlPanel.invokeSkipNextTrack(owner);
    }
}
