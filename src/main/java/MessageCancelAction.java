/*
 * Sets the owning MessageInputDialog's noClicked and cancelClicked to false and dismissable to
 * true, then disposes the dialog. All three flags are written, so no value from an earlier click
 * remains.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MessageCancelAction extends AbstractAction
{
  final MessageInputDialog owner;

  MessageCancelAction(MessageInputDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.noClicked = false;
    owner.cancelClicked = false;
    owner.dismissable = true;
    owner.dispose();
  }
}
