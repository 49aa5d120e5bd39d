import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE3B implements ActionListener {

    SettingsPanel2 target;

    ActionRelayE3B (SettingsPanel2  sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.handleAction (e);

    }
}
