/*
 * When fired, calls ListEditorDialog.removeEntryOf with the owning dialog; the action holds no
 * state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommitAction extends AbstractAction {
    final ListEditorDialog owner;

    CommitAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ListEditorDialog.removeEntryOf(owner);
    }
}
