/*
 * Invokes the static LayerPanel.toggleLockFor on the owning panel each time the action fires; it
 * keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GridClearAction extends AbstractAction {
    final LayerPanel owner;

    GridClearAction(LayerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        LayerPanel.toggleLockFor(owner);
    }
}
