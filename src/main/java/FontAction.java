/*
 * Firing the action only calls editSimulation on its Flags owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FontAction extends AbstractAction {
    final Flags owner;

    FontAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.editSimulation();
    }
}
