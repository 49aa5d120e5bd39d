/*
 * Forwards each action event to ControlPanel.forwardReset for the owning panel; the event itself
 * is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleToolbarAction extends AbstractAction {

    final ControlPanel owner;

    ToggleToolbarAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel.forwardReset(owner);
    }
}
