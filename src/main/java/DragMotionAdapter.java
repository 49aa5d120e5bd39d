import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DragMotionAdapter extends MouseMotionAdapter {

	final DrawCanvas drawCanvas;

	DragMotionAdapter(final DrawCanvas drawCanvas) {
		this.drawCanvas = drawCanvas;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {

		// Figure out which cursor region the mouse is over
		drawCanvas.cursorState = DrawCanvas.regionOf(drawCanvas, e.getPoint());

		// Update the cursor for that region
		DrawCanvas.runUpdateCursor(drawCanvas);

		drawCanvas.repaint();

	}

	@Override
	public void mouseDragged(final MouseEvent e) {

		if (drawCanvas.cursorState == null) return;

	}

}
