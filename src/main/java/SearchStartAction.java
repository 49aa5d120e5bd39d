/*
 * Calls applyValues on the owning CalibrationDialog with that dialog's own defaults field, leaving
 * it open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SearchStartAction extends AbstractAction
{
  final CalibrationDialog owner;

  SearchStartAction(CalibrationDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.applyValues(owner.defaults);
  }
}
