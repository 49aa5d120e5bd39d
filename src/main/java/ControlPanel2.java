/*
 * Creates the session and mode actions, both bound to the frame's menu bar, then has initUi lay
 * out the session button and the mode radios left to right; an exception in initUi is only
 * printed. All mode radios share one LocaleAction and one ButtonGroup, so at most one is selected,
 * and refresh selects the radio at index app.mode.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

// Tool bar of the main frame: the button that starts and ends a screenshot session
// (its icons are set by MainMenuBar.resetIcons) and one radio button per mode.

public class ControlPanel2 extends JPanel {

	MainFrame app;
	Action sessionAction;
	JButton sessionButton;
	Action modeAction;
	/**
	 * Holds one radio per entry of AppConfig.localeNames, so app.mode must be a valid index into
	 * this array when refresh runs.
	 */
	JRadioButton[] modeRadios = new JRadioButton[AppConfig.localeNames.length];
	ButtonGroup modeGroup = new ButtonGroup();

	public ControlPanel2(MainFrame app) {
		this.app = app;
		// app.menuBar must already exist when this panel is built, because both actions are bound
		// to it.
		sessionAction = new SessionAction(app.menuBar);
		sessionButton = new JButton(sessionAction);
		modeAction = new LocaleAction(app.menuBar);
		try {
			initUi();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void initUi() {
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		setLayout(layout);
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);
		layout.setHgap(2);
		layout.setVgap(1);
		// This switches on heavyweight tooltips for the whole application through the shared
		// ToolTipManager, not just for this panel.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		setBorder(BorderFactory.createEtchedBorder());

		sessionButton.setIcon(Icons.recordIcon);
		sessionButton.setRolloverIcon(Icons.recordRolloverIcon);
		sessionButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		sessionButton.setFocusable(false);
		sessionButton.setContentAreaFilled(false);
		add(sessionButton, null);

		for(int i = 0; i < modeRadios.length; i++) {
			modeRadios[i] = new JRadioButton(modeAction);
			// Calling setText after construction replaces the label that the shared action would
			// give every radio.
			modeRadios[i].setText(AppConfig.localeNames[i]);
			modeRadios[i].setBorder(null);
			modeRadios[i].setOpaque(false);
			modeRadios[i].setFocusable(false);
			add(modeRadios[i]);
			modeGroup.add(modeRadios[i]);
		}
	}

	// Select the radio button of the current mode:

	public void refresh() {
		modeRadios[app.mode].setSelected(true);
	}
}
