/*
 * Forwards each action event to ControlPanel3.toggleFrom for the owning panel; the event itself is
 * not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunPanelAction extends AbstractAction {

    final ControlPanel3 owner;

    RunPanelAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel3.toggleFrom(owner);
    }
}
