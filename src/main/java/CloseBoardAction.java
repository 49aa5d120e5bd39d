/*
 * Disposes the owning OptionsDialog without running validate or setting modified, unlike
 * ConfirmBoardAction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseBoardAction extends AbstractAction {

    final OptionsDialog owner;

    CloseBoardAction(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
