/*
 * Turns one left click on a ChartPanel2 into editSettingsOf for its current hoverTarget. A second
 * click of a double click, other buttons and clicks with no target do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHandler4 extends MouseAdapter {

	final ChartPanel2 panel;

	MouseHandler4(final ChartPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		// Edit the settings of the hovered axis
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
			if (panel.hoverTarget == null) {
				return;
			}
			ChartPanel2.editSettingsOf(panel, panel.hoverTarget);
		}

	}

}
