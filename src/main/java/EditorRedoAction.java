/*
 * Its only work is to call ValueEditorPanel's static runBrowseDirectory helper with the owning
 * panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorRedoAction extends AbstractAction
{
  final ValueEditorPanel owner;

  EditorRedoAction(ValueEditorPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ValueEditorPanel.runBrowseDirectory(owner);
  }
}
