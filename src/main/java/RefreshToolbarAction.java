/*
 * Forwards each action event to ControlPanel.forwardDecrease for the owning panel and passes
 * nothing from the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshToolbarAction extends AbstractAction {

    final ControlPanel owner;

    RefreshToolbarAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel.forwardDecrease(owner);
    }
}
