/*
 * Swing action that asks its ColorSettingsDialog to pick a color, passing the fixed code 5,
 * whenever it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PickTextAction extends AbstractAction {
    final ColorSettingsDialog owner;

    PickTextAction(ColorSettingsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(5);
    }
}
