/*
 * OK for the color settings dialog: sets accepted before dispose, so code reading accepted after
 * the close sees it set.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction3 extends AbstractAction {
    final ColorSettingsDialog owner;

    OkAction3(ColorSettingsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.accepted = true;
        owner.dispose();
    }
}
