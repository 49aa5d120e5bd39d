/*
 * Firing the action only calls editPort on the Flags object it holds.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GridRangeAction extends AbstractAction {
    final Flags owner;

    GridRangeAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.editPort();
    }
}
