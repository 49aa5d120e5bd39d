/*
 * Applies ControlPanel3's pendingKey, a hyphen-joined name like its buttons' names, through
 * adjustFrom, and does nothing while pendingKey is null.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChoiceAction extends AbstractAction {

    final ControlPanel3 owner;

    ChoiceAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (owner.pendingKey != null) {
            String[] values = owner.pendingKey.split("-");
            ControlPanel3.adjustFrom(owner, values[0], values[1]);
        }
    }
}
