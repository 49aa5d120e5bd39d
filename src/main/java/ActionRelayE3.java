import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE3 implements ActionListener {

    SettingsPanel2 target;

    ActionRelayE3 (SettingsPanel2 sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.handleAction (e);
    }
}
