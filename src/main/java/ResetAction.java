/*
 * Calls exportScreenshots on the menu bar reached through the owning ModePanel's controller field
 * when fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {
    final ModePanel owner;

    ResetAction(ModePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.controller.menuBar.exportScreenshots();
    }
}
