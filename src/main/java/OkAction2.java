/*
 * OK for the list editor dialog: sets accepted before dispose, so code reading accepted after the
 * close sees it set.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction2 extends AbstractAction {
    final ListEditorDialog owner;

    OkAction2(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.accepted = true;
        owner.dispose();
    }
}
