import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowUpdateAction extends AbstractAction
{
  final ControlPanel owner;

  MainWindowUpdateAction(ControlPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ControlPanel.triggerApplyDefaults(owner);
  }
}
