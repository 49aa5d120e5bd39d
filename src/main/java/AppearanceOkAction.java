/*
 * Confirms the appearance dialog by setting its accepted flag and then disposing it, so the flag
 * is already set once the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AppearanceOkAction extends AbstractAction {
    final AppearanceDialog owner;

    AppearanceOkAction(AppearanceDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.accepted = true;
        owner.dispose();
    }
}
