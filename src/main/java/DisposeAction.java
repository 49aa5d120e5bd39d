/*
 * Swing action that disposes the SettingsDialog it holds and changes nothing else on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisposeAction extends AbstractAction {
	final SettingsDialog dialog;

	DisposeAction(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.dialog.dispose();
	}

}
