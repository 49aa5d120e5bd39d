/*
 * Firing the action passes its owning ListEditorDialog to the static ListEditorDialog.addEntryOf
 * and does nothing else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EntryAddAction extends AbstractAction {
    final ListEditorDialog owner;

    EntryAddAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ListEditorDialog.addEntryOf(owner);
    }
}
