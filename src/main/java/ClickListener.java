/*
 * Opens GraphPanel6's settings through openSettings on a single left click while the panel has a
 * hoverTarget, and ignores all other clicks.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickListener extends MouseAdapter {

	final GraphPanel6 panel;

	ClickListener(final GraphPanel6 panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		// Edit the settings when a region was clicked
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
			if (panel.hoverTarget == null) {
				return;
			}
			GraphPanel6.openSettings(panel);
		}

	}

}
