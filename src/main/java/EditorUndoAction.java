/*
 * Its only work is to call ValueEditorPanel's static runBrowseFile helper with the owning panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorUndoAction extends AbstractAction
{
  final ValueEditorPanel owner;

  EditorUndoAction(ValueEditorPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ValueEditorPanel.runBrowseFile(owner);
  }
}
