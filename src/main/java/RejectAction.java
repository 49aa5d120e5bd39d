/*
 * Swing action that clears the dialog's confirmed flag before disposing it, so a later read of
 * confirmed gives false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectAction extends AbstractAction {
	final PropertyDialog dialog;

	RejectAction(PropertyDialog propertydialog) {
		this.dialog = propertydialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.dialog.confirmed = false;
		this.dialog.dispose();
	}
}
