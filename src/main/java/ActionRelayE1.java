import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE1 implements ActionListener {

    SettingsPanel target;

    ActionRelayE1 (SettingsPanel sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.onAction (e);
    }
}
