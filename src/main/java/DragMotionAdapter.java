import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DragMotionAdapter extends MouseMotionAdapter {

	final ChartPanel4 drawCanvas;

	DragMotionAdapter(final ChartPanel4 drawCanvas) {
		this.drawCanvas = drawCanvas;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {

		// Figure out which cursor region the mouse is over
		drawCanvas.cursorState = drawCanvas.regionAt(e.getPoint());

		// Update the cursor for that region
		drawCanvas.updateCursor();

		drawCanvas.repaint();

	}

	@Override
	public void mouseDragged(final MouseEvent e) {

		if (drawCanvas.cursorState == null) return;

	}

}
