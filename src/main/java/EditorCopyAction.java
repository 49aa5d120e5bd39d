/*
 * Its only work is to call ValueEditorPanel's static runDoNothing helper with the owning panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorCopyAction extends AbstractAction
{
  final ValueEditorPanel owner;

  EditorCopyAction(ValueEditorPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ValueEditorPanel.runDoNothing(owner);
  }
}
