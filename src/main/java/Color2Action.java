/*
 * On any event, asks the owning AppearanceDialog to pick colour 2 through pickColor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Color2Action extends AbstractAction {
    final AppearanceDialog owner;

    Color2Action(AppearanceDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(2);
    }
}
