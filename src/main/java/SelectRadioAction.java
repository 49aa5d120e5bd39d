/*
 * Passes the text of the JRadioButton that fired the event to ModePanel.triggerCommand, together
 * with the owning panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRadioButton;

class SelectRadioAction extends AbstractAction {
    final ModePanel owner;

    SelectRadioAction(ModePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        JRadioButton radio = (JRadioButton) ev.getSource();
        String modeName = radio.getText();
        ModePanel.triggerCommand(owner, modeName);
    }
}
