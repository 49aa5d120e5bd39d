/*
 * Menu action that calls the menu bar's openFile; nothing in the event is used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenAction extends AbstractAction {
    final MainMenuBar owner;

    OpenAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.openFile();
    }
}
