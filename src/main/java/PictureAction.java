/*
 * Swing action that calls showSettings on its MainMenuBar owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PictureAction extends AbstractAction {
    final MainMenuBar owner;

    PictureAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.showSettings();
    }
}
