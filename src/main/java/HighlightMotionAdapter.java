/*
 * Passes the pointer position of each mouse move to the plot's cursor update; this adapter itself
 * neither repaints nor handles drags.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HighlightMotionAdapter extends MouseMotionAdapter {

	final PlotPanel2 inspectionPlot;

	HighlightMotionAdapter(final PlotPanel2 inspectionPlot) {
		this.inspectionPlot = inspectionPlot;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		// Update the cursor for the hovered point
		PlotPanel2.callUpdateCursor(inspectionPlot, e.getPoint());
	}

}
