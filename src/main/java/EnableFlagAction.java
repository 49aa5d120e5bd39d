/*
 * Sets the owning LineEditorDialog's accepted flag to true and disposes it, with no validation;
 * DisableFlagAction writes false instead.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableFlagAction extends AbstractAction {

    final LineEditorDialog owner;

    EnableFlagAction(LineEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = true;
        owner.dispose();
    }
}
