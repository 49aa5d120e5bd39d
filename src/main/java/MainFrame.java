/*
 * Builds and runs the application's main window. The constructor calls initUi, which resolves the
 * working, temp and cache paths, runs first-run setup, checks the license, and reads the stored
 * preferences, cache and session tables. It then builds the input panels, the split pane, the
 * status bar and one content panel per mode before showing the frame. Session state lives in the
 * public model objects and in the shared AppConfig.resources table: applyState reads that table
 * into the models, collectState writes the models back, and saveStateToFile serializes it.
 * refreshAll is the central update path: it commits edited panels, recomputes derived values,
 * shows the current mode's panel and updates the title and status bar.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

// Class to display the main application window:
////////////////////////////////////////////////////////////////////////////////

public class MainFrame extends JFrame { 

	// Data

	SplashWindow splash = new SplashWindow(this, 40000);	// Displayed during startup
	/**
	 * loadPendingState merges these three tables into the session table only when all three are
	 * non-null, and then clears them; if any one is null, none is merged.
	 */
	Hashtable pendingLeft = null;
	Hashtable pendingMiddle = null;
	Hashtable pendingRight = null;
	JSplitPane splitPane;	
	/**
	 * Divider position in pixels; loadSettings overwrites it from preferences, falling back to
	 * 140, before initUi applies it to splitPane.
	 */
	int dividerLocation = 140;			

	// Session state:

	public FormatSettings options = new FormatSettings();
	public CalculationSettings angleRange = new CalculationSettings();
	public EntryCatalog rockCatalog = null;
	public ColorData upperLayer;
	public LinkData reservoir;
	public PvtInput pvtInput;
	public WaveformSettings waveform;
	/**
	 * showModePanel shows a panel only for 0, 1 or 2; any other value leaves the content panel
	 * empty, and updateTitle uses mode as an index into AppConfig.localeNames.
	 */
	public int mode = 0;						// Current mode

	/**
	 * Holds computed results; syncLayout recalculates it from pvtInput and copies its gasOilRatio
	 * back into pvtInput.
	 */
	PetroleumProperties petroleumProperties = new PetroleumProperties();
	public SessionCache modelCache = new SessionCache();
	public SettingsBook exportSettings = new SettingsBook();

	// UI components:

	public MainMenuBar menuBar;				// Menu bar
	MainPanel statusBar;
	ControlPanel2 toolBar;
	BoardHost topLeftPanel;
	public ControlPanel3 topPanel;
	ParameterPanel bottomLeftPanel;
	public DualPanel toolPanel;
	GraphPanel3 bottomStrip;
	public ChartSettings extraPanel = new ChartSettings();
	public ConfigStore graphSettings = new ConfigStore();
	JPanel contentPanel;						// Holds the panel of the current mode

	/**
	 * Each mode pairs a controller with a panel; showModePanel runs the controller's update step
	 * before adding that mode's panel.
	 */
	public PageRenderer modeZeroController;
	public ModeZeroPanel modeZeroPanel;
	public ModelUpdater modeOneController;
	public TimelinePanel modeOnePanel;
	public IndexCalculator modeTwoController;
	public EditorHost modeTwoPanel;

	// Constructor:

	public MainFrame() { 
		// Any exception thrown while building the window shows an error dialog and ends the
		// process with status 0.
		try {
			initUi();
		} catch(Exception e) {
			new MessageDialog(this, STRINGS[59], 300, 120).showMessage(STRINGS[15] +
				AppConfig.title + STRINGS[27]);
			System.exit(0);
		}
	}

	// Initialize the visual interface:

	private void initUi() {

		// Register listeners and set frame defaults:

		addWindowListener(new MainWindowListener(this));
		setIconImage(getToolkit().getImage(getClass().getResource(STRINGS[47])));
		// Close requests do nothing by themselves; closing is left to the MainWindowListener
		// registered above.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setLayout(new BorderLayout());
		// A failure to set the system look and feel is ignored, leaving Swing's default in place.
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); } catch(Exception e) { }

		// Initialize paths, read/write preferences and check the license:

		initPaths();
		runFirstRunSetup();
		verifyLicense();
		loadSettings();
		cleanRecentEntries();

		// Load the stored session state:

		rockCatalog = new EntryCatalog();
		// Must run before applyState below, which reads the AppConfig.resources table this call
		// fills.
		loadPendingState();

		// Load icons and create the menu and tool bars:

		AppConfig.icons = new Icons();
		menuBar = new MainMenuBar(this);
		setJMenuBar(menuBar);
		toolBar = new ControlPanel2(this);
		toolBar.setPreferredSize(new Dimension(getWidth(), 30));

		// Determine sizes:

		int pvTabsHeight = 200;
		int parametersHeight = 135;
		int equipmentTabsHeight = 175;
		// 200 + max(135, 175) = 375 pixels, enough for the taller of the two side-by-side panels
		// under the tabs.
		int topPanelsHeight = pvTabsHeight + Math.max(parametersHeight, equipmentTabsHeight);

		// Create the top panel and place the input panels:

		JPanel topPanelTmp = new JPanel();
		topPanelTmp.setLayout(new BorderLayout());
		topPanelTmp.setPreferredSize(new Dimension(520, 540));
		JPanel engPanel = new JPanel();
		// With a null layout, children are placed only by their setBounds calls, so every child
		// added here needs explicit bounds.
		engPanel.setLayout(null);
		engPanel.setPreferredSize(new Dimension(520, topPanelsHeight));
		topPanel = new ControlPanel3(this);
		topPanel.setBounds(0, 0, 520, pvTabsHeight);		
		topLeftPanel = new BoardHost(this);
		// Placed directly under topPanel, at y = 0 + 200 = 200.
		topLeftPanel.setBounds(0, topPanel.getY() + topPanel.getHeight(), 230, parametersHeight);		
		bottomLeftPanel = new ParameterPanel(this);
		// Placed to the right of topLeftPanel, at x = 0 + 230 = 230 and the same y of 200.
		bottomLeftPanel.setBounds(topLeftPanel.getX() + topLeftPanel.getWidth(), topLeftPanel.getY(), 230,
			equipmentTabsHeight);
		engPanel.add(topPanel, null);
		engPanel.add(topLeftPanel, null);
		engPanel.add(bottomLeftPanel, null);

		// Create the split pane with the lower panels:

		toolPanel = new DualPanel(this);
		bottomStrip = new GraphPanel3(this);
		bottomStrip.setPreferredSize(new Dimension(1000, 140));
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.setPreferredSize(new Dimension(500, 180));
		bottomPanel.add(toolPanel, STRINGS[70]);
		// bottomStrip occupies the upper side of the vertical split and bottomPanel the lower
		// side.
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, bottomStrip, bottomPanel);
		topPanelTmp.add(engPanel, STRINGS[31]);
		topPanelTmp.add(splitPane, STRINGS[70]);

		// Create the content panels for each mode:

		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setPreferredSize(new Dimension(1000, 1000));
		waveform = new WaveformSettings();
		modeZeroController = new PageRenderer(this);
		modeZeroPanel = new ModeZeroPanel(this);
		modeOneController = new ModelUpdater(this);
		modeOnePanel = new TimelinePanel(this);
		modeTwoPanel = new EditorHost(this);
		modeTwoController = new IndexCalculator(this);

		// Add all panels to the frame and initialize:

		statusBar = new MainPanel(this);
		// This local JPanel shadows the topPanel field for the rest of initUi; the ControlPanel3
		// stored in the field is not replaced.
		JPanel topPanel = new JPanel();
		try {
			topPanel.setLayout(new BorderLayout());
			topPanel.add(topPanelTmp, STRINGS[34]);
			topPanel.add(contentPanel, STRINGS[70]);
			add(toolBar, STRINGS[63]);
			add(topPanel, STRINGS[70]);
			add(statusBar, STRINGS[38]);
			// Rebuilds the models from the session table loaded earlier; refreshAll below then
			// commits and displays them.
			applyState(AppConfig.resources);		
			menuBar.refreshAll();
			// Applied after the panels are added, using the value loadSettings read from
			// preferences.
			splitPane.setDividerLocation(dividerLocation);
			refreshAll();

			// Show the frame and destroy the splash window:

			setVisible(true);
			// The splash window is disposed only after the main frame is visible.
			if(splash != null) splash.dispose();
		} catch (Exception e) { throw e; }
		validate();
	}

	// Determine working, settings and cache paths:

	private void initPaths() {

		int flag2 = MainMenuBar.getFlag();	

		// Get the canonical path of the working directory:

		try {
			// A File with an empty path resolves, through getCanonicalPath, to the current working
			// directory.
			File dummy = new File("");
			AppConfig.osName = dummy.getCanonicalPath();
			AppConfig.osName = UiHelper.withTrailingSeparator(AppConfig.osName);

			// Check the expected location first, else search below the working directory:

			AppConfig.javaVersion = UiHelper.withTrailingSeparator(AppConfig.osName + STRINGS[11]) +
				STRINGS[17];
			// When the expected file is absent, a search below the working directory sets
			// javaVersion to the found file's absolute path, or to null when nothing is found.
			if(AppConfig.javaVersion == null || !FileParseUtils.fileExists(AppConfig.javaVersion)) {
				File root = new File(UiHelper.withTrailingSeparator(AppConfig.osName));
				File java = FileParseUtils.findFile(root, STRINGS[86], STRINGS[19]);
				if(java == null)
					AppConfig.javaVersion = null;
				else AppConfig.javaVersion = java.getAbsolutePath();
			}
		} catch(Exception e) { AppConfig.osName = null; AppConfig.javaVersion = null; }

		// Compute settings and cache directories:

		String tempRoot = UiHelper.withTrailingSeparator(System.getProperty(STRINGS[77]));
		// Any failure here sets both tempDir and cacheDir to null.
		try {
			AppConfig.tempDir = tempRoot + STRINGS[56] + AppConfig.dateSuffix + STRINGS[80];
			FileParseUtils.createDirectory(AppConfig.tempDir);
			AppConfig.cacheDir = tempRoot + STRINGS[16];
		} catch(Exception e) { AppConfig.tempDir = null; AppConfig.cacheDir = null; }
	}

	// Recover user settings from preferences file:

	private void loadSettings() { 
		// A missing or unreadable preferences file yields an empty table, so every lookup below
		// falls back to its default.
		Hashtable resources = null;
		try { resources = LegacyDataIO.readHashtable(UiHelper.withTrailingSeparator(AppConfig.tempDir) +
			STRINGS[78]); } catch(Exception e) { resources = new Hashtable(); }
		if(resources == null) resources = new Hashtable();

		// Get path settings:

		AppConfig.workFolder = UiHelper.getString(resources, STRINGS[85], System.getProperty(STRINGS[82]));
		// Defaults chain: javaHome, exportFolder and classPath fall back to workFolder, which
		// itself falls back to a system property.
		AppConfig.javaHome = UiHelper.getString(resources, STRINGS[83], AppConfig.workFolder);
		AppConfig.exportFolder = UiHelper.getString(resources, STRINGS[23], AppConfig.workFolder);
		AppConfig.classPath = UiHelper.getString(resources, STRINGS[87], AppConfig.workFolder);
		// Separators are appended after the defaults are resolved, so default values get them too.
		AppConfig.workFolder = UiHelper.withTrailingSeparator(AppConfig.workFolder);
		AppConfig.javaHome = UiHelper.withTrailingSeparator(AppConfig.javaHome);
		AppConfig.exportFolder = UiHelper.withTrailingSeparator(AppConfig.exportFolder);
		AppConfig.classPath = UiHelper.withTrailingSeparator(AppConfig.classPath);

		// Apply theme settings:

		Theme.apply(UiHelper.getHashtable(resources, STRINGS[79], (Hashtable)null));

		// Recover window settings:

		applyWindowBounds(resources);
		dividerLocation = UiHelper.getInteger(resources, STRINGS[61], 140);
	}

	// On first run, ask for setup options and write the startup file:

	public void runFirstRunSetup() {

		int flag = MainMenuBar.getFlagMask();

		// The existence of this file marks first-run setup as done; it is written only after the
		// dialog is confirmed with an option.
		String settingsFile = UiHelper.withTrailingSeparator(AppConfig.tempDir) + STRINGS[20];
		if(!FileParseUtils.fileExists(settingsFile)) { // This run is first one

			String path = null;
			ImportDialog about = new ImportDialog(this);
			about.setVisible(true);
			// Cancelling the dialog, or confirming it without choosing an option, shows a message
			// and ends the process.
			if(about.confirmed) {

				// Get the custom path:

				path = about.getCustomPath();

				// Get the selected option:

				String option = about.selectedOption();
				if(option == null) {
					new MessageDialog(this, STRINGS[9], 600, 90).showMessage(STRINGS[30]);
					System.exit(0);
				}

				// Collect setup data:

				Hashtable pathData = new Hashtable();
				try {
					pathData.put(STRINGS[50], option);
					// The custom path is stored only when the dialog returned one.
					if(path != null) pathData.put(STRINGS[36], path);
				} catch(Exception e) { throw e; }

				// Write the startup file:

				try {
					FileWriter fstream = new FileWriter(settingsFile);
					BufferedWriter settings = new BufferedWriter(fstream);
					// The file holds a header line with the version label, followed by the table;
					// write errors are swallowed by the empty catch.
					settings.write(STRINGS[14] + AppConfig.versionLabel);
					LegacyDataIO.writeHashtable(settings, pathData);
					settings.close();					
				} catch (Exception exc) { } 

			} else { 

				// Show message and exit:

				new MessageDialog(this, STRINGS[9], 300, 90).showMessage(STRINGS[8]);
				System.exit(0);
			}
		}
	}

	// Check the license:

	private void verifyLicense() {
		int flag2 = MainMenuBar.getFlag();

		// Reset and check the license status:

		AppConfig.preferences = new LicenseChecker();
		// The checks below read the status fields of this new LicenseChecker as they stand after
		// resetStatus.
		AppConfig.preferences.resetStatus();
		// A non-null message is shown to the user, after which the license file is deleted and the
		// process ends.
		if(AppConfig.preferences.message != null) { 
			new MessageDialog(this, STRINGS[57], 300, 120).showMessage(STRINGS[35] + 
				AppConfig.preferences.message + STRINGS[67]);
			File primitive = new File(AppConfig.preferences.licensePath);
			primitive.delete(); System.exit(0);
		}
		// Startup continues only when expired is true. For example, daysLeft 12 shows the first
		// warning; daysLeft 45 with lastDays 10 shows the second; both at 30 or more show no
		// dialog.
		if(AppConfig.preferences.expired) {
			if(AppConfig.preferences.daysLeft < 30) {
				new MessageDialog(this, STRINGS[9], 300, 90).showMessage
					(STRINGS[69] + AppConfig.preferences.getDaysText());
			} else if(AppConfig.preferences.lastDays < 30) {
				new MessageDialog(this, STRINGS[9], 300, 90).showMessage(STRINGS[74] + 
					AppConfig.preferences.getLastDaysText());
			}
		} else {
			// When expired is false, a message is shown, the license file is deleted and the
			// process ends.
			new MessageDialog(this, STRINGS[9], 300, 120).showMessage(STRINGS[35] + 
				AppConfig.preferences.getDaysLeftText() + STRINGS[26]);
			File primitive = new File(AppConfig.preferences.licensePath);
			primitive.delete(); System.exit(0);
		}

		// Write license information:

		try {
			// Reached only when startup continues; stores infoMap after the same header line used
			// for the startup file.
			String licenseFile = UiHelper.withTrailingSeparator(AppConfig.tempDir) + STRINGS[90];
			FileWriter fstream = new FileWriter(licenseFile);
			BufferedWriter settings = new BufferedWriter(fstream);
			settings.write(STRINGS[14] + AppConfig.versionLabel);
			LegacyDataIO.writeHashtable(settings, AppConfig.preferences.infoMap);
			settings.close();
		} catch (Exception exc) { } 
	}

	// Save window settings to disk:

	public void saveWindowSettings() {
		Hashtable startupData = new Hashtable();
		startupData.put(STRINGS[68], AppConfig.workFolder);
		startupData.put(STRINGS[89], AppConfig.javaHome);
		startupData.put(STRINGS[75], AppConfig.exportFolder);
		startupData.put(STRINGS[25], AppConfig.classPath);

		// Save window configuration:

		Rectangle dim = this.getBounds();
		try {
			// Position and size are stored as "x y" and "width height" strings, the format
			// applyWindowBounds parses by splitting at the first space.
			startupData.put(STRINGS[88], "" + dim.x + " " + dim.y);
			startupData.put(STRINGS[52], getExtendedState());
			startupData.put(STRINGS[73], "" + dim.width + " " + dim.height);
			startupData.put(STRINGS[64], splitPane.getDividerLocation());
			// The recent-files list is stored only when it is non-null.
			if(AppConfig.history != null) startupData.put(STRINGS[10], AppConfig.history);
		} catch (Exception exc) { }

		// Write the settings file:

		FileWriter fstream = null;
		try {
			Format todaysDate = new SimpleDateFormat(STRINGS[22]);
			Date date = new java.util.Date();
			fstream = new FileWriter(UiHelper.withTrailingSeparator(AppConfig.tempDir) +
				STRINGS[21]);
			BufferedWriter settings = new BufferedWriter(fstream);
			// The header line carries the version label, the subtitle and the current date,
			// formatted with the pattern from the table.
			settings.write(STRINGS[44] + AppConfig.versionLabel + STRINGS[0] + STRINGS[24] + AppConfig.subtitle + STRINGS[84] +
				todaysDate.format(date));
			LegacyDataIO.writeHashtable(settings, startupData);
			settings.close();
		} catch (IOException ex) { }
	}

	// Load the stored session state from the settings directory:

	private void loadPendingState() {

		// Read the session file:

		AppConfig.resources = null;
		// An unreadable session file gives an empty table, and the null check below does the same
		// for a missing one, so AppConfig.resources is never null after this method.
		try { AppConfig.resources = LegacyDataIO.readHashtable(UiHelper.withTrailingSeparator(AppConfig.tempDir)
			+ STRINGS[66]); } catch(Exception e) { AppConfig.resources = new Hashtable(); }
		try { if(AppConfig.resources == null) AppConfig.resources = new Hashtable(); } catch(Exception e) { throw e; }
		try {
			// The pending tables are merged all-or-nothing and cleared afterwards, so they are
			// merged at most once.
			if(pendingLeft != null && pendingMiddle != null && pendingRight != null) {
				AppConfig.resources.put(STRINGS[3], pendingLeft);
				AppConfig.resources.put(STRINGS[29], pendingMiddle);
				AppConfig.resources.put(STRINGS[54], pendingRight);
				pendingLeft = null; pendingMiddle = null; pendingRight = null;
			}
		} catch(Exception e) { throw e; }
		// Theme.apply runs a second time here, with the whole session table, after loadSettings
		// applied the theme subtable from preferences.
		Theme.apply(AppConfig.resources);
	}

	// Load cached data from disk and drop the empty key:

	private void cleanRecentEntries() {
		// Afterwards AppConfig.cache is either null or a non-empty table without the empty-string
		// key: an unreadable or empty cache becomes null, as does a table emptied by removing that
		// key.
		AppConfig.cache = null;
		try {
			AppConfig.cache = LegacyDataIO.readHashtable(UiHelper.withTrailingSeparator(AppConfig.cacheDir) +
				AppConfig.cacheFileName);
			if(AppConfig.cache != null && AppConfig.cache.size() == 0) AppConfig.cache = null;
		} catch(Exception e) { AppConfig.cache = null; }
		try {
			if(AppConfig.cache == null) return;
			if(!AppConfig.cache.containsKey("")) return;
			AppConfig.cache.remove("");
			if(AppConfig.cache.size() == 0) AppConfig.cache = null;
		} catch(Exception e) { throw e; }
	}

	// Rebuild the program's state from the given table:

	private void applyState(Hashtable stateDB) {
		// The given table becomes the shared session table; mode defaults to 0 and emptyText to
		// the empty string.
		AppConfig.resources = stateDB;

		// Read general settings:

		mode = UiHelper.getInteger(stateDB, STRINGS[6], 0);
		AppConfig.emptyText = UiHelper.getString(stateDB, STRINGS[40], "");
		// The toolbar is refreshed right after the new mode is read.
		toolBar.refresh();
		options.formatIndex = UiHelper.getInteger(stateDB, STRINGS[5], options.formatIndex);		
		upperLayer = null;
		reservoir = null;
		pvtInput = null;
		waveform = null;
		// New model objects are created on every call, so values from an earlier session do not
		// carry over; each load below receives null when its subtable is missing.
		upperLayer = new ColorData(this);
		reservoir = new LinkData(this);
		pvtInput = new PvtInput(this);
		waveform = new WaveformSettings();

		// Load values into state objects:

		pvtInput.load(UiHelper.getHashtable(stateDB, STRINGS[3], (Hashtable)null));
		upperLayer.load(UiHelper.getHashtable(stateDB, STRINGS[29], (Hashtable)null));
		reservoir.load(UiHelper.getHashtable(stateDB, STRINGS[54], (Hashtable)null));
		// The panels are refreshed after the three main models load and before the remaining
		// settings are loaded.
		refreshPanels();
		waveform.load(UiHelper.getHashtable(stateDB, STRINGS[37], (Hashtable)null));
		angleRange.load(UiHelper.getHashtable(stateDB, STRINGS[48], (Hashtable)null));
		exportSettings.load(UiHelper.getHashtable(stateDB, STRINGS[51], (Hashtable)null));
		extraPanel.load(UiHelper.getHashtable(stateDB, STRINGS[55], (Hashtable)null));
		graphSettings.load(UiHelper.getHashtable(stateDB, STRINGS[72], (Hashtable)null));

		// Update status bar:

		updateStatusBar();

		// Refresh:

		validate();
	}

	// Set window dimensions:

	private void applyWindowBounds(Hashtable stateDB) {
		int flag2 = MainMenuBar.getFlagMask();
		try {
			// colorIndex receives the number of screen devices.
			AppConfig.colorIndex = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length;
			AppConfig.history = UiHelper.getVector(stateDB, STRINGS[2],  (Vector)null);
			// Keeps only history entries whose files still exist, in their original order; when
			// none exist, history becomes null rather than an empty list.
			if(AppConfig.history != null) { // Remove nonexistent files from the history list
				Vector tmpVector = null;
				for(int i=0; i < AppConfig.history.size(); i++) {
					String currentFile = (String)AppConfig.history.get(i);
					File f = new File(currentFile);
					try {
						if(f.exists()) {
							if(tmpVector == null) tmpVector = new Vector();
							tmpVector.add(currentFile);
						}
					} catch(Exception e) { throw e; }
				}
				AppConfig.history = tmpVector;
			}
			String dimDefault = STRINGS[43];
			String dimStr = UiHelper.getString(stateDB, STRINGS[65], dimDefault);
			// The size string must be "width height"; a missing space or a non-number throws, and
			// the catch below falls back to 1280x800 at (0, 0) in normal state.
			int blank = dimStr.indexOf(" ");
			int wid = Integer.parseInt(dimStr.substring(0, blank));
			int hei = Integer.parseInt(dimStr.substring(blank + 1, dimStr.length()));
			int stateNumber = UiHelper.getInteger(stateDB, STRINGS[33], 0);
			setExtendedState(stateNumber);
			// For an iconified window, the stored size and location are not applied.
			if(stateNumber != ICONIFIED) {
				Dimension screenSize = UiHelper.getScreenSize2();
				// The default location centres the window; for example, a 1280x800 window on a
				// 1920x1080 screen gets (320, 140).
				int xDefault = (screenSize.width - wid) / 2;
				int yDefault = (screenSize.height - hei) / 2;
				String winLoc = xDefault + " " + yDefault;
				winLoc = UiHelper.getString(stateDB, STRINGS[53], winLoc);
				int blank2 = winLoc.indexOf(" ");
				int x = Integer.parseInt(winLoc.substring(0, blank2));
				int y = Integer.parseInt(winLoc.substring(blank2 + 1));

				// The default centre uses UiHelper's screen size, while clamping uses the Toolkit
				// screen size.
				Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();

				// Keep the window within the screen boundaries:

				if(x + wid > ss.width) { x = 0; wid = ss.width; }
				if(y + hei > ss.height) { y = 0; hei = ss.height; }
				setSize(new Dimension(wid, hei));
				setLocation(x, y);
			}
		} catch(Exception e) {
			setSize(new Dimension(1280, 800));
			setExtendedState(0);
			setLocation(0, 0);
		}
	}

	// Set new title:

	public void updateTitle() {
		// Title is the application title, a separator and the name for the current mode, plus the
		// current file when one is set.
		String newTitle = AppConfig.title + STRINGS[76] + AppConfig.localeNames[mode];
		if(AppConfig.currentFile != null) newTitle += STRINGS[1] + AppConfig.currentFile;
		setTitle(newTitle);
	}

	// Modify status bar text:

	public void updateStatusBar() {
		Format todaysDate = new SimpleDateFormat(STRINGS[62]);
		Date date = new Date();
		int flag2 = MainMenuBar.getFlag();
		// The mode icon is always set to 0, and the primary text is the current date and time.
		statusBar.updateModeIcon(0); statusBar.setPrimaryInfo(todaysDate.format(date), null);
		// A null emptyText is shown as an empty secondary text.
		if(AppConfig.emptyText == null) statusBar.setSecondaryInfo("", null);
		else statusBar.setSecondaryInfo(AppConfig.emptyText, null);
	}

	// Display the panel corresponding to the selected mode:

	public void showModePanel() { int flag2 = MainMenuBar.getFlag();
		// All three panels are removed first, and removing a component that is not present has no
		// effect, so only the current mode's panel is left in contentPanel.
		try { contentPanel.remove(modeZeroPanel); } catch(Exception e) { }
		try { contentPanel.remove(modeOnePanel); } catch(Exception e) { }
		try { contentPanel.remove(modeTwoPanel); } catch(Exception e) { }
		try { 
			toolPanel.refresh(); 
			bottomStrip.refreshData(); 
			repaint();
			// Each branch returns once its panel is added and refreshed.
			if(mode == 0) { 
				modeZeroController.rebuild(null);
				toolPanel.update(true);
				contentPanel.add(modeZeroPanel, STRINGS[18]);
				modeZeroPanel.content.refresh(); modeZeroPanel.refresh(); return; 
			}
			if(mode == 1) { 
				modeOneController.refresh();
				toolPanel.update(true);
				contentPanel.add(modeOnePanel, STRINGS[70]); 
				modeOnePanel.sliderPanel.refreshLabels(); modeOnePanel.applySettings(); return;
			}
			if(mode == 2) { 
				modeTwoController.computeIndices();
				toolPanel.update(true);
				contentPanel.add(modeTwoPanel, STRINGS[70]); 
				modeTwoPanel.refresh(); modeTwoPanel.repaintChart(); return;
			}
		} catch(Exception e) { throw e; }
	}

	// Refresh all panels:

	public void refreshPanels() {
		bottomLeftPanel.refresh();
		topLeftPanel.refresh();
		topPanel.refresh();
	}

	// Refresh all derived information:

	public void refreshAll() {
		// Stops at the first edited panel whose read, commit or apply returns false; all later
		// steps are then skipped and unsavedChanges is left as it was.
		if(topLeftPanel.edited && !topLeftPanel.readInputs()) return;
		if(topPanel.dirty && !topPanel.commitValues()) return;
		if(bottomLeftPanel.edited && !bottomLeftPanel.applyValues()) return;
		if(upperLayer.changed) upperLayer.commit();
		if(reservoir.changed) reservoir.commit();
		// Derived values are recomputed after the panels refresh and before the derived displays
		// and the mode panel are updated.
		refreshPanels(); syncLayout();
		bottomLeftPanel.showDerived(); topPanel.refreshDerivedValues();
		showModePanel();
		updateTitle();
		updateStatusBar();
		validate();		
		// Set after every completed refresh; restoreState sets it back to false right after
		// calling this method.
		AppConfig.unsavedChanges = true;
	}

	// Recompute derived values from the current panels:

	private void syncLayout() {
		// The properties are calculated from pvtInput first, then the gas-oil ratio is copied
		// back, and the model cache is updated with the freshly computed properties.
		petroleumProperties.calculate(pvtInput);
		pvtInput.gasOilRatio = petroleumProperties.gasOilRatio;
		modelCache.update(upperLayer, reservoir, petroleumProperties, angleRange);
	}

	// Create an empty session state:

	public void resetState() {
		// Replaces every model with an empty one, clears the current file and status text, then
		// calls refreshAll, which marks the session as changed.
		upperLayer = null;
		reservoir = null;
		pvtInput = null;
		waveform = null;

		upperLayer = new ColorData(this);
		reservoir = new LinkData(this);
		pvtInput = new PvtInput(this);
		waveform = new WaveformSettings();

		AppConfig.currentFile = null;
		AppConfig.emptyText = null;		
		pvtInput.load(null);
		upperLayer.load(null);
		reservoir.load(null);
		refreshAll();
		validate();
	}

	// Delegate to the menu bar:

	public void rebuildMenu()
		{ menuBar.exit(); }

	// Save state to file passed as a parameter:

	public void saveStateToFile(String newStore) {
		// collectState runs first so the file reflects the current models.
		collectState();

		// Write the state file:

		FileWriter fstream = null;
		try {
			Format todaysDate = new SimpleDateFormat(STRINGS[62]);
			Date date = new Date();
			fstream = new FileWriter(newStore);
			BufferedWriter desktopFile = new BufferedWriter(fstream);
			desktopFile.write(STRINGS[14] + AppConfig.versionLabel + STRINGS[1] + 
				STRINGS[45] + AppConfig.subtitle + STRINGS[58]	+ todaysDate.format(date));
			// Writes the whole session table, including any keys collectState did not overwrite;
			// unsavedChanges becomes false only when the write succeeds.
			LegacyDataIO.writeHashtable(desktopFile, AppConfig.resources);
			desktopFile.close();
			AppConfig.unsavedChanges = false;
		} catch (IOException ex) { }
	}

	// Recover state from given Hashtable:

	public void restoreState(Hashtable stateDB) {
		applyState(stateDB);
		// The flag is cleared after refreshAll, because refreshAll sets it.
		refreshAll(); AppConfig.unsavedChanges = false;
	}

	// Collect all relevant data to the application state:

	private void collectState() {

		// Collect session data:

		if(AppConfig.resources == null) AppConfig.resources = new Hashtable();
		// Each model's saved form replaces its entry in the shared table, which saveStateToFile
		// then writes out.
		AppConfig.resources.put(STRINGS[71], mode);
		if(AppConfig.emptyText != null) AppConfig.resources.put(STRINGS[49], AppConfig.emptyText);
		AppConfig.resources.put(STRINGS[12], options.formatIndex);
		AppConfig.resources.put(STRINGS[13], upperLayer.save());
		AppConfig.resources.put(STRINGS[39], reservoir.save());
		AppConfig.resources.put(STRINGS[7], pvtInput.save());
		AppConfig.resources.put(STRINGS[46], waveform.toHashtable());
		AppConfig.resources.put(STRINGS[42], angleRange.save());
		AppConfig.resources.put(STRINGS[4], exportSettings.save());
		AppConfig.resources.put(STRINGS[28], extraPanel.save());
		AppConfig.resources.put(STRINGS[41], graphSettings.save());

		// Drop entries that are not saved:

		AppConfig.resources.remove(STRINGS[81]);
		AppConfig.resources.remove(STRINGS[32]);
		AppConfig.resources.remove(STRINGS[60]);
	}

	// Add a file to the recent-files list:

	public void addRecentFile(String fname) {
		// Keeps a most-recent-first list of at most five names. For example, [a,b,c,d,e] plus c
		// gives [c,a,b,d,e]; plus f gives [f,a,b,c,d].
		int flag2 = MainMenuBar.getFlag();
		if(AppConfig.history == null) AppConfig.history = new Vector();
		if(AppConfig.history.size() == 0)
			{ AppConfig.history.add(fname); if(flag2 == 0) { menuBar.updateRecentFiles(); return; }}
		if(AppConfig.history.contains(fname)) AppConfig.history.remove(fname);
		AppConfig.history.insertElementAt(fname, 0);						
		if(AppConfig.history.size() > 5)
			AppConfig.history.setSize(5);
		menuBar.updateRecentFiles();	
	}

	// Obfuscated string table, decoded at class load:

	private static final String[] STRINGS;

	static {
		// Each pass takes a chunk of the packed text, XORs every character with key XOR a mask
		// chosen by the character's index mod 7, and interns the result as the next table entry.
		String[] strings = new String[91];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = 2;
		int position = -1;
		int key = 4;
		boolean lastPart = false;
		while(true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch(index % 7) {
					case 0: mask = 18; break;
					case 1: mask = 6; break;
					case 2: mask = 31; break;
					case 3: mask = 1; break;
					case 4: mask = 15; break;
					case 5: mask = 29; break;
					default: mask = 80; break;
				}
				chars[index] = (char)(chars[index] ^ (key ^ mask));
				index++;
			} while(index < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			// The character right after each chunk gives the length of the next chunk.
			if(position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if(lastPart) break;

			// Continue with the second packed part:

			packed = "";
			packedLength = "".length();
			chunkLength = 16;
			position = -1;
			key = 33;
			lastPart = true;
		}
		STRINGS = strings;
	}
}
