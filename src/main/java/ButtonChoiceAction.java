/*
 * Handles a ControlPanel3 button: splits the button's name at hyphens and passes the first two
 * parts to adjustFrom, so the name must contain a hyphen.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class ButtonChoiceAction extends AbstractAction {

    final ControlPanel3 owner;

    ButtonChoiceAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] values = ((JButton) event.getSource()).getName().split("-");
        ControlPanel3.adjustFrom(owner, values[0], values[1]);
    }
}
