/*
 * Keeps the chart panel's hover rectangle in step with the pointer by updating it from each move
 * position and then repainting.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CursorMotionAdapter extends MouseMotionAdapter {

	final ChartPanel2 view;

	CursorMotionAdapter(final ChartPanel2 view) {
		this.view = view;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		ChartPanel2.updateHoverRect(view, e.getPoint());
		view.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
