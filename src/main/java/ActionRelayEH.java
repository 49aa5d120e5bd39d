/*
 * Forwards every action event it receives to the BrowserPanel given at construction by calling its
 * onAction method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayEH implements ActionListener {

    BrowserPanel target;

    ActionRelayEH (BrowserPanel sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.onAction (e);

    }
}
