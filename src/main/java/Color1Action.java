/*
 * On any event, asks the owning AppearanceDialog to pick colour 1 through pickColor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Color1Action extends AbstractAction {
    final AppearanceDialog owner;

    Color1Action(AppearanceDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(1);
    }
}
