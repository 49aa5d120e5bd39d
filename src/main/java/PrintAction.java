/*
 * Swing action that hands each activation to PropertyDialog.accessRemoveItem for the dialog it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintAction extends AbstractAction {
	final PropertyDialog dialog;

	PrintAction(PropertyDialog propertydialog) {
		this.dialog = propertydialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		PropertyDialog.accessRemoveItem(this.dialog);
	}

}
