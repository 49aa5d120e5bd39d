/*
 * Swing action that calls PlaybackControlPanel.invokeAdjustRate for its owner with true each time
 * it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SeekBackAction extends AbstractAction {
    final PlaybackControlPanel owner;

    SeekBackAction(PlaybackControlPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        PlaybackControlPanel.invokeAdjustRate(owner, true);
    }
}
