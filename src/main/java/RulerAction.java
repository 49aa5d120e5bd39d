/*
 * Swing action that calls editMultiplexer on its Flags owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RulerAction extends AbstractAction {
    final Flags owner;

    RulerAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.editMultiplexer();
    }
}
