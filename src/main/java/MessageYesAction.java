/*
 * Sets the owning MessageInputDialog's noClicked to true and both cancelClicked and dismissable to
 * false, then disposes the dialog. All three flags are written on each click.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MessageYesAction extends AbstractAction
{
  final MessageInputDialog owner;

  MessageYesAction(MessageInputDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.noClicked = true;
    owner.cancelClicked = false;
    owner.dismissable = false;
    owner.dispose();
  }
}
