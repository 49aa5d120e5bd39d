import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayE2B implements ActionListener {

    ParameterPanel target;

    ActionRelayE2B (ParameterPanel  sourceObject) {

        target = sourceObject;

    }
    public void actionPerformed (ActionEvent e) {
        target.onButtonAction (e);

    } 
}
