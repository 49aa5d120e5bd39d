/*
 * Disposes the owning ValueEditDialog without setting accepted, so it closes as not accepted.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReportCloseAction extends AbstractAction
{
  final ValueEditDialog owner;

  ReportCloseAction(ValueEditDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.dispose();
  }
}
