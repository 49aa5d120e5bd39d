/*
 * Swing action that sets the dialog's accepted flag and disposes it only when
 * SettingsDialog4.passesValidation approves; otherwise the dialog stays open unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmCloseAction extends AbstractAction {
	final SettingsDialog4 dialog;

	ConfirmCloseAction(SettingsDialog4 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (SettingsDialog4.passesValidation(this.dialog)) {
			this.dialog.accepted = true;
			this.dialog.dispose();
		}
	}

}
