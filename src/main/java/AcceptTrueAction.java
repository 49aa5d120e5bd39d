import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptTrueAction extends AbstractAction {
    final SettingsDialog2 owner;

    AcceptTrueAction(SettingsDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.dirty = true;
        owner.dispose();
    }
}
