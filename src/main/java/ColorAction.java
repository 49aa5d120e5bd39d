/*
 * On any event, opens the colour editing of the Flags owner through the static
 * Flags.callEditColors.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorAction extends AbstractAction {
    final Flags owner;

    ColorAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        Flags.callEditColors(owner);
    }
}
