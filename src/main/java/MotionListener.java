import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MotionListener extends MouseMotionAdapter {

	final GraphPanel6 panel;

	MotionListener(final GraphPanel6 panel) {
		this.panel = panel;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {

		// Figure out which region the mouse is over
		panel.hoverTarget = GraphPanel6.getTextAt(panel, e.getPoint());

		// Update the cursor for that region
		GraphPanel6.updateCursorFor(panel);

		panel.repaint();

	}

}
