/*
 * Firing the action only calls showGridSettings on the MainMenuBar it was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GridAction extends AbstractAction {
    final MainMenuBar owner;

    GridAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.showGridSettings();
    }
}
