/*
 * Disposes the owning ConfigDialog without touching any of its fields, such as confirmed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogCloseAction2 extends AbstractAction {
    DialogCloseAction2(ConfigDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }

    final ConfigDialog owner;
}
