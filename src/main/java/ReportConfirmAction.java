/*
 * Accepts the owning ValueEditDialog only when the static isValid passes. It then sets accepted
 * and disposes the dialog; otherwise the dialog stays open for correction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReportConfirmAction extends AbstractAction
{
  final ValueEditDialog owner;

  ReportConfirmAction(ValueEditDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    if (!ValueEditDialog.isValid(owner))
      return;
    owner.accepted = true; owner.dispose();
  }
}
