/*
 * Sets modified to true on the owning OptionsDialog, then disposes it; the flag is written before
 * the window closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptFlagAction extends AbstractAction {
    final OptionsDialog owner;

    AcceptFlagAction(OptionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.modified = true;
        owner.dispose();
    }
}
