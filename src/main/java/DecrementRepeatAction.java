/*
 * Each time it fires, the action hands its ControlPanel and ControlPanel.labels[2] to the static
 * ControlPanel.forwardAdjustCount.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecrementRepeatAction extends AbstractAction {

    final ControlPanel owner;

    DecrementRepeatAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel.forwardAdjustCount(owner, ControlPanel.labels[2]);
    }
}
