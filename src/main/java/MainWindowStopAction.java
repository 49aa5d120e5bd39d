import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowStopAction extends AbstractAction
{
  final ControlPanel owner;

  MainWindowStopAction(ControlPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.importFile();
  }
}
