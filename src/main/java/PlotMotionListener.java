/*
 * Mouse-motion listener that passes every pointer move over a GraphPanel4 to GraphPanel4.hoverAt,
 * then repaints the panel.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PlotMotionListener extends MouseMotionAdapter {

	final GraphPanel4 graphPanel;

	PlotMotionListener(final GraphPanel4 graphPanel) {
		this.graphPanel = graphPanel;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		GraphPanel4.hoverAt(graphPanel, e.getPoint());
		// The repaint comes after hoverAt, so the panel draws with the new hover state.
		graphPanel.repaint();
	}

}
