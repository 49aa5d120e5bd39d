import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GridClearAction extends AbstractAction {
    final ParameterPanel2 owner;

    GridClearAction(ParameterPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ParameterPanel2.toggleLockFor(owner);
    }
}
