/*
 * On each caret move, passes the event's dot position and the owning dialog to
 * LineEditorDialog.refreshStatus.
 */
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class EditorCaretListener implements CaretListener {
    final LineEditorDialog owner;

    EditorCaretListener(LineEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        LineEditorDialog.refreshStatus(this.owner, e.getDot());
    }
}
