import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PointerMotionAdapter extends MouseMotionAdapter {

	final PointerView view;

	PointerMotionAdapter(final PointerView view) {
		this.view = view;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		PointerView.updateHoverRect(view, e.getPoint());
	}

}
