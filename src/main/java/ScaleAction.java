/*
 * Swing action that calls editCalibration on its Flags owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScaleAction extends AbstractAction {
    final Flags owner;

    ScaleAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.editCalibration();
    }
}
