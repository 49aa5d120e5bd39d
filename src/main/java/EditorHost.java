import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

// View of mode 2 (MainFrame.modeTwoPanel), laid out as the other version's ToolbarPanel:
// a tool bar with the settings button and the choice of plot group, the bar chart of
// the indices and one row of cross plots for the selected group.

public class EditorHost extends JPanel {

	// The index keys of the cross plots (x and y of each) stood in a string table this
	// commit lacks:

	static final String[][] KEYS = new String[12][2];

	MainFrame app;
	RadioPanel modePanel;
	Action applyAction = new ApplyEditorAction(this);
	JButton applyButton = new JButton(applyAction);
	RowBarChartPanel content;
	public GraphPanel5[] panels = new GraphPanel5[KEYS.length];
	JPanel[] rows = new JPanel[KEYS.length / 3];

	public EditorHost(MainFrame app) {
		this.app = app;
		try {
			initUi();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void initUi() {
		setLayout(new BorderLayout());
		Border border = BorderFactory.createLineBorder(Color.BLACK);
		setBorder(BorderFactory.createTitledBorder(border, AppConfig.localeNames[2],
			TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont));

		JPanel bar = new JPanel();
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		bar.setLayout(layout);
		layout.setHgap(2);
		layout.setVgap(0);
		bar.setUI(new GradientPanelUI(160));
		bar.setBackground(Theme.panelBackground);
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		applyButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		applyButton.setFocusable(false);
		applyButton.setContentAreaFilled(false);
		bar.add(applyButton);
		modePanel = new RadioPanel(app);
		bar.add(modePanel);
		add(bar, BorderLayout.NORTH);

		content = new RowBarChartPanel(app);
		content.setPreferredSize(new Dimension(1000, 200));
		add(content, BorderLayout.CENTER);

		for(int i = 0; i < panels.length; i++) {
			if(i % 3 == 0) {
				rows[i / 3] = new JPanel();
				rows[i / 3].setLayout(new GridLayout(1, 3));
			}
			panels[i] = new GraphPanel5(app, KEYS[i][0], KEYS[i][1]);
			rows[i / 3].add(panels[i]);
		}
	}

	// Show the row of the selected group:

	public void refresh() {
		add(rows[app.graphSettings.selectedMode], BorderLayout.SOUTH);
		modePanel.selectCurrent();
		validate();
	}

	// Reload the plots and the bar chart:

	public void repaintChart() {
		for(int i = 0; i < panels.length; i++) panels[i].refresh();
		content.loadData();
	}

	// Show another group (called by the radio buttons):

	public void selectMode(int mode) {
		remove(rows[app.graphSettings.selectedMode]);
		app.graphSettings.selectedMode = mode;
		refresh();
		repaintChart();
	}

	// The settings button edits the settings of the indices:

	private void editSettings() {
		app.menuBar.showAbout();
	}

	static void apply(EditorHost host) {
		host.editSettings();
	}
}
