/*
 * When fired, passes the menu bar it holds to MainMenuBar's static accessShowAboutDialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TitleInfoAction extends AbstractAction {
    final MainMenuBar owner;

    TitleInfoAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        MainMenuBar.accessShowAboutDialog(owner);
    }
}
