/*
 * Each firing calls PlaybackControlPanel.invokeAdjustCount for its owner, passing false as the
 * flag.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ForwardAction extends AbstractAction {
    final PlaybackControlPanel owner;

    ForwardAction(PlaybackControlPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        PlaybackControlPanel.invokeAdjustCount(owner, false);
    }
}
