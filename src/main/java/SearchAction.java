/*
 * Reapplies LayerPanel.adjustField using pendingAction split at its hyphen, as with a button name;
 * does nothing while pendingAction is null.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SearchAction extends AbstractAction {
    final LayerPanel owner;

    SearchAction(LayerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (owner.pendingAction != null) {
            String[] parts = owner.pendingAction.split("-");
            LayerPanel.adjustField(owner, parts[0], parts[1]);
        }
    }
}
