/*
 * Splits the name of the JButton that fired the event on hyphens, so "a-b" gives "a" and "b", and
 * passes both to BrowserPanel.adjustValueOf.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class CellSplitAction extends AbstractAction {
    final BrowserPanel owner;

    CellSplitAction(BrowserPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        String btn = ((JButton) ev.getSource()).getName();
        String[] parts = btn.split("-");
        BrowserPanel.adjustValueOf(owner, parts[0], parts[1]);
    }
}
