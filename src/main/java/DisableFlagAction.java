/*
 * Writes false to the owning LineEditorDialog's accepted flag before disposing it, so an earlier
 * true is overwritten, not kept.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableFlagAction extends AbstractAction {

    final LineEditorDialog owner;

    DisableFlagAction(LineEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
