/*
 * Sets the owning MessageInputDialog's noClicked to false, cancelClicked to true and dismissable
 * to false, then disposes the dialog. All three flags are written on each click.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MessageNoAction extends AbstractAction
{
  final MessageInputDialog owner;

  MessageNoAction(MessageInputDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.noClicked = false;
    owner.cancelClicked = true;
    owner.dismissable = false;
    owner.dispose();
  }
}
