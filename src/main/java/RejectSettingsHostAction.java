import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectSettingsHostAction extends AbstractAction {

    final ConfigDialog owner;

    RejectSettingsHostAction(ConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
