/*
 * Builds the application's menu bar from Swing menus, menu items and Action objects, and holds the
 * commands those actions run against the owning MainWindow. Each Action is constructed with this
 * menu bar, and the static forwarders near the end let other classes reach the private commands.
 * Menu and dialog texts come from the static messages array, which the class initializer fills
 * once. Shared program state is read and written through AppConfig fields. The refreshing flag is
 * true while menus are built and while check marks are set, and changeLanguage ignores calls
 * during that time; a static buffer reference set by the initializer decides which branch
 * toggleScreenshots and exportScreenshots take.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Menu bar component; buildMenus adds the seven menus to the bar itself with super.add, in the
 * order they appear on screen.
 */
public class Flags extends JMenuBar {
	/**
	 * Owning window that every command reads and changes; it is still null while the Action
	 * objects in the constructor are being created.
	 */
	MainWindow frame;
	/**
	 * Starts true so no language change runs while the menus are built; the constructor clears it
	 * at the end, and updateChecks and changeLanguage raise it around their check updates.
	 */
	boolean refreshing = true;

	// menus and menu items
	JMenu fileMenu, editMenu, optionsMenu, toolsMenu, viewMenu, sizeMenu, helpMenu;

	Action newAction;
	JMenuItem newItem;
	Action openAction;
	JMenuItem openItem;
	Action saveAction;
	JMenuItem saveItem;
	Action saveAsAction;
	JMenuItem saveAsItem;
	Action closeAction;
	JMenuItem closeItem;
	Action recentAction;
	/**
	 * Five fixed slots for recent files; they share recentAction as listener and stay hidden until
	 * updateRecentItems finds a history entry for them.
	 */
	JMenuItem[] recentItems;

	Action copyAction;
	JMenuItem copyItem;
	Action pasteAction;
	JMenuItem pasteItem;
	Action printAction;
	JMenuItem printItem;

	Action exportAction;
	JMenuItem exportItem;
	Action reportAction;
	JMenuItem reportItem;

	/**
	 * One check item per AppConfig.localeNames entry in the same order, so an item's index is the
	 * language index stored in frame.viewMode.
	 */
	JCheckBoxMenuItem[] languageItems;
	Action languageAction;
	/**
	 * toggleScreenshots rewrites this item's text to show whether a screenshot session is running.
	 */
	public JMenuItem screenshotItem;
	Action screenshotAction;

	public JMenuItem zoomItem;
	Action zoomAction;
	public JMenuItem resetViewItem;
	Action resetViewAction;
	public JMenuItem gridItem;
	Action gridAction;
	Action rulerAction, labelAction;
	JMenuItem rulerItem, labelItem;
	Action settingsAction;
	JMenuItem settingsItem;
	Action colorAction;
	JMenuItem colorItem;
	Action fontAction;
	JMenuItem fontItem;
	Action axisAction;
	JMenuItem axisItem;
	Action scaleAction;
	JMenuItem scaleItem;
	Action sizeAction;
	JMenuItem sizeItem;
	Action sizeSelectAction;
	/**
	 * One check item per AppConfig.keyNames entry; the item texts are the size strings that
	 * updateSizeChecks parses and selectSize matches.
	 */
	public JCheckBoxMenuItem[] sizeItems;

	Action helpAction;
	JMenuItem helpItem;
	Action aboutAction;
	JMenuItem aboutItem;
	Action updateAction;
	JMenuItem updateItem;

	/**
	 * Shared by all instances; the class initializer sets it to a one-element array, and
	 * toggleScreenshots and exportScreenshots only test it for null.
	 */
	private static int[] buffer = null;
	// decoded menu and dialog texts
	private static final String[] messages;


	// constructor
	public Flags(MainWindow frame) {
		// create the various menu items
		this.fileMenu = new JMenu(messages[188]);
		this.editMenu = new JMenu(messages[62]);
		this.optionsMenu = new JMenu(messages[3]);
		this.toolsMenu = new JMenu(messages[160]);
		this.viewMenu = new JMenu(messages[191]);
		this.sizeMenu = new JMenu(messages[121]);
		this.helpMenu = new JMenu(messages[142]);

		// Each Action receives this menu bar; a JMenuItem built from an Action takes the action's
		// text and icon, which buildMenus then overrides with setText and setIcon.
		this.newAction = new ScreenPanel(this);
		this.newItem = new JMenuItem(this.newAction);
		this.openAction = new OpenWindowAction(this);
		this.openItem = new JMenuItem(this.openAction);
		this.saveAction = new OpenWindowActionF(this);
		this.saveItem = new JMenuItem(this.saveAction);
		this.saveAsAction = new OpenWindowActionG(this);
		this.saveAsItem = new JMenuItem(this.saveAsAction);
		this.closeAction = new OpenWindowActionH(this);
		this.closeItem = new JMenuItem(this.closeAction);
		this.recentAction = new SelectNumberedAction(this);
		// Only the array is created here; buildMenus creates the five items and attaches
		// recentAction to them.
		this.recentItems = new JMenuItem[5];

		this.copyAction = new OpenWindowActionK(this);
		this.copyItem = new JMenuItem(this.copyAction);
		this.pasteAction = new PasteAction(this);
		this.pasteItem = new JMenuItem(this.pasteAction);
		this.printAction = new TimerTask(this);
		this.printItem = new JMenuItem(this.printAction);

		this.exportAction = new OpenWindowActionJ(this);
		this.exportItem = new JMenuItem(this.exportAction);
		this.reportAction = new ReportAction(this);
		this.reportItem = new JMenuItem(this.reportAction);

		this.languageAction = new LanguageAction(this);
		// Sized from the locale list so every language gets exactly one check item.
		this.languageItems = new JCheckBoxMenuItem[AppConfig.localeNames.length];
	
		this.screenshotAction = new OpenWindowActionC(this);
		this.screenshotItem = new JMenuItem(this.screenshotAction);

		this.zoomAction = new OpenWindowActionD(this);
		this.zoomItem = new JMenuItem(this.zoomAction);
		this.resetViewAction = new ResetViewAction(this);
		this.resetViewItem = new JMenuItem(this.resetViewAction);
		this.gridAction = new GridRangeAction(this);
		this.gridItem = new JMenuItem(this.gridAction);
		this.rulerAction = new RulerAction(this);
		this.rulerItem = new JMenuItem(this.rulerAction);
		this.labelAction = new LabelAction(this);
		this.labelItem = new JMenuItem(this.labelAction);
		this.settingsAction = new SettingsAction(this);
		this.settingsItem = new JMenuItem(this.settingsAction);

		this.colorAction = new ColorAction(this);
		this.colorItem = new JMenuItem(this.colorAction);
		this.fontAction = new FontAction(this);
		this.fontItem = new JMenuItem(this.fontAction);
		this.axisAction = new AxisAction(this);
		this.axisItem = new JMenuItem(this.axisAction);
		this.scaleAction = new ScaleAction(this);
		this.scaleItem = new JMenuItem(this.scaleAction);
		this.sizeAction = new ImportTask(this);
		this.sizeItem = new JMenuItem(this.sizeAction);
		this.sizeSelectAction = new SelectMenuItemAction(this);
		// Sized from the size key list; buildMenus uses the same list for the item texts.
		this.sizeItems = new JCheckBoxMenuItem[AppConfig.keyNames.length];

		this.helpAction = new ExportTask(this);
		this.helpItem = new JMenuItem(this.helpAction);
		this.aboutAction = new OpenWindowActionE(this);
		this.aboutItem = new JMenuItem(this.aboutAction);
		this.updateAction = new OpenWindowActionL(this);
		this.updateItem = new JMenuItem(this.updateAction);

		// frame is assigned only after all actions exist, so actions cannot rely on it during
		// their own construction.
		this.frame = frame;
		this.setBorder(null);
		this.setBackground(Theme.menuBackground);
		// A static Swing default: every JPopupMenu created afterwards in the application uses
		// heavyweight popups, not only these menus.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		// Any exception while building the menus is wrapped in an unchecked RuntimeException, so a
		// failed build aborts construction.
		try {
			buildMenus();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

		// Cleared only after every check item exists, since changeLanguage does nothing while
		// refreshing is true.
		this.refreshing = false;
	}


	/**
	 * Fills each menu after adding it to the bar; the order of the add calls is the order of menus
	 * and items shown, and every text is taken from messages by fixed index.
	 */
	private void buildMenus() {
		// build the file menu
		super.add(this.fileMenu);
		this.fileMenu.setBackground(Theme.menuBackground);
		this.newItem.setText(messages[61]);
		this.newItem.setIcon(Icons.newIcon);
		// Ctrl+N for a new instance; Ctrl+O and Ctrl+S follow the same pattern below.
		this.newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		this.fileMenu.add(this.newItem);
		this.openItem.setText(messages[156]);
		this.openItem.setIcon(Icons.openIcon);
		this.openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		this.fileMenu.add(this.openItem);
		this.fileMenu.addSeparator();
		this.saveItem.setText(messages[97]);
		this.saveItem.setIcon(Icons.saveIcon);
		this.saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		this.fileMenu.add(this.saveItem);
		this.saveAsItem.setText(messages[125]);
		this.saveAsItem.setIcon(Icons.emptyIcon);
		this.fileMenu.add(this.saveAsItem);
		this.fileMenu.addSeparator();
		// The recent items are added hidden and get recentAction as a plain ActionListener rather
		// than as their Action, so each keeps its own text; updateRecentItems fills and shows
		// them.
		for (int i = 0; i < this.recentItems.length; i++) {
			this.recentItems[i] = new JMenuItem();
			this.fileMenu.add(this.recentItems[i]);
			this.recentItems[i].setVisible(false);
			this.recentItems[i].addActionListener(recentAction);
		}
		this.fileMenu.addSeparator();
		this.closeItem.setText(messages[77]);
		this.closeItem.setIcon(Icons.closeIcon);
		// Close uses Alt+F4 instead of a Ctrl shortcut.
		this.closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));
		this.fileMenu.add(this.closeItem);

		// build the edit menu 
		super.add(this.editMenu);
		this.editMenu.setBackground(Theme.menuBackground);
		this.editMenu.add(this.copyItem);
		this.copyItem.setText(messages[107]);
		this.copyItem.setIcon(Icons.copyIcon);
		this.pasteItem.setText(messages[139]);
		this.pasteItem.setIcon(Icons.pasteIcon);
		this.pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		this.editMenu.add(this.pasteItem);
		this.editMenu.addSeparator();
		this.printItem.setText(messages[90]);
		this.printItem.setIcon(Icons.emptyIcon);
		this.editMenu.add(this.printItem);

		// build the options menu 
		super.add(this.optionsMenu);
		this.optionsMenu.setBackground(Theme.menuBackground);
		this.exportItem.setText(messages[155]);
		this.exportItem.setIcon(Icons.emptyIcon);
		this.optionsMenu.add(this.exportItem);
		this.optionsMenu.addSeparator();
		this.reportItem.setText(messages[199]);
		this.reportItem.setIcon(Icons.emptyIcon);
		this.optionsMenu.add(this.reportItem);
		this.optionsMenu.addSeparator();
		// Every language item shares languageAction and shows its locale name, which is the form
		// changeLanguage compares against AppConfig.localeNames.
		for (int i = 0; i < this.languageItems.length; i++) {
			this.languageItems[i] = new JCheckBoxMenuItem(this.languageAction);
			this.languageItems[i].setText(AppConfig.localeNames[i]);
			this.optionsMenu.add(this.languageItems[i]);
		}

		//build the tools menu
		super.add(this.toolsMenu);
		this.toolsMenu.setBackground(Theme.menuBackground);
		this.resetViewItem.setText(messages[72]);
		this.resetViewItem.setIcon(Icons.emptyIcon);
		this.toolsMenu.add(this.resetViewItem);
		this.screenshotItem.setText(messages[82]);
		this.screenshotItem.setIcon(Icons.screenshotIcon);
		this.toolsMenu.add(this.screenshotItem);
		this.zoomItem.setText(messages[76]);
		this.zoomItem.setIcon(Icons.zoomIcon);
		this.toolsMenu.add(this.zoomItem);
		this.gridItem.setText(messages[94]);
		this.gridItem.setIcon(Icons.emptyIcon);
		this.toolsMenu.add(this.gridItem);

		// build the view menu 
		super.add(this.viewMenu);
		this.viewMenu.setBackground(Theme.menuBackground);
		this.settingsItem.setText(messages[11]);
		this.settingsItem.setIcon(Icons.emptyIcon);
		this.viewMenu.add(this.settingsItem);
		this.colorItem.setText(messages[18]);
		this.colorItem.setIcon(Icons.emptyIcon);
		this.viewMenu.add(this.colorItem);
		this.viewMenu.addSeparator();
		this.fontItem.setText(messages[189]);
		this.fontItem.setIcon(Icons.emptyIcon);
		this.viewMenu.add(this.fontItem);
		this.viewMenu.addSeparator();
		this.axisItem.setText(messages[140]);
		this.axisItem.setIcon(Icons.emptyIcon);
		this.viewMenu.add(this.axisItem);
		this.scaleItem.setText(messages[211]);
		this.scaleItem.setIcon(Icons.emptyIcon);
		this.viewMenu.add(this.scaleItem);
		this.sizeItem.setText(messages[5]);
		this.sizeItem.setIcon(Icons.emptyIcon);
		this.viewMenu.add(this.sizeItem);
		this.viewMenu.addSeparator();
		this.rulerItem.setText(messages[180]);
		this.rulerItem.setIcon(Icons.emptyIcon);
		this.viewMenu.add(this.rulerItem);
		this.viewMenu.addSeparator();
		this.labelItem.setText(messages[29]);
		this.labelItem.setIcon(Icons.emptyIcon);
		this.viewMenu.add(this.labelItem);

		// build the size menu
		super.add(this.sizeMenu);
		this.sizeMenu.setBackground(Theme.menuBackground);
		// All size items share sizeSelectAction and start unchecked; updateSizeChecks later hides
		// sizes larger than the screen and checks the one matching the frame.
		for (int i = 0; i < this.sizeItems.length; i++) {
			this.sizeItems[i] = new JCheckBoxMenuItem(this.sizeSelectAction);
			String e = AppConfig.keyNames[i];
			this.sizeItems[i].setText(e);
			this.sizeItems[i].setSelected(false);
			this.sizeMenu.add(this.sizeItems[i]);
		}

		// build the help menu 
		super.add(this.helpMenu);
		this.helpMenu.setBackground(Theme.menuBackground);
		this.helpItem.setText(messages[10]);
		this.helpItem.setIcon(Icons.helpIcon);
		// F1 with no modifier key opens help.
		this.helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		this.helpMenu.add(this.helpItem);
		this.helpMenu.addSeparator();
		this.aboutItem.setText(messages[70]);
		this.aboutItem.setIcon(Icons.emptyIcon);
		this.helpMenu.add(this.aboutItem);
		// The update item's text places AppConfig.versionLabel between two message parts.
		this.updateItem.setText(messages[112] + AppConfig.versionLabel + messages[157]);
		this.updateItem.setIcon(Icons.emptyIcon);
		this.helpMenu.add(this.updateItem);
	}



	// set the checks on the menu items
	public void updateChecks() {
		// Raises refreshing for the whole pass so check changes made here are not taken as a
		// language choice, then lowers it again.
		refreshing = true;
		updateRecentItems();
		updateLanguageChecks();
		updateSizeChecks();
		refreshing = false;
	}

	// update the file menu with the list of recently opened files
	public void updateRecentItems() {
		// Slot i shows history entry i numbered from 1, so the third entry appears as "3 "
		// followed by its path; any exception while reading or casting entry i hides the slot and
		// clears its text.
		for (int i = 0; i < this.recentItems.length; i++) {
			try {
				String s = (String) AppConfig.history.get(i);
				this.recentItems[i].setText((i + 1) + " " + s);
				this.recentItems[i].setVisible(true);
			} catch (Exception ex) {
				this.recentItems[i].setText("");
				this.recentItems[i].setVisible(false);
			}
		}
	}

	// set the checks on the size menu
	public void updateSizeChecks() {
		// Sizes are compared with the full screen size from the default Toolkit, not the usable
		// desktop area.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int sWidth = d.width;
		int sHeight = d.height;
		int frameWidth = this.frame.getWidth();
		int frameHeight = this.frame.getHeight();
		String[] sizeStr = null;
		for (int i = 0; i < this.sizeItems.length; i++) {
			// The first two parts of the split item text are read as width and height; a part that
			// is not a number throws NumberFormatException out of this method.
			sizeStr = this.sizeItems[i].getText().split("");
			int w = Integer.valueOf(sizeStr[0]);
			int h = Integer.valueOf(sizeStr[1]);
			// A size wider or taller than the screen is hidden and unchecked; on a 1920 by 1080
			// screen, 2560 by 1440 is hidden while 1280 by 1024 stays visible.
			if (w > sWidth | h > sHeight) {
				this.sizeItems[i].setVisible(false);
				this.sizeItems[i].setSelected(false);
			} else {
				this.sizeItems[i].setVisible(true);
			}
			// Only a visible item whose size equals the frame's current width and height is
			// checked, so a frame resized to an unlisted size leaves every item unchecked.
			if (w == frameWidth && h == frameHeight && this.sizeItems[i].isVisible()) {
				this.sizeItems[i].setSelected(true);
			} else {
				this.sizeItems[i].setSelected(false);
			}
		}
	}

	// set the checks on the language menu
	private void updateLanguageChecks() {
		// Checks only the item whose index equals frame.viewMode; a viewMode outside the list
		// leaves every item unchecked.
		for (int i = 0; i < this.languageItems.length; i++) {
			this.languageItems[i].setSelected(i == this.frame.viewMode);
		}
	}

	// create a new instance
	public void newInstance() {
		// With unsaved changes the user is asked first, and a false answer from confirmSave
		// cancels the reset.
		if (AppConfig.unsavedChanges) {
			boolean goOn = this.confirmSave();
			if (!goOn) {
				return;
			}
		}
		this.frame.resetState();
	}

	// start the open file command
	public void openFile() {
		// The answer from confirmSave is not used here; loadFile checks unsavedChanges again
		// before it reads anything.
		if (AppConfig.unsavedChanges) {
			this.confirmSave();
		}
		JFileChooser fc = new JFileChooser();
		// The chooser starts in AppConfig.workFolder and filters by the extension in messages[99].
		fc.setCurrentDirectory(new File(AppConfig.workFolder));
		fc.setFileFilter(new FileNameExtensionFilter(messages[163], messages[99]));
		int returnVal = fc.showOpenDialog(this.frame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String filePath = fc.getSelectedFile().getPath();
			// The path is added to the recent list here as well as inside loadFile.
			this.loadFile(filePath);
			this.frame.addRecentFile(filePath);
		}
	}

	// prompt the user to save changes before doing something
	private boolean confirmSave() {
		// Returns whether the caller should go on: when noClicked is set the document is saved and
		// the save result is returned, when dismissable is set it returns false, and otherwise it
		// returns true without saving.
		MessageInputDialog d = new MessageInputDialog(this.frame, messages[4], 240, 90);
		d.showConfirm(messages[186], true);
		if (d.noClicked) {
			return save();
		}
		if (d.dismissable) {
			return false;
		}
		return true;
	}

	// open a file
	private void loadFile(String filePath) {
		// Asks about unsaved changes first and stops if confirmSave returns false; a null path
		// then returns silently.
		if (AppConfig.unsavedChanges) {
			boolean goOn = this.confirmSave();
			if (!goOn) {
				return;
			}
		}
		if (filePath == null) {
			return;
		}
		File file = new File(filePath);
		// A missing file only shows an error and returns before the path reaches the recent list.
		if (!file.exists()) {
			MessageInputDialog d = new MessageInputDialog(this.frame, messages[68], 400, 100);
			d.showMessage(messages[38] + filePath);
			return;
		}
		Hashtable ht = null;
		try {
			// Any exception from reading the table becomes null, which is handled below like an
			// unreadable file.
			ht = StateFile.readTable(filePath);
		}
		catch (Exception ex) {
			ht = null;
		}
		if (ht != null) {
			// currentFile changes only when the table was read, and before the window state is
			// restored from it.
			AppConfig.currentFile = filePath;
			this.frame.restoreState(ht);
		} else {
			MessageInputDialog d = new MessageInputDialog(this.frame, messages[44], 400, 100);
			d.showMessage(messages[206] + filePath);
		}
		// Reached after both a successful and a failed read, so an unreadable file still enters
		// the recent list.
		this.frame.addRecentFile(filePath);
	}

	// save changes 
	public boolean save() {
		// Without a current file the command becomes Save As; otherwise the state is written and
		// the result is true only if unsavedChanges is false after the write.
		if (AppConfig.currentFile == null) {
			return this.saveFileAs();
		}
		this.frame.saveToFile(AppConfig.currentFile);
		return !AppConfig.unsavedChanges;
	}

	// save as a new file
	private boolean saveFileAs() {
		JFileChooser fc = new JFileChooser();
		try {
			// The chooser opens at the current file when there is one, else at
			// AppConfig.workFolder.
			String lastFilePath = AppConfig.workFolder;
			if (AppConfig.currentFile != null) {
				lastFilePath = AppConfig.currentFile;
			}
			fc.setCurrentDirectory(new File(lastFilePath));
			fc.setDialogTitle(messages[8]);
			fc.setFileFilter(new FileNameExtensionFilter(messages[170], messages[171]));
			int returnVal = fc.showSaveDialog(this.frame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String filePath = fc.getSelectedFile().getPath();
				// When the path does not end with the suffix in messages[108], messages[42] is
				// appended to it.
				if (!filePath.endsWith(messages[108])) {
					filePath = filePath + messages[42];
				}
				File f = new File(filePath);
				boolean saveFile = true;
				// For an existing file the user confirms the overwrite; noClicked means go ahead,
				// which sets the new current file and writes through save(), which does not come
				// back here because currentFile is now set. Declining opens this dialog again by a
				// recursive call.
				if (f.exists()) {
					MessageInputDialog d = new MessageInputDialog(this.frame, messages[124], 400, 100);
					String message = filePath + messages[193];
					d.showConfirm(message, false);
					saveFile = d.noClicked;
					if (saveFile) {
						AppConfig.currentFile = filePath;
						this.frame.updateTitle();
						this.frame.addRecentFile(AppConfig.currentFile);
						return this.save();
					}
					return this.saveFileAs();
				}
				// A new file becomes the current file, updates the title and recent list, and is
				// written by save().
				AppConfig.currentFile = filePath;
				this.frame.updateTitle();
				this.frame.addRecentFile(AppConfig.currentFile);
				return this.save();
			}
			// Cancelling the dialog returns false, so confirmSave reports to its callers that
			// nothing was saved.
			return false;
		}
		catch (Exception ex) {
			// Any exception, including one raised while writing, shows a failure message and
			// returns false.
			MessageInputDialog d = new MessageInputDialog(this.frame, messages[144], 300, 90);
			d.showMessage(messages[26]);
			return false;
		}
	}

	// exit the program
	public void exit() {
		// goOn stays true when nothing is unsaved; otherwise confirmSave decides whether the
		// program exits.
		boolean goOn = true;
		if (AppConfig.unsavedChanges) {
			goOn = this.confirmSave();
		}
		if (!goOn) {
			return;
		}
		// Before exiting, the window state is written to a file in AppConfig.tempDir and the
		// settings are saved; System.exit then ends the JVM.
		this.frame.saveToFile(AppUtils.toDirectoryPath(AppConfig.tempDir) + messages[179]);
		this.frame.saveSettings();
		System.exit(0);
	}

	// edit the colors
	private void editColors() {
		// The dialog edits the table returned by AppUtils.deepCopy of AppConfig.resources; only on
		// acceptance does dialog.settings replace AppConfig.resources, after which a message is
		// shown and the menu refreshed.
		Hashtable ht = (Hashtable)AppUtils.deepCopy(AppConfig.resources);
		ColorSettingsDialog dialog = new ColorSettingsDialog(this.frame, ht);
		dialog.setVisible(true);
		if (dialog.accepted) {
			AppConfig.resources = dialog.settings;
			MessageInputDialog d = new MessageInputDialog(this.frame, messages[110], 300, 100);
			d.showMessage(messages[166]);
			this.frame.refreshMenu();
		}
	}

	// copy a screenshot
	public void copyScreenshot() {
		try {
			// Shows the wait cursor during capture; both the normal path and the exception path
			// restore the default cursor.
			this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Robot robot = new Robot();
			Rectangle rect = new Rectangle();
			rect.setSize(this.frame.getWidth(), this.frame.getHeight());
			// getLocationOnScreen throws when the frame is not showing, which ends in the catch
			// with nothing copied.
			rect.setLocation(this.frame.getLocationOnScreen());
			// Robot captures whatever is on screen inside the frame's rectangle, so windows lying
			// over the frame appear in the image.
			BufferedImage image = robot.createScreenCapture(rect);
			ImageTransfer transferable = new ImageTransfer(image);
			// The image goes to the system clipboard wrapped in ImageTransfer, with no clipboard
			// owner registered.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferable, null);
			this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		catch (Exception ex) {
			this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	// edit the list
	private void editList() {
		ListEditorDialog le = new ListEditorDialog(this.frame);
		le.setEntries(this.frame.materialLibrary.entries);
		le.setVisible(true);
		if (le.accepted) {
			// On acceptance the dialog writes its rows back into the library entries; names, the
			// top combo, the bottom panel and the view are then rebuilt in that order before the
			// library is saved.
			le.applyRowValues(this.frame.materialLibrary.entries);
			this.frame.materialLibrary.rebuildNameLists();
			this.frame.topPanel.fillCombo();
			this.frame.bottomPanel.refresh();
			this.frame.refreshView();
			this.frame.materialLibrary.save();
		}
	}

	// edit the general settings
	private void editSettings() {
		LayerTitlesDialog sd = new LayerTitlesDialog(this.frame);
		// Settings are loaded into the dialog before it is shown and written back only when
		// confirmed, followed by panel and view refreshes.
		sd.loadSettings();
		sd.setVisible(true);
		if (sd.confirmed) {
			sd.saveSettings();
			this.frame.refreshPanels();
			this.frame.refreshView();
		}
	}

	// start or stop the screenshot session
	public void toggleScreenshots() {
		// The button first gets its idle look; the start path below replaces it with the recording
		// look.
		this.frame.toolBar.screenshotButton.setIcon(Icons.recordIcon);
		int[] buf = getBuffer();
		this.frame.toolBar.screenshotButton.setRolloverIcon(Icons.recordRolloverIcon);
		this.frame.toolBar.screenshotButton.setToolTipText(messages[66]);
		// A null footerText means no session is running, so this call starts one; otherwise
		// control goes straight to the end-of-session code.
		if (AppConfig.footerText == null) {
			MessageInputDialog d = new MessageInputDialog(this.frame, messages[6], 300, 120);
			d.showInput(messages[14], "");
			String screenshotName = d.getInput();
			// A cancelled or empty name shows a message, resets the menu text and returns without
			// starting a session.
			if (screenshotName == null || screenshotName.equals("")) {
				MessageInputDialog d1 = new MessageInputDialog(this.frame, messages[134], 320, 90);
				String m = messages[12];
				this.screenshotItem.setText(messages[83]);
				d1.showMessage(m);
				return;
			}
			// The session name is unescaped and turned into a directory path, which is appended to
			// AppConfig.classPath to form AppConfig.configFile.
			String dirName = AppUtils.toDirectoryPath(FileTextUtil.unescape(screenshotName));
			AppConfig.footerText = screenshotName;
			AppConfig.recentFiles = new Vector();
			AppConfig.configFile = new File(AppConfig.classPath + dirName);
			// An existing directory of the same name is deleted with all its contents and
			// recreated, so reusing a session name discards earlier screenshots.
			if (AppConfig.configFile.exists()) {
				FileTextUtil.deleteRecursively(AppConfig.configFile);
			}
			AppConfig.configFile.mkdir();
			this.screenshotItem.setText(messages[27] + AppConfig.footerText);
			this.frame.toolBar.screenshotButton.setIcon(Icons.recordingIcon);
			this.frame.toolBar.screenshotButton.setRolloverIcon(Icons.recordingIcon);
			this.frame.toolBar.screenshotButton.setToolTipText(messages[35]);
			// With the buffer set, as the class initializer leaves it, the session stays running
			// and the method returns here; with a null buffer it falls through and ends the
			// session it just started.
			if (buf != null) {
				this.frame.updateStatus();
				return;
			}
		}
		// end the screenshot session
		AppConfig.footerText = null;
		// Ending a session clears the session name and directory, so the next call starts a new
		// one, and restores the idle texts and icons of the menu item and toolbar button.
		AppConfig.footerText = null;
		AppConfig.configFile = null;
		this.screenshotItem.setText(messages[148]);
		this.frame.toolBar.screenshotButton.setIcon(Icons.recordIcon);
		this.frame.toolBar.screenshotButton.setRolloverIcon(Icons.recordRolloverIcon);
		this.frame.toolBar.screenshotButton.setToolTipText(messages[123]);
		this.frame.updateStatus();
	}

	// change the language
	public void changeLanguage(String lang) {
		// Ignored while menus are being built or checks refreshed.
		if (this.refreshing) return;
		// -99 marks that lang matched none of AppConfig.localeNames, in which case nothing
		// changes.
		int index = -99;
		for (int i = 0; i < AppConfig.localeNames.length; i++) {
			boolean isLang = lang.equals(AppConfig.localeNames[i]);
			if (!isLang) continue;
			index = i;
			break;
		}
		if (index == -99 ) {
			return;
		}
		// Choosing the language already in effect does nothing, so no refresh runs.
		if (index == this.frame.viewMode) {
			return;
		}
		// The language index is stored in frame.viewMode, the same field editSimulation tests for
		// the value 1.
		this.frame.viewMode = index;
		// Checks are updated under refreshing so the change made here is not handled as a new
		// selection.
		this.refreshing = true;
		this.updateLanguageChecks();
		this.refreshing = false;
		this.frame.refreshView();
	}

	// ask for a directory name
	public void askDirectoryName() {
		// The current AppConfig.emptyText is offered as the default, and whatever the dialog
		// returns replaces it before the status line is updated.
		MessageInputDialog d = new MessageInputDialog(this.frame, messages[84], 420, 120);
		d.showInput(messages[152], AppConfig.emptyText);
		AppConfig.emptyText = d.getInput();
		this.frame.updateStatus();
	}

	// export a copy of the screenshots folder
	public void exportScreenshots() {
		// Without a running session the window is saved as an image file instead; with the buffer
		// set, the method stops there.
		int[] buf = getBuffer();
		if (AppConfig.footerText == null) {
			this.saveImageFile();
			if (buf != null) {
				return;
			}
		}
		// The current title is kept so it can be put back after the capture.
		String s = this.frame.getTitle();
		MessageInputDialog d = new MessageInputDialog(this.frame, messages[137] + AppConfig.footerText, 400, 120);
		d.showInput(messages[0], "");
		String exportName = d.getInput();
		// A cancelled or empty export name shows a message and stops before any capture.
		if (exportName == null || exportName.equals("")) {
			MessageInputDialog d1 = new MessageInputDialog(this.frame, messages[182], 320, 90);
			d1.showMessage(messages[161]);
			return;
		}
		String exportExtension = FileTextUtil.unescape(exportName);
		// While ScreenCapture saves into the session directory, the title shows the session name
		// and export name; the original title is restored afterwards.
		this.frame.setTitle(AppConfig.footerText + messages[7] + exportName);
		ScreenCapture.saveScreenshotWithName(this.frame.getBounds(), AppUtils.toDirectoryPath(AppConfig.configFile.getAbsolutePath()), exportExtension, AppConfig.sessionId);
		this.frame.setTitle(s);
	}

	// write the captured image to a temporary file and copy it to the chosen file
	private void saveImageFile() {
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// directory is built from messages[196] and the same sessionId used for the capture; it is
		// the source copied to the chosen path and deleted afterwards.
		ScreenCapture.saveScreenshot(this.frame.getBounds(), AppConfig.sessionId);
		File directory = new File(messages[196] + AppConfig.sessionId);
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		final ExtensionFileFilter gifFilter = new ExtensionFileFilter(messages[109], messages[151]);
		ExtensionFileFilter pngFilter = new ExtensionFileFilter(messages[87], messages[145]);
		ExtensionFileFilter zipFilter = new ExtensionFileFilter(messages[45], messages[175]);
		try {
			JFileChooser jfc = new JFileChooser();
			jfc.addChoosableFileFilter(gifFilter);
			jfc.addChoosableFileFilter(pngFilter);
			jfc.addChoosableFileFilter(zipFilter);
			// The preselected filter follows the sessionId: the value in messages[116] picks
			// pngFilter, messages[138] picks zipFilter, and anything else gifFilter.
			if (AppConfig.sessionId.equals(messages[116])) {
				jfc.setFileFilter(pngFilter);
			} else if (AppConfig.sessionId.equals(messages[138])) {
				jfc.setFileFilter(zipFilter);
			} else {
				jfc.setFileFilter(gifFilter);
			}
			String lastFilePath = AppConfig.javaHome;
			jfc.setCurrentDirectory(new File(lastFilePath));
			jfc.setDialogTitle(messages[185]);
			int returnVal = jfc.showSaveDialog(this.frame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String filePath = jfc.getSelectedFile().getPath();
				// The cast expects one of the three ExtensionFileFilter objects; if another filter
				// is selected, the ClassCastException goes to the catch and nothing is copied.
				ExtensionFileFilter selectedFileFilter = (ExtensionFileFilter)jfc.getFileFilter();
				// The extension follows the selected filter by identity: zipFilter gives
				// messages[138], pngFilter messages[116], and gifFilter keeps messages[39]; it is
				// appended when the path does not already end with it.
				String extension = messages[39];
				if (selectedFileFilter == zipFilter) {
					extension = messages[138];
				} else if (selectedFileFilter == pngFilter) {
					extension = messages[116];
				}
				if (!filePath.endsWith(extension)) {
					filePath = filePath + extension;
				}
				File f = new File(filePath);
				boolean doExport = true;
				// An existing target is overwritten only when the confirm dialog sets noClicked.
				if (f.exists()) {
					MessageInputDialog d = new MessageInputDialog(this.frame, messages[124], 600, 100);
					d.showConfirm(filePath + messages[69], false);
					doExport = d.noClicked;
				}
				if (doExport) {
					FileTextUtil.copyFile(directory, f);
				}
				// The temporary file is deleted whether or not the copy happened, but only on the
				// path where the save dialog was approved.
				directory.delete();
			}
		}
		catch (Exception ex) {
			this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		// The default cursor is set after a normal finish as well as in the catch.
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	// export  data tables
	public void exportData() {
		// The dialog is seeded with two values and, once confirmed, writes its fields back into
		// the same table, from which the folder, base name, extension and three channel switches
		// are read with defaults.
		SettingsDialog7 sd = new SettingsDialog7(this.frame, false, false);
		Hashtable ht = new Hashtable();
		ht.put(messages[158], messages[9]);
		ht.put(messages[205], AppConfig.exportFolder);
		sd.applySettings(ht);
		sd.setVisible(true);
		if (!sd.confirmed) {
			return;
		}
		sd.collectSettings(ht);
		String filePath = AppUtils.getString(ht, messages[103], AppConfig.exportFolder);
		String fileName = AppUtils.getString(ht, messages[22], messages[131]);
		String fileExtension = AppUtils.getString(ht, messages[58], messages[54]);
		String filePathName = AppUtils.toDirectoryPath(filePath);
		boolean writeVoltage = AppUtils.getBoolean(ht, messages[56], false);
		boolean writeCurrent = AppUtils.getBoolean(ht, messages[162], false);
		boolean writePhase = AppUtils.getBoolean(ht, messages[46], false);
		// Each channel file name is the folder path, the base name, a channel suffix and the
		// extension joined in that order.
		String vFile = filePathName + fileName + messages[115] + fileExtension;
		String iFile = filePathName + fileName + messages[49] + fileExtension;
		String pFile = filePathName + fileName + messages[120] + fileExtension;
		// fileCount counts files written successfully; each failed channel adds its name to
		// missingMessage.
		int fileCount = 0;
		Vector missingMessage = new Vector();
		// The three channels are written independently, so one failure does not stop the others.
		if (writeVoltage) {
			boolean success = this.writeRecord(this.frame.traceSet.primary, vFile, messages[147]);
			if (success) {
				++fileCount;
			} else {
				missingMessage.add(messages[15]);
			}
		}
		if (writeCurrent) {
			boolean success = this.writeRecord(this.frame.traceSet.secondary, iFile, messages[133]);
			if (success) {
				++fileCount;
			} else {
				missingMessage.add(messages[98]);
			}
		}
		if (writePhase) {
			boolean success = this.writeRecord(this.frame.traceSet.tertiary, pFile, messages[210]);
			if (success) {
				++fileCount;
			} else {
				missingMessage.add(messages[136]);
			}
		}
		// No written file shows a failure message; one uses messages[50]; more show the count, so
		// two written files give "2" followed by messages[130].
		if (fileCount == 0) {
			MessageInputDialog d = new MessageInputDialog(this.frame, messages[60], 240, 90);
			d.showMessage(messages[41]);
			return;
		}
		String s = messages[50];
		if (fileCount > 1) {
			s = fileCount + messages[130];
		}
		MessageInputDialog d = new MessageInputDialog(this.frame, messages[78], 240, 90);
		d.showMessage(s);
	}
	// write an export record
	private boolean writeRecord(TraceBuilder tb, String fileName, String channelName) {
		try {
			// The extra channels and their names come from frame.libraryView.panel.
			TraceView panel = this.frame.libraryView.panel;
			if (channelName.equalsIgnoreCase(messages[202])) {
				panel = this.frame.libraryView.panel;
			} else if (channelName.equalsIgnoreCase(messages[34])) {
				panel = this.frame.libraryView.panel;
			}
			DataFile audio = new DataFile(fileName);
			audio.header = new DataHeader(fileName);
			// formatCode is written as 5; trace count, sample count and interval are stored as
			// shorts, so values above 32767 wrap.
			audio.header.formatCode = 5;
			int channelCount = tb.rays.length;
			if (panel.extraChannels != null) {
				channelCount += panel.extraChannels.length;
			}
			audio.header.traceCount = (short)channelCount;
			int numberOfSamples = tb.getSampleCount();
			audio.header.samplesPerTrace = (short) numberOfSamples;
			// The interval is scaled by one million before the cast, so an interval of 0.001 gives
			// about 1000, with any fraction dropped by the cast.
			audio.header.sampleInterval = (short)(this.frame.signal.interval * 1.0E6);
			String infoString = "";
			infoString = infoString + messages[95] + channelName.toUpperCase() + messages[149] + AppConfig.versionLabel + messages[13] + AppConfig.dateFormat.format(new Date());
			// The described range runs from startValue to startValue + step × count; for start 0,
			// step 2 and count 90 it reads 0 to 180.
			infoString = infoString + messages[30] + messages[52] + AppUtils.format(this.frame.angleRange.startValue, 0) + messages[102] + AppUtils.format(this.frame.angleRange.startValue + this.frame.angleRange.step * (double)this.frame.angleRange.count, 0) + messages[194] + this.frame.angleRange.step + messages[128];
			infoString = infoString + messages[19] + messages[59] + this.frame.signal.describe();
			infoString = infoString + messages[19] + messages[204] + this.frame.plotSettings.title;
			if (panel.extraChannels != null) {
				for (int i = 0; i < panel.extraChannels.length; i++) {
					infoString = infoString + messages[209] + (tb.rays.length + i + 1) + messages[80] + panel.extraNames[i];
				}
			}
			// Pieces joined with messages[19] become separate header text lines because splitLines
			// splits on the same string.
			audio.header.textLines = this.splitLines(infoString);
			audio.header.setFileName(fileName);
			// The header is written before any trace, so a failure here throws before any trace
			// data exists.
			audio.writeHeader();
			boolean success = true;
			// stop at the first channel that cannot be written
			for (int i = 0; i < tb.rays.length; i++) {
				try {
					// Each trace is converted from double to float into an array of the header's
					// sample count; a ray longer than that count throws, and the outer catch ends
					// the loop.
					double[] d = (double[])tb.rays[i];
					float[] f = new float[numberOfSamples];
					for (int j = 0; j < d.length; j++) {
						f[j] = (float)d[j];
					}
					DataRecord record = new DataRecord();
					// Trace numbers count from 1, while the index passed to writeRecord and
					// writeTrace counts from 0.
					record.traceNumber = i + 1;
					try {
						audio.writeRecord(i, record);
					}
					catch (Exception ex) {
						success = false;
						System.out.println(messages[143] + i);
						break;
					}
					try {
						audio.writeTrace(i, f);
					}
					catch (Exception ex) {
						success = false;
						System.out.println(messages[113] + i);
						break;
					}
				}
				catch (Exception ex) {
					success = false;
					System.out.println(messages[89] + i);
					break;
				}
			}
			// Extra channels are written even after a failed main loop, at indices continuing from
			// the number of rays, and their trace number equals that index; any failure skips the
			// remaining extras.
			if (panel.extraChannels != null) {
				int n = tb.rays.length;
				try {
					for (int i2 = 0; i2 < panel.extraChannels.length; i2++) {
						double[] d2 = (double[])panel.extraChannels[i2];
						float[] f2 = new float[numberOfSamples];
						for (int k = 0; k < d2.length; k++) {
							f2[k] = (float)d2[k];
						}
						DataRecord record2 = new DataRecord();
						record2.traceNumber = n;
						audio.writeRecord(n, record2);
						audio.writeTrace(n++, f2);
					}
				}
				catch (Exception ex) {
					success = false;
				}
			}
			// The file is closed after both loops whatever their outcome; the returned flag tells
			// the caller whether every write went through.
			audio.close();
			return success;
		}
		catch (Throwable ex2) {
			// Any Throwable, checked ones included, is rethrown unchanged through rethrow, so it
			// leaves this method without a throws clause; the throw statement only ends the
			// method, since rethrow never returns.
			throw rethrow(ex2);
		}
	}

	public String[] splitLines(String info) {
		String[] lines = new String[40];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = "";
		}
		String[] parts = info.split(messages[19]);
		for (int i = 0; i < parts.length; i++) {
			if (i >= lines.length) {
				return lines;
			}
			lines[i] = parts[i];
		}
		return lines;
	}
	// export the graph
	private void exportGraph() {
		// Nothing is exported until modelRunner.primary exists; a message is shown instead.
		if (this.frame.modelRunner.primary == null) {
			MessageInputDialog d1 = new MessageInputDialog(this.frame, "", 420, 100);
			d1.showMessage(messages[55]);
			return;
		}
		// Saved export settings come from AppConfig.resources, or a new empty table when none
		// exist, and the dialog edits that table in place.
		Hashtable exportTab = AppUtils.getTable(AppConfig.resources, messages[65], new Hashtable());
		TableExportDialog sd = new TableExportDialog(this.frame, messages[208],
				messages[103], messages[22], messages[201], messages[164], messages[173], messages[74], messages[106], messages[20]);
		sd.populateRows(exportTab);
		sd.setVisible(true);
		if (!sd.confirmed) {
			return;
		}
		// After confirmation the dialog writes its rows back into exportTab, and each value is
		// read with a default, decimals defaulting to 4.
		sd.saveRows(exportTab);
		String filePath = AppUtils.getString(exportTab, messages[103], AppConfig.workFolder);
		String fileName = AppUtils.getString(exportTab, messages[22], messages[177]);
		String fileExtension = AppUtils.getString(exportTab, messages[201], messages[1]);
		String tabSeparator = AppUtils.getString(exportTab, messages[164], messages[154]);
		String columnSeparator = "";
		if (tabSeparator.contains("")) {
			columnSeparator = "";
		} else if (tabSeparator.contains("")) {
			columnSeparator = "";
		}
		String exportFilePath = AppUtils.toDirectoryPath(filePath) + fileName + fileExtension;
		int decimals = AppUtils.getInteger(exportTab, messages[173], 4);
		boolean headerVoltage = AppUtils.getBoolean(exportTab, messages[74], false);
		boolean headerCurrent = AppUtils.getBoolean(exportTab, messages[106], false);
		boolean headerPhase = AppUtils.getBoolean(exportTab, messages[20], false);
		// The updated table is stored back in AppConfig.resources under messages[86].
		AppConfig.resources.put(messages[86], exportTab);
		// x values are evenly spaced as gridStart + i × gridStep for gridCount points; start 10,
		// step 0.5 and count 3 give 10, 10.5 and 11.
		double[] x = new double[this.frame.gridSettings.gridCount];
		for (int i = 0; i < x.length; i++) {
			x[i] = this.frame.gridSettings.gridStart + (double)i * this.frame.gridSettings.gridStep;
		}
		String timeStamp = new SimpleDateFormat(messages[150]).format(new Date());
		Vector<String> lines = new Vector<String>();
		lines.add(messages[36] + AppConfig.versionLabel + messages[168] + timeStamp);
		lines.add(messages[187] + this.frame.signal.describe());
		String xPoints = "";
		// When rangeText contains messages[23] the range is written from rangeStart and rangeEnd
		// as whole numbers; otherwise rangeText is written as it is.
		xPoints = this.frame.gridSettings.rangeText.contains(messages[23]) ? messages[43] + AppUtils.format((double) this.frame.gridSettings.rangeStart, 0) + messages[57] + AppUtils.format((double) this.frame.gridSettings.rangeEnd, 0) + messages[178] : messages[203] + this.frame.gridSettings.rangeText + messages[178];
		lines.add(messages[181] + xPoints);
		// The column header starts with the x label and a separator, then the selected columns in
		// the order headerVoltage, headerCurrent, headerPhase; an unselected first column leaves
		// an empty field, and the separator after it is added only when a current or phase column
		// follows.
		String line = messages[153] + this.frame.viewSettings.getLabel(messages[159]) + columnSeparator;
		if (headerVoltage) {
			line = line + messages[15];
		}
		if (headerPhase || headerCurrent) {
			line = line + columnSeparator;
			if (headerCurrent) {
				line = line + messages[98];
				if (headerPhase) {
					line = line + columnSeparator + messages[136];
				}
			} else if (headerPhase) {
				line = line + messages[136];
			}
		}
		lines.add(line);
		for (int j = 0; j < x.length; j++) {
			// Each row starts with x at 3 decimals, and the chosen columns use the configured
			// number of decimals in the same layout as the header.
			line = AppUtils.format(x[j], 3) + columnSeparator;
			String vInset = " ";
			String iInset = " ";
			String pInset = " ";
			// A missing runner or a widths array shorter than x turns that cell into a single
			// space instead of failing the export.
			try {
				vInset = AppUtils.format(this.frame.modelRunner.primary.widths[j], decimals);
			}
			catch (Exception ex) {
				vInset = " ";
			}
			try {
				iInset = AppUtils.format(this.frame.modelRunner.secondary.widths[j], decimals);
			}
			catch (Exception ex) {
				iInset = " ";
			}
			try {
				pInset = AppUtils.format(this.frame.modelRunner.tertiary.widths[j], decimals);
			}
			catch (Exception ex) {
				pInset = " ";
			}
			if (headerVoltage) {
				line = line + vInset;
			}
			if (headerPhase || headerCurrent) {
				line = line + columnSeparator;
				if (headerCurrent) {
					line = line + iInset;
					if (headerPhase) {
						line = line + columnSeparator + pInset;
					}
				} else if (headerPhase) {
					line = line + pInset;
				}
			}
			lines.add(line);
		}
		try {
			// Success and failure of the write each end in a message, the path being shown on
			// success.
			StateFile.saveLines(lines, exportFilePath);
			MessageInputDialog d1 = new MessageInputDialog(this.frame, "", 340, 100);
			d1.showMessage(messages[21] + exportFilePath);
		}
		catch (Exception ex) {
			MessageInputDialog d1 = new MessageInputDialog(this.frame, "", 260, 80);
			d1.showMessage(messages[16]);
		}
	}

	// edit the xy values
	private void editXYValues() {
		SelectionDialog le = new SelectionDialog(this.frame);
		// Selections are restored into the dialog before it is shown and saved back only when
		// accepted.
		le.restoreSelections();
		le.setVisible(true);
		if (le.accepted) {
			le.saveSelections();
			this.frame.refreshView();
		}
	}

	// edit the paths
	private void editPaths() {
		// The four folders go into the dialog under one set of keys and are read back under the
		// dialog's output keys, each keeping its current value when its key is absent; accepted
		// changes are persisted through saveSettings.
		Hashtable ht = new Hashtable();
		ht.put(messages[111], AppConfig.workFolder);
		ht.put(messages[192], AppConfig.classPath);
		ht.put(messages[92], AppConfig.exportFolder);
		ht.put(messages[31], AppConfig.javaHome);
		SettingsDialog6 d = new SettingsDialog6(this.frame);
		d.applyValues(ht);
		d.setLocation(AppUtils.centerDialogOnFrame(d, this.frame));
		d.setVisible(true);
		if (d.confirmed) {
			d.collectValues(ht);
			AppConfig.workFolder = AppUtils.getString(ht, messages[64], AppConfig.workFolder);
			AppConfig.classPath = AppUtils.getString(ht, messages[37], AppConfig.classPath);
			AppConfig.exportFolder = AppUtils.getString(ht, messages[105], AppConfig.exportFolder);
			AppConfig.javaHome = AppUtils.getString(ht, messages[104], AppConfig.javaHome);
			this.frame.saveSettings();
		}
	}

	// edit the axis settings
	public void editAxis() {
		ValueEditDialog sd = new ValueEditDialog(this.frame);
		Hashtable ht = new Hashtable();
		// Start, step and count of angleRange go in as boxed values; when accepted, each is read
		// back with the current value as fallback, and the panel, scale layout and view are
		// refreshed in that order.
		ht.put(messages[101], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.angleRange.startValue)));
		ht.put(messages[198], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.angleRange.step)));
		ht.put(messages[47], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.angleRange.count)));
		sd.loadValues(ht);
		sd.setVisible(true);
		if (sd.accepted) {
			Hashtable newHT = sd.collectValues();
			this.frame.angleRange.startValue = AppUtils.getDouble(newHT, messages[135], this.frame.angleRange.startValue);
			this.frame.angleRange.step = AppUtils.getDouble(newHT, messages[114], this.frame.angleRange.step);
			this.frame.angleRange.count = AppUtils.getInteger(newHT, messages[63], this.frame.angleRange.count);
			this.frame.libraryView.panel.refresh();
			this.frame.scalePanel.updateLayout();
			this.frame.refreshView();
		}
	}

	// edit the simulation settings
	public void editSimulation() {
		SettingsDialog3 sd = new SettingsDialog3(this.frame);
		Hashtable ht = new Hashtable();
		// viewMode 1 edits gridSettings.cellsPerInch and gain; any other mode edits
		// plotSettings.stepCount and stepSize in the same two places.
		if (this.frame.viewMode == 1) {
			ht.put(messages[25], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.gridSettings.cellsPerInch)));
			ht.put(messages[207], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.gridSettings.gain)));
		} else {
			ht.put(messages[184], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.plotSettings.stepCount)));
			ht.put(messages[169], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.plotSettings.stepSize)));
		}
		ht.put(messages[40], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.plotSettings.offset)));
		ht.put(messages[174], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.plotSettings.span)));
		ht.put(messages[195], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.plotSettings.yStep)));
		ht.put(messages[24], (Boolean) AppUtils.deepCopy(Boolean.valueOf(this.frame.plotSettings.showGrid)));
		ht.put(messages[126], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.plotSettings.yLabelStep)));
		ht.put(messages[172], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.plotSettings.primaryColorIndex)));
		ht.put(messages[67], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.plotSettings.primaryAlpha)));
		ht.put(messages[75], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.plotSettings.secondaryColorIndex)));
		ht.put(messages[93], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.plotSettings.secondaryAlpha)));
		ht.put(messages[91], (Boolean) AppUtils.deepCopy(Boolean.valueOf(this.frame.plotSettings.showMarker)));
		ht.put(messages[100], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.plotSettings.markerColorIndex)));
		sd.applySettings(ht);
		sd.setVisible(true);
		if (sd.saved) {
			Hashtable newHT = sd.collectSettings();
			if (this.frame.viewMode == 1) {
				// In both modes the two mode-dependent values are read back under messages[184]
				// and messages[169].
				this.frame.gridSettings.cellsPerInch = AppUtils.getInteger(newHT, messages[184], this.frame.gridSettings.cellsPerInch);
				this.frame.gridSettings.gain = AppUtils.getDouble(newHT, messages[169], this.frame.gridSettings.gain);
			} else {
				this.frame.plotSettings.stepCount = AppUtils.getInteger(newHT, messages[184], this.frame.plotSettings.stepCount);
				this.frame.plotSettings.stepSize = AppUtils.getDouble(newHT, messages[169], this.frame.plotSettings.stepSize);
			}
			// The remaining plot settings are read back each with its current value as fallback,
			// so a missing key leaves that setting unchanged.
			this.frame.plotSettings.offset = AppUtils.getDouble(newHT, messages[141], this.frame.plotSettings.offset);
			this.frame.plotSettings.span = AppUtils.getDouble(newHT, messages[32], this.frame.plotSettings.span);
			this.frame.plotSettings.yStep = AppUtils.getDouble(newHT, messages[127], this.frame.plotSettings.yStep);
			this.frame.plotSettings.showGrid = AppUtils.getBoolean(newHT, messages[213], this.frame.plotSettings.showGrid);
			this.frame.plotSettings.yLabelStep = AppUtils.getDouble(newHT, messages[2], this.frame.plotSettings.yLabelStep);
			this.frame.plotSettings.primaryColorIndex = AppUtils.getInteger(newHT, messages[53], this.frame.plotSettings.primaryColorIndex);
			this.frame.plotSettings.primaryAlpha = AppUtils.getInteger(newHT, messages[176], this.frame.plotSettings.primaryAlpha);
			this.frame.plotSettings.secondaryColorIndex = AppUtils.getInteger(newHT, messages[118], this.frame.plotSettings.secondaryColorIndex);
			this.frame.plotSettings.secondaryAlpha = AppUtils.getInteger(newHT, messages[71], this.frame.plotSettings.secondaryAlpha);
			this.frame.plotSettings.showMarker = AppUtils.getBoolean(newHT, messages[212], this.frame.plotSettings.showMarker);
			this.frame.plotSettings.markerColorIndex = AppUtils.getInteger(newHT, messages[117], this.frame.plotSettings.markerColorIndex);
			this.frame.libraryView.panel.refresh();
			this.frame.scalePanel.updateLayout();
			this.frame.refreshView();
		}
	}

	// edit the multiplexor settings
	public void editMultiplexer() {
		SettingsDialog9 sd = new SettingsDialog9();
		// The signal's state travels through a Hashtable: AppUtils.deepCopy of toHashtable seeds
		// the dialog, and on confirmation the table from saveState is loaded back into the signal.
		sd.loadState((Hashtable)AppUtils.deepCopy(this.frame.signal.toHashtable()));
		// This dialog takes no frame argument, so it is placed over the frame explicitly.
		sd.setLocation(AppUtils.centerDialogOnFrame(sd, this.frame));
		sd.setVisible(true);
		if (sd.confirmed) {
			Hashtable m = sd.saveState();
			this.frame.signal.load(m);
			this.frame.refreshView();
		}
	}

	// edit the text settings
	public void editLabels() {
		ConfigDialog2 sd = new ConfigDialog2(this.frame);
		Hashtable ht = new Hashtable();
		// Title, subtitle and text size are edited; accepted values fall back to the current ones
		// per key before the library panel and view are refreshed.
		ht.put(messages[48], (String)AppUtils.deepCopy((Object) this.frame.plotSettings.title));
		ht.put(messages[119], (String)AppUtils.deepCopy((Object) this.frame.plotSettings.subtitle));
		ht.put(messages[73], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.plotSettings.textSize)));
		sd.applyValues(ht);
		sd.setVisible(true);
		if (sd.accepted) {
			Hashtable newHT = sd.collectValues();
			this.frame.plotSettings.title = AppUtils.getString(newHT, messages[17], this.frame.plotSettings.title);
			this.frame.plotSettings.subtitle = AppUtils.getString(newHT, messages[183], this.frame.plotSettings.subtitle);
			this.frame.plotSettings.textSize = AppUtils.getDouble(newHT, messages[33], this.frame.plotSettings.textSize);
			this.frame.libraryView.panel.refresh();
			this.frame.refreshView();
		}
	}

	// edit the p port settings
	public void editPort() {
		ConfigDialog sd = new ConfigDialog(this.frame);
		Hashtable ht = new Hashtable();
		// All six grid fields are edited together, including the range text and the x grid that
		// exportGraph uses; the scale layout is updated before the view refresh.
		ht.put(messages[200], (String)AppUtils.deepCopy((Object) this.frame.gridSettings.rangeText));
		ht.put(messages[167], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.gridSettings.rangeStart)));
		ht.put(messages[190], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.gridSettings.rangeEnd)));
		ht.put(messages[96], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.gridSettings.gridStep)));
		ht.put(messages[197], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.gridSettings.gridStart)));
		ht.put(messages[88], (Integer) AppUtils.deepCopy(Integer.valueOf(this.frame.gridSettings.gridCount)));
		sd.applyValues(ht);
		sd.setVisible(true);
		if (sd.confirmed) {
			Hashtable newHT = sd.collectValues();
			this.frame.gridSettings.rangeText = AppUtils.getString(newHT, messages[129], this.frame.gridSettings.rangeText);
			this.frame.gridSettings.rangeStart = AppUtils.getInteger(newHT, messages[85], this.frame.gridSettings.rangeStart);
			this.frame.gridSettings.rangeEnd = AppUtils.getInteger(newHT, messages[51], this.frame.gridSettings.rangeEnd);
			this.frame.gridSettings.gridStep = AppUtils.getDouble(newHT, messages[122], this.frame.gridSettings.gridStep);
			this.frame.gridSettings.gridCount = AppUtils.getInteger(newHT, messages[79], this.frame.gridSettings.gridCount);
			this.frame.gridSettings.gridStart = AppUtils.getDouble(newHT, messages[146], this.frame.gridSettings.gridStart);
			this.frame.scalePanel.updateLayout();
			this.frame.refreshView();
		}
	}

	// edit the p port calibration constants
	public void editCalibration() {
		CalibrationDialog cd = new CalibrationDialog(this.frame);
		Hashtable ht = new Hashtable();
		// Only visualizer.limit and visualizer.scale are edited; each keeps its value when its key
		// is absent from the result.
		ht.put(messages[28], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.visualizer.limit)));
		ht.put(messages[165], (Double) AppUtils.deepCopy(Double.valueOf(this.frame.visualizer.scale)));
		cd.applyValues(ht);
		cd.setVisible(true);
		if (cd.accepted) {
			Hashtable newHT = cd.collectValues();
			this.frame.visualizer.limit = AppUtils.getDouble(newHT, messages[81], this.frame.visualizer.limit);
			this.frame.visualizer.scale = AppUtils.getDouble(newHT, messages[132], this.frame.visualizer.scale);
			this.frame.refreshView();
		}
	}

	// select the component size
	private void selectSize(String size) {
		// Every item whose text equals size exactly is checked and all others unchecked, so the
		// caller must pass the same text as a size item for a check to show.
		for (int i = 0; i < this.sizeItems.length; i++) {
			boolean select = size.equals(this.sizeItems[i].getText());
			if (select) {
				this.sizeItems[i].setSelected(true);
			} else {
				this.sizeItems[i].setSelected(false);
			}
		}
		if (size.contains("")) {
			// The text is parsed by AppUtils.parseDimension and becomes the new frame size.
			Dimension d = AppUtils.parseDimension(size);
			this.frame.setSize(d);
		}
	}

	// open the given link
	private void openHelp(String s) {
		// The string is passed unchanged to BrowserLauncher.openUrl.
		BrowserLauncher.openUrl(s);
	}

	private void showAbout() {
		HelpDialog ad = new HelpDialog(this.frame);
		ad.setVisible(true);
	}

	// access to the private commands for the menu actions
	static boolean callSaveFileAs(Flags menuBar) {
		// Each forwarder calls the matching private method on the menu bar it is given, so callers
		// need a Flags instance but no access to its private members.
		return menuBar.saveFileAs();
	}

	static void callLoadFile(Flags menuBar, String filePath) {
		menuBar.loadFile(filePath);
	}

	static void callEditColors(Flags menuBar) {
		menuBar.editColors();
	}

	static void callEditList(Flags menuBar) {
		menuBar.editList();
	}

	static void callEditSettings(Flags menuBar) {
		menuBar.editSettings();
	}

	static void callExportGraph(Flags menuBar) {
		menuBar.exportGraph();
	}

	static void callEditXYValues(Flags menuBar) {
		menuBar.editXYValues();
	}

	static void callEditPaths(Flags menuBar) {
		menuBar.editPaths();
	}

	static void callSelectSize(Flags menuBar, String size) {
		menuBar.selectSize(size);
	}

	static void callOpenHelp(Flags menuBar, String s) {
		menuBar.openHelp(s);
	}

	static void callShowAbout(Flags menuBar) {
		menuBar.showAbout();
	}

	public static void setBuffer(int[] paramArrn) {
		// Replaces the buffer for every instance at once; passing null switches toggleScreenshots
		// and exportScreenshots to their other branch.
		Flags.buffer = paramArrn;
	}

	public static int[] getBuffer() {
		return buffer;
	}

	static {
		// Fills the 214 message slots in order: two encoded blocks are read chunk by chunk, and
		// each chunk becomes one string.
		String[] arrstring = new String[214];
		int n = 0;
		String string = "";
		// n2 is the length of the block being read; a new chunk is started only while pos stays
		// inside it.
		int n2 = "".length();
		// The buffer is set here, before any message exists, so getBuffer returns a non-null array
		// once the class is initialized.
		Flags.setBuffer(new int[1]);
		// The first block starts with a 40-character chunk and key 40.
		int chunkLength = 40;
		int key = 40;
		boolean lastBlock = false;
		// pos starts at -1 because each pass first steps over one character, which after the first
		// chunk is the length prefix of the next.
		int pos = -1;
		while (true) {
			pos++;
			char[] arrc = string.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				// Each character is XORed with key ^ mask, the mask cycling through seven values
				// by position; in the first block position 0 uses 40 ^ 13 = 37, and position 8
				// gives 8 % 7 = 1, so 40 ^ 117 = 93.
				switch (j % 7) {
				case 0: {
					mask = 13;
					break;
				}
				case 1: {
					mask = 117;
					break;
				}
				case 2: {
					mask = 89;
					break;
				}
				case 3: {
					mask = 123;
					break;
				}
				case 4: {
					mask = 56;
					break;
				}
				case 5: {
					mask = 30;
					break;
				}
				default: {
					mask = 97;
				}
				}
				arrc[j] = (char)(arrc[j] ^ (key ^ mask));
				j++;
			} while (j < arrc.length);
			// Strings are interned and stored in the order produced, so a message's index is its
			// position across both blocks.
			arrstring[n++] = new String(arrc).intern();
			// After a chunk, pos points at the character holding the next chunk's length.
			pos += chunkLength;
			if (pos < n2) {
				// the next character holds the length of the following chunk
				chunkLength = string.charAt(pos);
				continue;
			}
			// When the first block is used up, the second starts with key 121 and a 16-character
			// first chunk; when the second is used up, the loop ends.
			if (lastBlock) {
				break;
			}
			// continue with the second block of strings
			lastBlock = true;
			string = "";
			n2 = "".length();
			chunkLength = 16;
			key = 121;
			pos = -1;
		}
		// Assigned once here, so the constructor and every command can index messages only after
		// this block has run.
		messages = arrstring;
	}

	/**
	 * Casts the throwable to the type parameter T, which is erased at run time, so checked
	 * exceptions pass through without a throws clause at the call site; the method never returns
	 * normally.
	 */
	private static <T extends Throwable>RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}


}
