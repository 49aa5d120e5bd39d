import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

// View of mode 0 (MainFrame.modeZeroPanel), laid out as the view of mode 1
// (TimelinePanel): the model plot on top, the controls below it and one row of
// plots for each fluid case.

public class ModeZeroPanel extends JPanel {

	// The names of the three rows' cases stood in a string table this commit lacks:

	static final String[] CASES = new String[3];

	MainFrame app;
	public ControlPanel controls;
	public GraphPanel2 primary;
	public GraphPanel2 secondary;
	public GraphPanel2 tertiary;
	public GraphPanel content;

	// Station axis of the plots, set by recalculate:

	public double xMin;
	public double xMax;
	public double xStep;
	public int barSpacing;

	public ModeZeroPanel(MainFrame app) {
		this.app = app;
		try {
			initUi();
		} catch(Exception e) {
			throw new RuntimeException("Could not build the mode 0 panel", e);
		}
	}

	private void initUi() {
		setLayout(new BorderLayout());
		Border border = BorderFactory.createLineBorder(Color.BLACK);
		setBorder(BorderFactory.createTitledBorder(border, AppConfig.localeNames[0],
			TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont));

		JPanel rows = new JPanel();
		rows.setLayout(new GridLayout(3, 1));
		primary = new GraphPanel2(app, CASES[0]);
		secondary = new GraphPanel2(app, CASES[1]);
		tertiary = new GraphPanel2(app, CASES[2]);
		rows.add(primary);
		rows.add(secondary);
		rows.add(tertiary);

		controls = new ControlPanel(app);
		controls.setPreferredSize(new Dimension(1000, 27));

		content = new GraphPanel(app);
		content.setPreferredSize(new Dimension(1000, 140));

		JPanel top = new JPanel();
		top.setLayout(new BorderLayout());
		top.add(content, BorderLayout.CENTER);
		top.add(controls, BorderLayout.SOUTH);
		add(top, BorderLayout.NORTH);
		add(rows, BorderLayout.CENTER);
	}

	// Refresh the controls and the rows:

	public void refresh() {
		controls.refresh();
		primary.refresh();
		secondary.refresh();
		tertiary.refresh();
	}

	// Scroll the time window of the rows (mouse wheel on a row). The window is shared
	// with the view of mode 1, which also knows the two directions:

	public void selectItem(String direction) {
		app.modeOnePanel.scroll(direction);
		primary.repaint();
		secondary.repaint();
		tertiary.repaint();
	}

	// Compute the station axis from the calculation settings, one step wider on each side:

	public void recalculate() {
		xStep = app.angleRange.stepSize;
		xMin = app.angleRange.baseValue - xStep;
		xMax = app.angleRange.totalRange() + xStep;

		// Lay out the plots as the view of mode 1 does (TimelinePanel.updateLayout): a left
		// margin for the axis, and on the right the room GraphPanel takes for its side plot:

		int side = content.getHeight() - content.topMargin - content.bottomMargin;
		Rectangle plot = new Rectangle(40, 0, getWidth() - 40 - 5 - content.gap - side, 0);
		Rectangle combo = new Rectangle(plot.x + plot.width + content.gap, 0, side, 0);
		barSpacing = side / 4;	// the rows' up to three series (GraphPanel2.refresh), evenly apart in the side plot
		primary.layoutAreas(plot, combo);
		secondary.layoutAreas(plot, combo);
		tertiary.layoutAreas(plot, combo);
		content.setPlotBounds(plot);
	}
}
