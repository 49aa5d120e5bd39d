/*
 * Swing action that asks its ColorSettingsDialog to pick a color, passing the fixed code 3,
 * whenever it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PickSecondaryAction extends AbstractAction {
    final ColorSettingsDialog owner;

    PickSecondaryAction(ColorSettingsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(3);
    }
}
