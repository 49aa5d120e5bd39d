/*
 * Calls exportScreenshots on its Flags owner when the action fires; the event is not used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasteAction extends AbstractAction {
    final Flags owner;

    PasteAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.exportScreenshots();
    }
}
