/*
 * Calls the static BrowserPanel.toggleModeOf with the owning panel each time the action fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearAction extends AbstractAction {
    final BrowserPanel owner;

    ClearAction(BrowserPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        BrowserPanel.toggleModeOf(owner);
    }
}
