import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxActionForwarder implements ActionListener {
   ParameterPanel2 target;
   CheckBoxActionForwarder(ParameterPanel2 target) { this.target = target; }
   @Override
   public void actionPerformed(ActionEvent ev) {
      target.handleAction(ev);
   }
}
