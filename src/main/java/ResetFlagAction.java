/*
 * Clears the owning ListEditorDialog's accepted flag before calling
 * ListEditorDialog.resetDefaultsOf, so the reset runs with the flag already false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetFlagAction extends AbstractAction {
    final ListEditorDialog owner;

    ResetFlagAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.accepted = false;
        ListEditorDialog.resetDefaultsOf(owner);
    }
}
