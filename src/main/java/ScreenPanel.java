/*
 * Swing action that calls newInstance on its Flags owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScreenPanel extends AbstractAction {
    final Flags owner;

    ScreenPanel(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.newInstance();
    }
}
