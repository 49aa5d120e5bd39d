/*
 * Forwards each firing to the static ModePanel.triggerGoForward, passing the owning panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunActionP extends AbstractAction {
    final ModePanel owner;

    RunActionP(ModePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ModePanel.triggerGoForward(owner);
    }
}
