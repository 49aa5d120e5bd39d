/*
 * Menu action that passes the clicked item's own text to MainMenuBar.accessSelectSize, so the
 * item's label itself names the chosen size.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

class SizeAction extends AbstractAction {
    final MainMenuBar owner;

    SizeAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        AbstractButton item = (AbstractButton) ev.getSource();
        MainMenuBar.accessSelectSize(owner, item.getText());
    }
}
