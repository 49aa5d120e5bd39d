/*
 * Repeats an adjustment from BottomPanel's activeKey, split on its hyphen the same way as a button
 * name; does nothing while activeKey is null.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GridCellSearchAction extends AbstractAction {
    final BottomPanel owner;

    GridCellSearchAction(BottomPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (owner.activeKey != null) {
            String[] parts = owner.activeKey.split("-");
            BottomPanel.adjust(owner, parts[0], parts[1]);
        }
    }
}
