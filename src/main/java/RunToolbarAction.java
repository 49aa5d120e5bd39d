/*
 * Forwards each action event to ControlPanel.forwardIncrease for the owning panel and passes
 * nothing from the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunToolbarAction extends AbstractAction {

    final ControlPanel owner;

    RunToolbarAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel.forwardIncrease(owner);
    }
}
