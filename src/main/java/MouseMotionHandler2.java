/*
 * On each pointer move, recomputes a GraphPanel3's hover state from the pointer's point and then
 * repaints the panel.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseMotionHandler2 extends MouseMotionAdapter {

	final GraphPanel3 panel;

	MouseMotionHandler2(final GraphPanel3 panel) {
		this.panel = panel;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		GraphPanel3.updateHoverFor(panel, e.getPoint());
		panel.repaint();
	}

	/**
	 * Drags are ignored, so the hover state is not updated while a button is held.
	 */
	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
