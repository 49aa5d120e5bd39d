import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HighlightMotionAdapter extends MouseMotionAdapter {

	final InspectionPlot inspectionPlot;

	HighlightMotionAdapter(final InspectionPlot inspectionPlot) {
		this.inspectionPlot = inspectionPlot;
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		// Update the cursor for the hovered point
		InspectionPlot.applyCursor(inspectionPlot, e.getPoint());
	}

}
