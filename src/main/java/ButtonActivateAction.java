/*
 * Handles a ParameterPanel button: splits the button's name at hyphens and passes the first two
 * parts to adjustFieldOf, so the name must contain a hyphen.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class ButtonActivateAction extends AbstractAction {

    final ParameterPanel owner;

    ButtonActivateAction(ParameterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] values = ((JButton) event.getSource()).getName().split("-");
        ParameterPanel.adjustFieldOf(owner, values[0], values[1]);
    }
}
