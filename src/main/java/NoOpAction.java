/*
 * Action bound to a MainPanel whose actionPerformed has an empty body, so firing it changes
 * nothing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {
    final MainPanel owner;

    NoOpAction(MainPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
    }
}
