/*
 * Forwards each firing to the static ModePanel.triggerRefresh, passing the owning panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunActionO extends AbstractAction {
    final ModePanel owner;

    RunActionO(ModePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ModePanel.triggerRefresh(owner);
    }
}
