/*
 * Swing action that asks its ColorSettingsDialog to pick a color, passing the fixed code 4,
 * whenever it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PickAccentAction extends AbstractAction {
    final ColorSettingsDialog owner;

    PickAccentAction(ColorSettingsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(4);
    }
}
