/*
 * When the left button is clicked once, opens the settings of the label the pointer hovers in a
 * GraphPanel3 through openSettingsFor.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHandler2 extends MouseAdapter {

	final GraphPanel3 panel;

	MouseHandler2(final GraphPanel3 panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		// getClickCount is 1 only for the first click of a series, so the second click of a double
		// click is skipped.
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {

			// Act only when the pointer is over the axis
			if (panel.hoverLabel == null) {
				return;
			}

			GraphPanel3.openSettingsFor(panel, panel.hoverLabel);
		}

	}

}
