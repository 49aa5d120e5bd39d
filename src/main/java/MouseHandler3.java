/*
 * Turns one left click on a GraphPanel5 into editSettingsOf for its current hoverTarget. A second
 * click of a double click, other buttons and clicks with no target do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHandler3 extends MouseAdapter {

	final GraphPanel5 panel;

	MouseHandler3(final GraphPanel5 panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		// Edit the settings of the hovered axis
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
			if (panel.hoverTarget == null) {
				return;
			}
			GraphPanel5.editSettingsOf(panel, panel.hoverTarget);
		}

	}

}
