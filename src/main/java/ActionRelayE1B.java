/*
 * Forwards every action event it receives to the OptionsMidTab given at construction by calling
 * its onAction method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE1B implements ActionListener {

    OptionsMidTab target;

    ActionRelayE1B (OptionsMidTab sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.onAction (e);
        
    } 
}
