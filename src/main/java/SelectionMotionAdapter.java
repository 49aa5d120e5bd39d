/*
 * Forwards each mouse move position to the overlay's hover handling, then repaints the overlay;
 * dragging is ignored by an empty override.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SelectionMotionAdapter extends MouseMotionAdapter {

	final GraphPanel2 choicesOverlay;

	SelectionMotionAdapter(final GraphPanel2 choicesOverlay) {
		this.choicesOverlay = choicesOverlay;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		GraphPanel2.forwardHover(choicesOverlay, e.getPoint());
		choicesOverlay.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
