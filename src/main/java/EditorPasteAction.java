/*
 * Its only work is to call ValueEditorPanel's static runPickColor helper with the owning panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorPasteAction extends AbstractAction
{
  final ValueEditorPanel owner;

  EditorPasteAction(ValueEditorPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ValueEditorPanel.runPickColor(owner);
  }
}
