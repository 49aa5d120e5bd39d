/*
 * Reads the language label from the menu item that fired the event and passes it to
 * Flags.changeLanguage.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class LanguageAction extends AbstractAction {
    final Flags owner;

    LanguageAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // The source must be a JCheckBoxMenuItem; any other source throws ClassCastException here.
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) ev.getSource();
        String label = item.getText();
        owner.changeLanguage(label);
    }
}
