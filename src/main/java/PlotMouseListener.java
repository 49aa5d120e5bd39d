/*
 * Mouse listener shared by two chart types: the constructor used decides which one of graphPanel
 * or seriesPanel is set, and a single left click opens settings for what that panel has hovered.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlotMouseListener extends MouseAdapter {

	final GraphPanel4 graphPanel;
	final SeriesChartPanel seriesPanel;

	PlotMouseListener(final GraphPanel4 graphPanel) {
		this.graphPanel = graphPanel;
		this.seriesPanel = null;
	}

	PlotMouseListener(final SeriesChartPanel seriesPanel) {
		this.graphPanel = null;
		this.seriesPanel = seriesPanel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		// Edit the settings of the hovered axis
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
			// A null hover key means nothing is hovered, so the click does nothing.
			if (graphPanel != null && graphPanel.hoverKey != null) {
				GraphPanel4.openSettings(graphPanel, graphPanel.hoverKey);
			}
			if (seriesPanel != null && seriesPanel.hoverText != null) {
				SeriesChartPanel.openSettings(seriesPanel, seriesPanel.hoverText);
			}
		}

	}

}
