/*
 * Swing action that opens the Flags owner's settings editor through the static
 * Flags.callEditSettings whenever fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsAction extends AbstractAction {
    final Flags owner;

    SettingsAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        Flags.callEditSettings(owner);
    }
}
