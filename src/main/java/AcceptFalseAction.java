import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptFalseAction extends AbstractAction {
    final SettingsDialog2 owner;

    AcceptFalseAction(SettingsDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.dirty = false;
        owner.dispose();
    }
}
