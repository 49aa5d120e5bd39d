/*
 * Handles a single left click on ChartPanel3, but only while a tooltip is shown: a click in
 * headerArea reloads the data and a click in axisArea saves it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickHandler2 extends MouseAdapter {

	final ChartPanel3 panel;

	ClickHandler2(final ChartPanel3 panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {

			if (panel.tooltip == null) return;
			// The area under the tooltip selects which action runs
			if (panel.headerArea.contains(e.getPoint())) {
				ChartPanel3.accessReloadData(panel);
				// Returning here means a point inside both areas only reloads.
				return;
			}
			if (panel.axisArea.contains(e.getPoint())) {
				ChartPanel3.accessSaveData(panel);
			}
		}

	}

}
