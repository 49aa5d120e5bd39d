import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SearchSplitAction extends AbstractAction {
    final BrowserPanel owner;

    SearchSplitAction(BrowserPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (owner.pendingSelection != null) {
            String[] parts = owner.pendingSelection.split("-");
            BrowserPanel.adjustValue(owner, parts[0], parts[1]);
        }
    }
}
