/*
 * Its only work is to call ValueEditorPanel's static runOpenDialog helper with the owning panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorCutAction extends AbstractAction
{
  final ValueEditorPanel owner;

  EditorCutAction(ValueEditorPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ValueEditorPanel.runOpenDialog(owner);
  }
}
