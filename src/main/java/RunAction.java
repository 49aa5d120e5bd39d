/*
 * Calls goBack on the owning ModePanel each time the action fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunAction extends AbstractAction {
    final ModePanel owner;

    RunAction(ModePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.goBack();
    }
}
