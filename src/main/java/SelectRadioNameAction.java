import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRadioButton;

class SelectRadioNameAction extends AbstractAction {
    final SettingsDialog2 owner;

    SelectRadioNameAction(SettingsDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        JRadioButton radio = (JRadioButton) ev.getSource();
        String name = radio.getName();
        SettingsDialog2.applyOptionTo(owner, name);
    }
}
