import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LayoutAction extends AbstractAction {
    final MainMenuBar owner;

    LayoutAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        MainMenuBar.accessShowLayoutDialog(owner);
    }
}
