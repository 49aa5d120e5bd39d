/*
 * On any event, asks the owning AppearanceDialog to pick colour 5 through pickColor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Color5Action extends AbstractAction {
    final AppearanceDialog owner;

    Color5Action(AppearanceDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(5);
    }
}
