/*
 * Calls toggleScreenshots on the menu bar reached through the owning ModePanel's controller; both
 * links must be non-null when it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {
    final ModePanel owner;

    RefreshAction(ModePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.controller.menuBar.toggleScreenshots();
    }
}
