/*
 * Swing action that calls exportData on its Flags owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReportAction extends AbstractAction {
    final Flags owner;

    ReportAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.exportData();
    }
}
