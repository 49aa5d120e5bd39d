/*
 * Forwards every action event it receives to the OptionsExtraTab given at construction by calling
 * its handleAction method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE3 implements ActionListener {

    OptionsExtraTab target;

    ActionRelayE3 (OptionsExtraTab sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.handleAction (e);
    }
}
