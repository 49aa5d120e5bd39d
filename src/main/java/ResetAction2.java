/*
 * Swing action that resets its ConfigDialog2 through the static ConfigDialog2.resetValues each
 * time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction2 extends AbstractAction {
    final ConfigDialog2 owner;

    ResetAction2(ConfigDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ConfigDialog2.resetValues(owner);
    }
}
