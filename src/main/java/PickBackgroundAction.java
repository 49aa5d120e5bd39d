/*
 * Swing action that asks its ColorSettingsDialog to pick a color, passing the fixed code 1,
 * whenever it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PickBackgroundAction extends AbstractAction {
    final ColorSettingsDialog owner;

    PickBackgroundAction(ColorSettingsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(1);
    }
}
