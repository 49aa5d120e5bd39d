/*
 * When fired, calls showAbout on the menu bar it holds.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomAction extends AbstractAction {
    final MainMenuBar owner;

    ZoomAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.showAbout();
    }
}
