import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE2 implements ActionListener {

    ParameterPanel target;

    ActionRelayE2 (ParameterPanel sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.onButtonAction (e);
    }
}
