/*
 * Reads the text of the JCheckBoxMenuItem that fired the event and passes that label, with the
 * owner, to Flags.callSelectSize.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class SelectMenuItemAction extends AbstractAction {
    final Flags owner;

    SelectMenuItemAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) ev.getSource();
        String label = item.getText();
        Flags.callSelectSize(owner, label);
    }
}
