import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowResetAction extends AbstractAction
{
  final ControlPanel owner;

  MainWindowResetAction(ControlPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ControlPanel.triggerOpen(owner);
  }
}
