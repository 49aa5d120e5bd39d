import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A menu action that calls editLabels on its Flags owner each time it fires.
 */
class LabelAction extends AbstractAction {
    final Flags owner;

    LabelAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.editLabels();
    }
}
