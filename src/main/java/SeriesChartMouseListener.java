import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SeriesChartMouseListener extends MouseAdapter {

	final SeriesChartPanel panel;

	SeriesChartMouseListener(final SeriesChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {

			// Act only when the pointer is over the axis
			if (panel.hoverText == null) {
				return;
			}

			SeriesChartPanel.openSettings(panel, panel.hoverText);
		}

	}

}
