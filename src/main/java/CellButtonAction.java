/*
 * Splits the source JButton's name at hyphens and passes the first two parts to
 * BoardHost.adjustValueFor, so a button named "3-7" sends "3" and "7".
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class CellButtonAction extends AbstractAction {

    final BoardHost owner;

    CellButtonAction(BoardHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] values = ((JButton) event.getSource()).getName().split("-");
        BoardHost.adjustValueFor(owner, values[0], values[1]);
    }
}
