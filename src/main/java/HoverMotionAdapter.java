import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HoverMotionAdapter extends MouseMotionAdapter {

	final HoverView view;

	HoverMotionAdapter(final HoverView view) {
		this.view = view;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		HoverView.updateHoverRect(view, e.getPoint());
		view.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
