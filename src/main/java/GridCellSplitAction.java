import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class GridCellSplitAction extends AbstractAction {
    final ParameterPanel2 owner;

    GridCellSplitAction(ParameterPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        String btn = ((JButton) ev.getSource()).getName();
        String[] parts = btn.split("-");
        ParameterPanel2.adjustField(owner, parts[0], parts[1]);
    }
}
