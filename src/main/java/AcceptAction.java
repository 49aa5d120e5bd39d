/*
 * Swing action that marks the given PropertyDialog as confirmed and then disposes it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptAction extends AbstractAction {
	final PropertyDialog dialog;

	AcceptAction(PropertyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.dialog.confirmed = true;
		this.dialog.dispose();
	}

}
