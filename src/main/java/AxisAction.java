/*
 * Passes any event on to the Flags owner's editAxis and ignores the event's contents.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AxisAction extends AbstractAction {
    final Flags owner;

    AxisAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.editAxis();
    }
}
