/*
 * Swing action that hands each activation to PropertyDialog.accessAddItem for the dialog it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportAction extends AbstractAction {
	final PropertyDialog dialog;

	ExportAction(PropertyDialog propertydialog) {
		this.dialog = propertydialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		PropertyDialog.accessAddItem(this.dialog);
	}

}
