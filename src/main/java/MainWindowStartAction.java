import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowStartAction extends AbstractAction
{
  final ControlPanel owner;

  MainWindowStartAction(ControlPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.exportFile();
  }
}
