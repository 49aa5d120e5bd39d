/*
 * Swing action that passes an empty string as the label to ControlPanel.forwardAdjustScale for its
 * owner panel when fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class QuaternaryAction extends AbstractAction {

    final ControlPanel owner;

    QuaternaryAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel.forwardAdjustScale(owner, "");
    }
}
