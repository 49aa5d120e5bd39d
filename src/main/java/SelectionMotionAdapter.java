import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SelectionMotionAdapter extends MouseMotionAdapter {

	final ChoicesOverlay choicesOverlay;

	SelectionMotionAdapter(final ChoicesOverlay choicesOverlay) {
		this.choicesOverlay = choicesOverlay;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		ChoicesOverlay.updateHoverRect(choicesOverlay, e.getPoint());
		choicesOverlay.repaint();
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
	}

}
