/*
 * Swing action that passes ControlPanel.labels[3], the fourth shared label, to
 * ControlPanel.forwardAdjustScale for its owner panel when fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class QuinaryAction extends AbstractAction {

    final ControlPanel owner;

    QuinaryAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel.forwardAdjustScale(owner, ControlPanel.labels[3]);
    }
}
