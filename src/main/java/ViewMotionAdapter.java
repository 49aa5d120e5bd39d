/*
 * Refreshes the editor panel's hover state from each mouse move position and repaints the panel;
 * drags are ignored by an empty override.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ViewMotionAdapter extends MouseMotionAdapter {

	final GraphPanel editorPanel;

	ViewMotionAdapter(final GraphPanel editorPanel) {
		this.editorPanel = editorPanel;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		GraphPanel.updateHoverOf(editorPanel, e.getPoint());
		editorPanel.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
