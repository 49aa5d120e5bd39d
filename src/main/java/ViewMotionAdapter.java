import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ViewMotionAdapter extends MouseMotionAdapter {

	final EditorPanel editorPanel;

	ViewMotionAdapter(final EditorPanel editorPanel) {
		this.editorPanel = editorPanel;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		EditorPanel.updateHoverRect(editorPanel, e.getPoint());
		editorPanel.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
