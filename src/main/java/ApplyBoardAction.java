/*
 * Passes the owning OptionsDialog's defaults to its loadValues and leaves the dialog open; nothing
 * is validated and modified is not set.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyBoardAction extends AbstractAction {

    final OptionsDialog owner;

    ApplyBoardAction(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.loadValues(owner.defaults);
    }
}
