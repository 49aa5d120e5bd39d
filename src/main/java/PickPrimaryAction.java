/*
 * Swing action that asks its ColorSettingsDialog to pick a color, passing the fixed code 2,
 * whenever it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PickPrimaryAction extends AbstractAction {
    final ColorSettingsDialog owner;

    PickPrimaryAction(ColorSettingsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(2);
    }
}
