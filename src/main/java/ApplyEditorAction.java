/*
 * Forwards each action event to the static EditorHost.apply for the owning host; the event object
 * is never read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyEditorAction extends AbstractAction {

    final EditorHost owner;

    ApplyEditorAction(EditorHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        EditorHost.apply(owner);
    }
}
