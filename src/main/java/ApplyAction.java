/*
 * Swing action that clears the dialog's confirmed flag and reloads its records through
 * PropertyDialog.accessReloadRecords, leaving the dialog open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction extends AbstractAction {
	final PropertyDialog dialog;

	ApplyAction(PropertyDialog propertydialog) {
		this.dialog = propertydialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.dialog.confirmed = false; 
		PropertyDialog.accessReloadRecords(this.dialog);
	}

}
