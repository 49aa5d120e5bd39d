import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboBoxActionForwarder implements ActionListener {
   ParameterPanel2 target;
   ComboBoxActionForwarder(ParameterPanel2 target) { this.target = target; }
   @Override
   public void actionPerformed(ActionEvent ev) {
      target.handleAction(ev);
   }
}
