/*
 * Forwards each firing to the static ModePanel.triggerApply, passing the owning panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunActionQ extends AbstractAction {
    final ModePanel owner;

    RunActionQ(ModePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ModePanel.triggerApply(owner);
    }
}
