/*
 * Calls BoardHost.commitFor with the owning host on every action event; the event object is not
 * read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshBoardAction extends AbstractAction {

    final BoardHost owner;

    RefreshBoardAction(BoardHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        BoardHost.commitFor(owner);
    }
}
