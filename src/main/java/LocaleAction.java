/*
 * Passes the visible text of the clicked button or menu item to the menu bar's selectLevel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

class LocaleAction extends AbstractAction {
    final MainMenuBar owner;

    LocaleAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // The source must be an AbstractButton, or this cast fails.
        AbstractButton item = (AbstractButton) ev.getSource();
        owner.selectLevel(item.getText());
    }
}
