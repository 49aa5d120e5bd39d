import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * * Support listener class.
 * *
 * * <p>This helper forwards list selection changes to the owner dialog once
 * * the selection is no longer adjusting.</p>
 */
class ListSelectionForwarder implements ListSelectionListener
{

    /**
     * Owner dialog.
     */
    ListEditorDialog target;

    /**
     * Creates a selection listener that forwards to the given owner dialog.
     *
     * @param dialog owner dialog.
     */
    ListSelectionForwarder(ListEditorDialog dialog)
    {
        target = dialog;
    }

    /**
     * Delegates a settled selection change to the owner dialog.
     *
     * @param e list selection event.
     */
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        if (!e.getValueIsAdjusting())
            target.onSelectionChanged(e);
    }
}
