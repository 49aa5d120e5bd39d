/*
 * Forwards every action event it receives to the OptionsLeadTab given at construction by calling
 * its onButtonAction method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE2B implements ActionListener {

    OptionsLeadTab target;

    ActionRelayE2B (OptionsLeadTab sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.onButtonAction (e);

    } 
}
