/*
 * Swing action that calls PlaybackControlPanel.invokeAdjustRate for its owner with false each time
 * it fires, the opposite of SeekBackAction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SeekForwardAction extends AbstractAction {
    final PlaybackControlPanel owner;

    SeekForwardAction(PlaybackControlPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        PlaybackControlPanel.invokeAdjustRate(owner, false);
    }
}
