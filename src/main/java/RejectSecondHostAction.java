/*
 * Writes false to the owning PropertiesDialog's confirmed flag and disposes it, so performSave is
 * never called on this path.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectSecondHostAction extends AbstractAction {
    final PropertiesDialog owner;

    RejectSecondHostAction(PropertiesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
