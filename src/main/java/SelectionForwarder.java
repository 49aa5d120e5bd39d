/*
 * Relays settled list selection changes to the property dialog given at construction.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionForwarder implements ListSelectionListener {
    PropertyDialog owner;

    SelectionForwarder(PropertyDialog ownerDialog) {
        this.owner = ownerDialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // Events fired while the selection is still adjusting are dropped, so the handler runs
        // once per change.
        if (!event.getValueIsAdjusting()) {
            this.owner.onListSelectionChanged(event);
        }
    }
}
