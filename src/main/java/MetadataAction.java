/*
 * Menu action that asks the menu bar to show metadata; the event's details are not used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MetadataAction extends AbstractAction {
    final MainMenuBar owner;

    MetadataAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.showMetadata();
    }
}
