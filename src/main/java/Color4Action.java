/*
 * On any event, asks the owning AppearanceDialog to pick colour 4 through pickColor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Color4Action extends AbstractAction {
    final AppearanceDialog owner;

    Color4Action(AppearanceDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(4);
    }
}
