/*
 * Takes the component name of the JRadioButton that fired the event, not its visible text, and
 * passes it as the choice to SettingsDialog5.invokeApplyChoice.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRadioButton;

class SelectRadioNameAction extends AbstractAction {
    final SettingsDialog5 owner;

    SelectRadioNameAction(SettingsDialog5 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        JRadioButton radio = (JRadioButton) ev.getSource();
        String name = radio.getName();
        SettingsDialog5.invokeApplyChoice(owner, name);
    }
}
