/*
 * Marks the owning layer titles dialog confirmed and then disposes it, so a later read of
 * confirmed reports acceptance.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LayerTitlesOkAction extends AbstractAction {
    final LayerTitlesDialog owner;

    LayerTitlesOkAction(LayerTitlesDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.confirmed = true;
        owner.dispose();
    }
}
