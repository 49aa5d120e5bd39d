/*
 * Swing action bound to one fixed command string that it hands to SignalBar.handleCommand on every
 * firing, so one class serves all three buttons.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SignalBarAction extends AbstractAction {
    final SignalBar owner;
    final String command;

    SignalBarAction(SignalBar owner, String command) {
        this.owner = owner;
        this.command = command;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.handleCommand(command);
    }
}
