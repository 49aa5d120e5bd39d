/*
 * Reapplies BrowserPanel.adjustValueOf with the two hyphen-separated parts of pendingKey, so "a-b"
 * gives "a" and "b"; skipped when pendingKey is null.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SearchSplitAction extends AbstractAction {
    final BrowserPanel owner;

    SearchSplitAction(BrowserPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (owner.pendingKey != null) {
            String[] parts = owner.pendingKey.split("-");
            BrowserPanel.adjustValueOf(owner, parts[0], parts[1]);
        }
    }
}
