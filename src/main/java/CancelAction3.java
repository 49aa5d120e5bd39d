/*
 * Disposes the dialog it was built with on any event and leaves every field of that dialog
 * untouched.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class CancelAction3 extends AbstractAction {
    final JDialog owner;

    CancelAction3(JDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.dispose();
    }
}
