/*
 * Passes each mouse move position to the series chart's hover handling and then repaints the
 * chart; drag events are ignored by an empty override.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class OverlayMotionAdapter extends MouseMotionAdapter {

	final SeriesChartPanel graph;

	OverlayMotionAdapter(final SeriesChartPanel graph) {
		this.graph = graph;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		SeriesChartPanel.hoverAt(graph, e.getPoint());
		graph.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
