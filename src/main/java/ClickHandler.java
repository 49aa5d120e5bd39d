/*
 * Turns a single left click on GraphPanel2 into navigation, but only while hover text is shown: a
 * click in headerArea calls forwardNext and a click in legendArea calls forwardPrevious.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickHandler extends MouseAdapter {

	final GraphPanel2 panel;

	ClickHandler(final GraphPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {

			if (panel.hoverText == null) return;
			// The area under the hover text selects which action runs
			if (panel.headerArea.contains(e.getPoint())) {
				GraphPanel2.forwardNext(panel);
				// Returning here means a point inside both areas runs only forwardNext.
				return;
			}
			if (panel.legendArea.contains(e.getPoint())) {
				GraphPanel2.forwardPrevious(panel);
			}
		}

	}

}
