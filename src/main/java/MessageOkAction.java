/*
 * Sets okClicked on the owning MessageInputDialog and disposes it. Unlike the other message
 * buttons, it leaves noClicked, cancelClicked and dismissable as they were.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MessageOkAction extends AbstractAction
{
  final MessageInputDialog owner;

  MessageOkAction(MessageInputDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.okClicked = true;
    owner.dispose();
  }
}
