import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncrementRepeatAction extends AbstractAction {

    final ControlPanel owner;

    IncrementRepeatAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel.forwardAdjustCount(owner, "");
    }
}
