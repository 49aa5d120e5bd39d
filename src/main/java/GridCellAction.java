/*
 * Splits the name of the JButton that fired the event on hyphens, so "a-b" gives "a" and "b", and
 * passes both to BottomPanel.adjust.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class GridCellAction extends AbstractAction {
    final BottomPanel owner;

    GridCellAction(BottomPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        String btn = ((JButton) ev.getSource()).getName();
        String[] parts = btn.split("-");
        BottomPanel.adjust(owner, parts[0], parts[1]);
    }
}
