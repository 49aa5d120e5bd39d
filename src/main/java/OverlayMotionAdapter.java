import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class OverlayMotionAdapter extends MouseMotionAdapter {

	final OverlayGraph graph;

	OverlayMotionAdapter(final OverlayGraph graph) {
		this.graph = graph;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		OverlayGraph.updateHoverRect(graph, e.getPoint());
		graph.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
