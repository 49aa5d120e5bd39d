/*
 * Swing action that disposes the SettingsDialog4 without setting any result flag on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction2 extends AbstractAction {
	final SettingsDialog4 dialog;

	CancelAction2(SettingsDialog4 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.dialog.dispose();
	}

}
