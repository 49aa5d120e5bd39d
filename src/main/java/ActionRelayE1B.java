import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE1B implements ActionListener {

    SettingsPanel target;

    ActionRelayE1B (SettingsPanel  sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.onAction (e);
        
    } 
}
