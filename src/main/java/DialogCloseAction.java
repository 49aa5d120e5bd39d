/*
 * Closes a ListEditorDialog as not accepted: the action clears the dialog's accepted flag and then
 * disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogCloseAction extends AbstractAction {

    final ListEditorDialog dialog;

    DialogCloseAction (ListEditorDialog dialog) {

        super();
        this.dialog = dialog;

    }

    public void actionPerformed(ActionEvent e) {

        dialog.accepted = false;
        dialog.dispose();

    }
}
