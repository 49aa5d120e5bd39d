/*
 * Forwards every action event it receives to the OptionsLeadTab given at construction by calling
 * its onButtonAction method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE2 implements ActionListener {

    OptionsLeadTab target;

    ActionRelayE2 (OptionsLeadTab sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.onButtonAction (e);
    }
}
