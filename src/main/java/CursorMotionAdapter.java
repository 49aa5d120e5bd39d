import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CursorMotionAdapter extends MouseMotionAdapter {

	final CursorView view;

	CursorMotionAdapter(final CursorView view) {
		this.view = view;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		CursorView.updateHoverRect(view, e.getPoint());
		view.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
