import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SearchAction extends AbstractAction {
    final ParameterPanel2 owner;

    SearchAction(ParameterPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        if (owner.pendingAction != null) {
            String[] parts = owner.pendingAction.split("-");
            ParameterPanel2.adjustField(owner, parts[0], parts[1]);
        }
    }
}
