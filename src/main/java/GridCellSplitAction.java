/*
 * Splits the name of the JButton that fired the event on hyphens, so "a-b" gives "a" and "b", and
 * passes both to LayerPanel.adjustField.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class GridCellSplitAction extends AbstractAction {
    final LayerPanel owner;

    GridCellSplitAction(LayerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        String btn = ((JButton) ev.getSource()).getName();
        String[] parts = btn.split("-");
        LayerPanel.adjustField(owner, parts[0], parts[1]);
    }
}
