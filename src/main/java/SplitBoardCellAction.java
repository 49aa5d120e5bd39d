/*
 * Works like a button-name split but reads the owner's pendingText: a non-null value such as "2-5"
 * sends "2" and "5" to adjustValueFor, and null does nothing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SplitBoardCellAction extends AbstractAction {

    final BoardHost owner;

    SplitBoardCellAction(BoardHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (owner.pendingText != null) {
            String[] values = owner.pendingText.split("-");
            BoardHost.adjustValueFor(owner, values[0], values[1]);
        }
    }
}
