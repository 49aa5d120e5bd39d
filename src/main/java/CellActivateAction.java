/*
 * Applies ParameterPanel's pendingText, a hyphen-joined name like its buttons' names, through
 * adjustFieldOf, and does nothing while pendingText is null, as it is after a release.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CellActivateAction extends AbstractAction {

    final ParameterPanel owner;

    CellActivateAction(ParameterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (owner.pendingText != null) {
            String[] values = owner.pendingText.split("-");
            ParameterPanel.adjustFieldOf(owner, values[0], values[1]);
        }
    }
}
