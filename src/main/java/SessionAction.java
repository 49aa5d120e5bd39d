/*
 * Swing action that calls resetIcons on its MainMenuBar owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SessionAction extends AbstractAction {
    final MainMenuBar owner;

    SessionAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.resetIcons();
    }
}
