/*
 * Updates the graph's hover rectangle from each mouse move position and repaints the graph; drags
 * do nothing because of the empty override.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HoverMotionAdapter extends MouseMotionAdapter {

	final GraphPanel5 view;

	HoverMotionAdapter(final GraphPanel5 view) {
		this.view = view;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		GraphPanel5.updateHoverRect(view, e.getPoint());
		view.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
