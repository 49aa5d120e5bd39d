/*
 * Hands each mouse move position to the chart's tooltip update; it neither repaints nor reacts to
 * drags.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PointerMotionAdapter extends MouseMotionAdapter {

	final ChartPanel3 view;

	PointerMotionAdapter(final ChartPanel3 view) {
		this.view = view;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		ChartPanel3.accessUpdateTooltip(view, e.getPoint());
	}

}
