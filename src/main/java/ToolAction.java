/*
 * When fired, passes the toolbar panel it holds to the static ToolbarPanel.resetPanel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolAction extends AbstractAction {
    final ToolbarPanel owner;

    ToolAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ToolbarPanel.resetPanel(owner);
    }
}
