/*
 * Swing action that calls PlaybackControlPanel.invokeAdjustCount for its owner with true each time
 * it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrevAction extends AbstractAction {
    final PlaybackControlPanel owner;

    PrevAction(PlaybackControlPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        PlaybackControlPanel.invokeAdjustCount(owner, true);
    }
}
