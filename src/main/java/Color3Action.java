/*
 * On any event, asks the owning AppearanceDialog to pick colour 3 through pickColor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Color3Action extends AbstractAction {
    final AppearanceDialog owner;

    Color3Action(AppearanceDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.pickColor(3);
    }
}
