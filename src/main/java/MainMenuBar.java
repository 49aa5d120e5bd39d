import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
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

public class MainMenuBar extends JMenuBar {
	MainFrame frame;
	boolean updating = true;
	JMenu fileMenu = new JMenu(strings[4]);
	JMenu editMenu = new JMenu(strings[126]);
	JMenu viewMenu = new JMenu(strings[67]);
	JMenu toolsMenu = new JMenu(strings[55]);
	JMenu insertMenu = new JMenu(strings[68]);
	JMenu windowSizeMenu = new JMenu(strings[169]);
	JMenu optionsMenu = new JMenu(strings[170]);
	Action newAction = new DeferredActionD(this);
	JMenuItem newItem = new JMenuItem(newAction);
	Action openAction = new OpenAction(this);
	JMenuItem openItem = new JMenuItem(openAction);
	Action saveAction = new SaveAction(this);
	JMenuItem saveItem = new JMenuItem(saveAction);
	Action saveAsAction = new SaveAsAction(this);
	JMenuItem saveAsItem = new JMenuItem(saveAsAction);
	Action exitAction = new QuitAction(this);
	JMenuItem exitItem = new JMenuItem(exitAction);
	Action recentAction = new RecentFileAction(this);
	JMenuItem[] recentItems = new JMenuItem[5];
	Action layoutAction = new LayoutAction(this);
	JMenuItem layoutItem = new JMenuItem(layoutAction);
	Action copyAction = new CopyAction(this);
	JMenuItem copyItem = new JMenuItem(copyAction);
	Action screenshotAction = new ScreenshotAction(this);
	JMenuItem screenshotItem = new JMenuItem(screenshotAction);
	Action unitsAction = new UnitsAction(this);
	JMenuItem unitsItem = new JMenuItem(unitsAction);
	Action samplingAction = new SamplingAction(this);
	JMenuItem samplingItem = new JMenuItem(samplingAction);
	Action localeAction = new LocaleAction(this);
	 JCheckBoxMenuItem[] localeItems = new JCheckBoxMenuItem[AppConfig.localeNames.length];
	 Action sessionAction = new SessionAction(this);
	 public JMenuItem sessionItem = new JMenuItem(sessionAction);
	 Action notesAction = new DeferredActionU(this);
	 public JMenuItem notesItem = new JMenuItem(notesAction);
	 Action levelAction = new DeferredActionV(this);
	 public JMenuItem levelItem = new JMenuItem(levelAction);
	 Action configAction = new DeferredActionB(this);
	 public JMenuItem configItem = new JMenuItem(configAction);
	 Action pictureAction = new PictureAction(this);
	 JMenuItem pictureItem = new JMenuItem(pictureAction);
	 Action noteAction = new StartAction(this);
	 JMenuItem noteItem = new JMenuItem(noteAction);
	 Action zoomAction = new ZoomAction(this);
	 JMenuItem zoomItem = new JMenuItem(zoomAction);
	 Action gridAction = new GridAction(this);
	 JMenuItem gridItem = new JMenuItem(gridAction);
	 Action interpolationAction = new InterpolationAction(this);
	 JMenuItem interpolationItem = new JMenuItem(interpolationAction);
	 Action metadataAction = new MetadataAction(this);
	 JMenuItem metadataItem = new JMenuItem(metadataAction);
	 Action displayAction = new DeferredActionA(this);
	 JMenuItem displayItem = new JMenuItem(displayAction);
	 Action checkUpdatesAction = new DeferredActionL(this);
	 JMenuItem checkUpdatesItem = new JMenuItem(checkUpdatesAction);
	 Action sizeAction = new SizeAction(this);
	 public JCheckBoxMenuItem[] sizeItems = new JCheckBoxMenuItem[AppConfig.keyNames.length];
	 Action helpAction = new HelpAction(this);
	 JMenuItem helpItem = new JMenuItem(helpAction);
	 Action aboutAction = new AboutAction(this);
	 JMenuItem aboutItem = new JMenuItem(aboutAction);
	 Action licenseAction = new DeferredActionP(this);
	 JMenuItem licenseItem = new JMenuItem(licenseAction);
	 Action updateAction = new UpdateAction(this);
	 JMenuItem updateItem = new JMenuItem(updateAction);
	 Action titleInfoAction = new TitleInfoAction(this);
	 JMenuItem titleInfoItem = new JMenuItem(titleInfoAction);

	private static int flowFlag;
	private static final String[] strings;

	// Decodes the string table from two blobs of length-prefixed segments.
	static {
		String[] table = new String[221];
		int count = 0;
		String blob = "";
		int blobLength = blob.length();
		char segmentLength = '\u001c';
		int pos = -1;
		setFlowFlag(0);
		boolean secondBlob = false;
		while (true) {
			pos++;
			table[count++] = decodeSegment(blob.substring(pos, pos + segmentLength));
			pos += segmentLength;
			if (pos < blobLength) {
				segmentLength = blob.charAt(pos);
				continue;
			}
			if (secondBlob)
				break;
			secondBlob = true;
			blob = "";
			blobLength = blob.length();
			segmentLength = '\u0003';
			pos = -1;
		}
		strings = table;
	}

	private static String decodeSegment(String segment) {
		char[] chars = segment.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int key;
			switch (j % 7) {
			case 0:
				key = 59;
				break;
			case 1:
				key = 24;
				break;
			case 2:
				key = 117;
				break;
			case 3:
				key = 117;
				break;
			case 4:
				key = 66;
				break;
			case 5:
				key = 74;
				break;
			default:
				key = 26;
				break;
			}
			chars[j] = (char) (chars[j] ^ (75 ^ key));
		}
		return new String(chars).intern();
	}
	
	public MainMenuBar(MainFrame appFrame) {
		frame = appFrame;
		super.setBorder(null);
		super.setBackground(Theme.menuBackground);
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		try {
			initMenus();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		updating = false;
	}

	private void initMenus() {
		super.add(fileMenu);
		fileMenu.setBackground(Theme.menuBackground);
		newItem.setText(strings[195]);
		newItem.setIcon(Icons.newIcon);
		newItem.setAccelerator(KeyStroke.getKeyStroke(78, 2));
		fileMenu.add(newItem);
		openItem.setText(strings[198]);
		openItem.setIcon(Icons.openIcon);
		openItem.setAccelerator(KeyStroke.getKeyStroke(79, 2));
		fileMenu.add(openItem);
		fileMenu.addSeparator();
		saveItem.setText(strings[44]);
		saveItem.setIcon(Icons.saveIcon);
		saveItem.setAccelerator(KeyStroke.getKeyStroke(83, 2));
		fileMenu.add(saveItem);
		saveAsItem.setText(strings[160]);
		saveAsItem.setIcon(Icons.blankIcon);
		fileMenu.add(saveAsItem);
		fileMenu.addSeparator();
		for (int i = 0; i < recentItems.length; i++) {
			recentItems[i] = new JMenuItem();
			fileMenu.add(recentItems[i]);
			recentItems[i].setVisible(false);
			recentItems[i].addActionListener(recentAction);
		}
		fileMenu.addSeparator();
		exitItem.setText(strings[157]);
		exitItem.setIcon(Icons.exitIcon);
		exitItem.setAccelerator(KeyStroke.getKeyStroke(115, 8));
		fileMenu.add(exitItem);
		super.add(editMenu);
		editMenu.setBackground(Theme.menuBackground);
		editMenu.add(layoutItem);
		layoutItem.setText(strings[87]);
		layoutItem.setIcon(Icons.layoutIcon);
		copyItem.setText(strings[147]);
		copyItem.setIcon(Icons.copyIcon);
		copyItem.setAccelerator(KeyStroke.getKeyStroke(67, 2));
		editMenu.add(copyItem);
		editMenu.addSeparator();
		screenshotItem.setText(strings[182]);
		screenshotItem.setIcon(Icons.blankIcon);
		editMenu.add(screenshotItem);
		super.add(viewMenu);
		viewMenu.setBackground(Theme.menuBackground);
		unitsItem.setText(strings[158]);
		unitsItem.setIcon(Icons.blankIcon);
		viewMenu.add(unitsItem);
		viewMenu.addSeparator();
		samplingItem.setText(strings[178]);
		samplingItem.setIcon(Icons.blankIcon);
		viewMenu.add(samplingItem);
		viewMenu.addSeparator();
		for (int i = 0; i < localeItems.length; i++) {
			localeItems[i] = new JCheckBoxMenuItem(localeAction);
			localeItems[i].setText(AppConfig.localeNames[i]);
			viewMenu.add(localeItems[i]);
		}
		super.add(toolsMenu);
		toolsMenu.setBackground(Theme.menuBackground);
		levelItem.setText(strings[204]);
		levelItem.setIcon(Icons.blankIcon);
		toolsMenu.add(levelItem);
		sessionItem.setText(strings[150]);
		sessionItem.setIcon(Icons.sessionIcon);
		toolsMenu.add(sessionItem);
		notesItem.setText(strings[92]);
		notesItem.setIcon(Icons.notesIcon);
		toolsMenu.add(notesItem);
		configItem.setText(strings[74]);
		configItem.setIcon(Icons.blankIcon);
		toolsMenu.add(configItem);
		super.add(insertMenu);
		insertMenu.setBackground(Theme.menuBackground);
		zoomItem.setText(strings[205]);
		zoomItem.setIcon(Icons.blankIcon);
		insertMenu.add(zoomItem);
		gridItem.setText(strings[88]);
		gridItem.setIcon(Icons.blankIcon);
		insertMenu.add(gridItem);
		insertMenu.addSeparator();
		interpolationItem.setText(strings[174]);
		interpolationItem.setIcon(Icons.blankIcon);
		insertMenu.add(interpolationItem);
		insertMenu.addSeparator();
		metadataItem.setText(strings[31]);
		metadataItem.setIcon(Icons.blankIcon);
		insertMenu.add(metadataItem);
		displayItem.setText(strings[93]);
		displayItem.setIcon(Icons.blankIcon);
		insertMenu.add(displayItem);
		checkUpdatesItem.setText(strings[63]);
		checkUpdatesItem.setIcon(Icons.blankIcon);
		insertMenu.add(checkUpdatesItem);
		insertMenu.addSeparator();
		pictureItem.setText(strings[99]);
		pictureItem.setIcon(Icons.blankIcon);
		insertMenu.add(pictureItem);
		insertMenu.addSeparator();
		noteItem.setText(strings[134]);
		noteItem.setIcon(Icons.blankIcon);
		insertMenu.add(noteItem);
		super.add(windowSizeMenu);
		windowSizeMenu.setBackground(Theme.menuBackground);
		for (int i = 0; i < sizeItems.length; i++) {
			sizeItems[i] = new JCheckBoxMenuItem(sizeAction);
			String sizeName = AppConfig.keyNames[i];
			sizeItems[i].setText(sizeName);
			sizeItems[i].setSelected(false);
			windowSizeMenu.add(sizeItems[i]);
		}
		super.add(optionsMenu);
		optionsMenu.setBackground(Theme.menuBackground);
		helpItem.setText(strings[191]);
		helpItem.setIcon(Icons.helpIcon);
		helpItem.setAccelerator(KeyStroke.getKeyStroke(112, 0));
		optionsMenu.add(helpItem);
		optionsMenu.addSeparator();
		aboutItem.setText(strings[78]);
		aboutItem.setIcon(Icons.blankIcon);
		optionsMenu.add(aboutItem);
		updateItem.setText(strings[73]);
		updateItem.setIcon(Icons.blankIcon);
		optionsMenu.add(updateItem);
		optionsMenu.addSeparator();
		licenseItem.setText(strings[95]);
		licenseItem.setIcon(Icons.blankIcon);
		optionsMenu.add(licenseItem);
		titleInfoItem.setText(new StringBuilder(strings[139]).append(AppConfig.title).append(strings[125]).toString());
		titleInfoItem.setIcon(Icons.blankIcon);
		optionsMenu.add(titleInfoItem);
	}

	public void refreshAll() {
		updating = true;
		updateRecentFiles();
		updateLevelChecks();
		updateSizeChecks();
		updating = false;
	}

	public void updateRecentFiles() {
		for (int i = 0; i < recentItems.length; i++)
			try {
				String fileName = (String) AppConfig.history.get(i);
				recentItems[i].setText(new StringBuilder().append(String.valueOf(i + 1)).append(" ").append(fileName).toString());
				recentItems[i].setVisible(true);
			} catch (Exception ex) {
				recentItems[i].setText("");
				recentItems[i].setVisible(false);
			}
	}

	public void updateSizeChecks() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		int frameWidth = frame.getWidth();
		int frameHeight = frame.getHeight();
		for (int n = 0; n < sizeItems.length; n++) {
			String sizeText = sizeItems[n].getText();
			String[] sizeParts = sizeText.split("");
			int itemWidth = Integer.valueOf(sizeParts[0]).intValue();
			int itemHeight = Integer.valueOf(sizeParts[1]).intValue();
			if ((itemWidth > screenWidth) || (itemHeight > screenHeight)) {
				sizeItems[n].setVisible(false);
				sizeItems[n].setSelected(false);
			} else {
				sizeItems[n].setVisible(true);
			}
			if ((itemWidth == frameWidth) && (itemHeight == frameHeight) && (sizeItems[n].isVisible()))
				sizeItems[n].setSelected(true);
			else
				sizeItems[n].setSelected(false);
		}
	}

	private void updateLevelChecks() {
		for (int i = 0; i < localeItems.length; i++) {
			boolean selected = (frame.mode == i) == true;
			localeItems[i].setSelected(selected);
		}
	}

	public void closeWorkspace() {
		if (AppConfig.unsavedChanges) {
			boolean proceed = confirmDiscard();
			if (!proceed)
				return;
		}
		frame.resetState();
	}

	public void openFile() {
		if (AppConfig.unsavedChanges)
			confirmDiscard();
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(AppConfig.workFolder));
		FileNameExtensionFilter filter = new FileNameExtensionFilter(strings[65], new String[] { strings[25] });
		chooser.setFileFilter(filter);
		String fileName = null;
		int result = chooser.showOpenDialog(frame);
		if (result == 0) {
			fileName = chooser.getSelectedFile().getPath();
			openPath(fileName);
			frame.addRecentFile(fileName);
		}
	}

	private boolean confirmDiscard() {
		MessageDialog dialog = new MessageDialog(frame, strings[211], 240, 90);
		dialog.showConfirm(strings[202], true);
		if (dialog.cancelled)
			return save();
		if (dialog.modal)
			return false;
		return true;
	}

	private void openPath(String fileName) {
		if (AppConfig.unsavedChanges) {
			boolean proceed = confirmDiscard();
			if (!proceed)
				return;
		}
		if (fileName == null)
			return;
		if (!new File(fileName).exists()) {
			new MessageDialog(frame, strings[207], 400, 100).showMessage(new StringBuilder(strings[103]).append(fileName).toString());
			return;
		}
		Hashtable state = null;
		try {
			state = LegacyDataIO.readHashtable(fileName);
		} catch (Exception ex) {
		}
		if (state != null) {
			AppConfig.currentFile = fileName;
			frame.restoreState(state);
		} else
			new MessageDialog(frame, strings[163], 400, 100).showMessage(new StringBuilder(strings[19]).append(fileName).toString());
	
		frame.addRecentFile(fileName);
	}

	public boolean save() {
		if (AppConfig.currentFile == null)
			return saveAs();
		frame.saveStateToFile(AppConfig.currentFile);
		return !AppConfig.unsavedChanges;
	}

	private boolean saveAs() {
		JFileChooser chooser = new JFileChooser();
		try {
			String startPath = AppConfig.workFolder;
			if (AppConfig.currentFile != null)
				startPath = AppConfig.currentFile;
			chooser.setCurrentDirectory(new File(startPath));
			chooser.setDialogTitle(strings[1]);
			FileNameExtensionFilter filter = new FileNameExtensionFilter(strings[186], new String[] { strings[9]});
			chooser.setFileFilter(filter);
			int result = chooser.showSaveDialog(frame);
			if (result == 0) {
				String fileName = chooser.getSelectedFile().getPath();
				if (!fileName.endsWith(strings[213]))
					fileName = new StringBuilder().append(fileName).append(strings[119]).toString();
				if (new File(fileName).exists()) {
					MessageDialog dialog = new MessageDialog(frame, strings[164], 400, 100);
					dialog.showConfirm(new StringBuilder().append(fileName).append(strings[177]).toString(), false);
					if (dialog.cancelled) {
						AppConfig.currentFile = fileName;
						frame.updateTitle();
						frame.addRecentFile(AppConfig.currentFile);
						return save();
					}
					return saveAs();
				}
				AppConfig.currentFile = fileName;
				frame.updateTitle();
				frame.addRecentFile(AppConfig.currentFile);
				return save();
			}
		} catch (Exception ex) {
			new MessageDialog(frame, strings[84], 300, 90).showMessage(strings[123]);
			return false;
		}
		return false;
	}

	public void exit() {
		boolean proceed = true;
		if (AppConfig.unsavedChanges)
			proceed = confirmDiscard();
		if (!proceed)
			return;
		frame.saveStateToFile(new StringBuilder().append(UiHelper.withTrailingSeparator(AppConfig.tempDir)).append(strings[203]).toString());
		frame.saveWindowSettings();
		System.exit(0);
	}

	private void showPreferences() {
		Hashtable resources = (Hashtable) UiHelper.deepCopy(AppConfig.resources);
		AppearanceDialog dialog = new AppearanceDialog(
				frame, resources);
		dialog.setVisible(true);
		if (dialog.accepted) {
			AppConfig.resources = dialog.settings;
			new MessageDialog(frame, strings[89], 300, 100).showMessage(strings[40]);
			frame.rebuildMenu();
		}
	}

	public void copyScreenshot() {
		try {
			frame.setCursor(Cursor.getPredefinedCursor(3));
			Robot robot = new Robot();
			Rectangle bounds = new Rectangle();
			bounds.setSize(frame.getWidth(), frame.getHeight());
			bounds.setLocation(frame.getLocationOnScreen());
			BufferedImage image = robot
					.createScreenCapture(bounds);
			ImageTransfer transferable = new ImageTransfer(
					image);
			Toolkit.getDefaultToolkit().getSystemClipboard()
					.setContents(transferable, null);
			frame.setCursor(Cursor.getPredefinedCursor(0));
		} catch (Exception ex) {
			frame.setCursor(Cursor.getPredefinedCursor(0));
		}
	}

	private void showProperties() {
		PropertyDialog dialog = new PropertyDialog(frame);
		dialog.setRecords(frame.rockCatalog.entries);
		dialog.setVisible(true);
		if (dialog.confirmed) {
			dialog.applyRows(frame.rockCatalog.entries);
			frame.rockCatalog.indexEntries();
			frame.topPanel.reloadNameCombo();
			frame.topLeftPanel.refresh();
			frame.refreshPanels();
			frame.rockCatalog.save();
		}
	}

	private void showLayoutDialog() {
		SettingsDialog5 dialog = new SettingsDialog5(frame);
		dialog.loadFromSettings();
		dialog.setVisible(true);
		if (dialog.cancelled) {
			dialog.saveToSettings();
			frame.topPanel.updateEditableState();
			frame.refreshPanels();
		}
	}

	public void resetIcons() {
		frame.toolBar.sessionButton.setIcon(Icons.recordIcon);
		frame.toolBar.sessionButton.setRolloverIcon(Icons.recordRolloverIcon);
		frame.toolBar.sessionButton.setToolTipText(strings[112]);
	
		if (AppConfig.footerText == null) {
			MessageDialog dialog = new MessageDialog(frame, strings[206], 300, 120);
			dialog.showInput(strings[49], "");
			String sessionName = dialog.getInputText();
			if ((sessionName == null) || (sessionName.equals(""))) {
				MessageDialog cancelDialog = new MessageDialog(frame, strings[86], 320, 90);
				sessionItem.setText(strings[152]);
				cancelDialog.showMessage(strings[79]);
				return;
			}
			String folderName = UiHelper.withTrailingSeparator(FileParseUtils.sanitize(sessionName));
			AppConfig.footerText = sessionName;
			AppConfig.recentFiles = new Vector();
			AppConfig.configFile = new File(new StringBuilder().append(AppConfig.javaHome).append(folderName).toString());
			if (AppConfig.configFile.exists())
				FileParseUtils.deleteRecursively(AppConfig.configFile);
			AppConfig.configFile.mkdir();
			sessionItem.setText(new StringBuilder().append(strings[42]).append(AppConfig.footerText).toString());
			frame.toolBar.sessionButton.setIcon(Icons.recordingIcon);
			frame.toolBar.sessionButton.setRolloverIcon(Icons.recordingIcon);
			frame.toolBar.sessionButton.setToolTipText(strings[102]);
		} else {
			AppConfig.footerText = null;
			AppConfig.footerText = null;
			AppConfig.configFile = null;
			sessionItem.setText(strings[6]);
			frame.toolBar.sessionButton.setIcon(Icons.recordIcon);
			frame.toolBar.sessionButton.setRolloverIcon(Icons.recordRolloverIcon);
			frame.toolBar.sessionButton.setToolTipText(strings[197]);
		}
		frame.updateStatusBar();
	}

	public void selectLevel(String localeName) {
		if (updating)
			return;
		int index = -99;
		for (int j = 0; j < AppConfig.localeNames.length; j++)
			if (localeName.equals(AppConfig.localeNames[j]) == true) {
				index = j;
				break;
			}
		if (index == -99)
			return;
		if (index == frame.mode)
			return;
		frame.mode = index;
		updating = true;
		updateLevelChecks();
		frame.toolBar.refresh();
		updating = false;
		frame.refreshAll();
	}

	public void showNotes() {
		MessageDialog dialog = new MessageDialog(frame, strings[108], 420, 120);
		dialog.showInput(strings[189], AppConfig.emptyText);
		AppConfig.emptyText = dialog.getInputText();
		frame.updateStatusBar();
	}

	public void showTitleEditor() {
		if (AppConfig.footerText == null) {
			chooseExportFilter();
			return;
		}
		String savedTitle = frame.getTitle();
		MessageDialog dialog = new MessageDialog(frame, new StringBuilder(strings[118]).append(AppConfig.footerText).toString(), 400, 120);
		dialog.showInput(strings[210], "");
		String shotName = dialog.getInputText();
		if ((shotName == null) || (shotName.equals(""))) {
			new MessageDialog(frame, strings[23], 320, 90).showMessage(strings[180]);
			return;
		}
		String safeName = FileParseUtils.sanitize(shotName);
		frame.setTitle(new StringBuilder(AppConfig.footerText).append(strings[136]).append(shotName).toString());
		ScreenCapture.saveScreenshotWithName(frame.getBounds(), UiHelper.withTrailingSeparator(AppConfig.configFile.getAbsolutePath()), safeName,
				AppConfig.sessionId);
		frame.setTitle(savedTitle);
	}

	private void chooseExportFilter() {
		frame.setCursor(Cursor.getPredefinedCursor(3));
		ScreenCapture.saveScreenshot(frame.getBounds(), AppConfig.sessionId);
		File captureFile = new File(new StringBuilder().append(strings[58]).append(AppConfig.sessionId).toString());
		frame.setCursor(Cursor.getPredefinedCursor(0));

		ExtensionFileFilter firstFilter = new ExtensionFileFilter(strings[127], strings[34]);
		ExtensionFileFilter secondFilter = new ExtensionFileFilter(strings[60], strings[199]);
		ExtensionFileFilter thirdFilter = new ExtensionFileFilter(strings[11], strings[128]);

		try {
			JFileChooser chooser = new JFileChooser();
			chooser.addChoosableFileFilter(firstFilter);
			chooser.addChoosableFileFilter(secondFilter);
			chooser.addChoosableFileFilter(thirdFilter);
			if (AppConfig.sessionId.equals(strings[24])) {
				chooser.setFileFilter(secondFilter);
			} else if (AppConfig.sessionId.equals(strings[124])) {
				chooser.setFileFilter(thirdFilter);
			} else {
				chooser.setFileFilter(firstFilter);
			}
			String startFolder = AppConfig.classPath;
			chooser.setCurrentDirectory(new File(startFolder));
			chooser.setDialogTitle(strings[184]);
			int result = chooser.showSaveDialog(frame);
			if (result == 0) {
				String fileName = chooser.getSelectedFile().getPath();
				ExtensionFileFilter chosenFilter = (ExtensionFileFilter) chooser.getFileFilter();
				String extension = strings[106];
				if (chosenFilter == thirdFilter) {extension = strings[124];}
				if (chosenFilter == secondFilter) {extension = strings[24];}
				if (!fileName.endsWith(extension))
					fileName = new StringBuilder().append(fileName).append("").append(extension).toString();
				File targetFile = new File(fileName);
				boolean doExport = true;
				if (targetFile.exists()) {
					MessageDialog dialog = new MessageDialog(frame, strings[164], 600, 100);
					dialog.showConfirm(new StringBuilder().append(fileName).append(strings[56]).toString(), false);
					if (dialog.cancelled)
						doExport = true;
					else
						doExport = false;
				}
				if (doExport)
					FileParseUtils.copyFile(captureFile, targetFile);
				captureFile.delete();
			}
		} catch (Exception ex) {
			frame.setCursor(Cursor.getPredefinedCursor(0));
		}
		frame.setCursor(Cursor.getPredefinedCursor(0));
	}

	public void showSettings() {
		PropertiesDialog dialog = new PropertiesDialog(frame, false, false);
		Hashtable settings = new Hashtable();
		settings.put(strings[80], strings[2]);
		settings.put(strings[129], AppConfig.exportFolder);
		dialog.populate(settings);
		dialog.setVisible(true);
		if (!dialog.confirmed)
			return;
		dialog.collectValues(settings);
		String folder = UiHelper.getString(settings, strings[22], AppConfig.exportFolder);
		String baseName = UiHelper.getString(settings, strings[12], strings[131]);
		String extension = UiHelper.getString(settings, strings[168], strings[145]);
		folder = UiHelper.withTrailingSeparator(folder);
		boolean writeFirst = UiHelper.getBoolean(settings, strings[96], Boolean.valueOf(false)).booleanValue();
		boolean writeSecond = UiHelper.getBoolean(settings, strings[17], Boolean.valueOf(false)).booleanValue();
		boolean writeThird = UiHelper.getBoolean(settings, strings[185], Boolean.valueOf(false)).booleanValue();
		String firstFile = new StringBuilder().append(folder).append(baseName).append(strings[167]).append(extension).toString();
		String secondFile = new StringBuilder().append(folder).append(baseName).append(strings[215]).append(extension).toString();
		String thirdFile = new StringBuilder().append(folder).append(baseName).append(strings[161]).append(extension).toString();
		int fileCount = 0;
		Vector failures = new Vector();
		if (writeFirst) {
			if (exportRayData(frame.modeZeroController.firstPath, firstFile, strings[41])) {
				fileCount++;
			} else {
				failures.add(strings[120]);
			}
		}
		if (writeSecond) {
			if (exportRayData(frame.modeZeroController.secondPath, secondFile, strings[146])) {
				fileCount++;
			} else {
				failures.add(strings[72]);
			}
		}
		if (writeThird) {
			if (exportRayData(frame.modeZeroController.thirdPath, thirdFile, strings[77])) {
				fileCount++;
			} else {
				failures.add(strings[113]);
			}
		}
		if (fileCount == 0) {
			new MessageDialog(frame, strings[81], 240, 90).showMessage(strings[10]);
			return;
		}
		String message = strings[20];
		if (fileCount > 1)
			message = new StringBuilder().append(String.valueOf(fileCount)).append(strings[90]).toString();
		new MessageDialog(frame, strings[115], 240, 90).showMessage(message);
	}

	private boolean exportRayData(RayPathCalculator recordLoader, String out,
			String label) {
		GraphPanel2 plotPanel = frame.modeZeroPanel.primary;
		if (label.equalsIgnoreCase(strings[219]))
			plotPanel = frame.modeZeroPanel.tertiary;
		else if (label.equalsIgnoreCase(strings[181]))
			plotPanel = frame.modeZeroPanel.secondary;
		DataFile ds = new DataFile(out);
		ds.header = new DataHeader(out);
		ds.header.formatCode = 5;
		int traceCount =  recordLoader.rayPaths.length;
		if (plotPanel.seriesValues != null) {
			traceCount += plotPanel.seriesValues.length;
		}
		ds.header.traceCount = (short) traceCount;
		int sampleCount = recordLoader.pointCount;
		ds.header.samplesPerTrace = (short) sampleCount;
		ds.header.sampleInterval = (short) (frame.waveform.period * 1000000.0D);
	
		String headerText = new StringBuilder("").append(strings[209]).append(label.toUpperCase()).append(strings[104]).toString();
		headerText = new StringBuilder().append(headerText).append(AppConfig.title).append(strings[133]).toString();
		headerText = new StringBuilder().append(headerText).append(AppConfig.dateFormat.format(new Date())).toString();
		headerText = new StringBuilder().append(headerText).append(strings[39]).append(strings[140]).toString();
		headerText = new StringBuilder().append(headerText).append(UiHelper.formatDouble(frame.angleRange.baseValue, 0)).append(strings[29]).append(UiHelper.formatDouble(frame.angleRange.baseValue + frame.angleRange.stepSize * frame.angleRange.count, 0)).append(strings[154]).append(frame.angleRange.stepSize).append(strings[144]).toString();
		headerText = new StringBuilder().append(headerText).append(strings[39]).append(strings[192]).append(frame.waveform.describe()).toString();
		headerText = new StringBuilder().append(headerText).append(strings[39]).append(strings[3]).append(frame.exportSettings.mode).toString();
	
		if (plotPanel.seriesValues != null) {
			int k = 0;
			for (k = 0; k < plotPanel.seriesValues.length; k++)
				headerText = new StringBuilder().append(headerText).append(strings[173]).append(recordLoader.rayPaths.length + 1 + k).append(strings[52]).append(plotPanel.seriesNames[k]).toString();
		}
		ds.header.textLines = applyLanguage(headerText);
		ds.header.setFileName(out);
		ds.writeHeader();
		Object[] rayPaths = recordLoader.rayPaths;
		boolean success = true;
		// Any failure stops writing the remaining traces.
		for (int m = 0; m < rayPaths.length; m++) {
			float[] samples;
			try {
				double[] values = (double[]) rayPaths[m];
				samples = new float[sampleCount];
	
				for (int k = 0; k < values.length; k++)
					samples[k] = (float) values[k];
				DataRecord ps = new DataRecord();
				ps.traceNumber = (m + 1);
				try {
					ds.writeRecord(m, ps);
				} catch (Exception ex) {
					success = false;
					System.out.println(new StringBuilder(strings[50]).append(m).toString());
					break;
				}
			} catch (Exception ex) {
				success = false;
				System.out.println(new StringBuilder(strings[194]).append(m).toString());
				break;
			}
			try {
				ds.writeTrace(m, samples);
			} catch (Exception ex) {
				success = false;
				System.out.println(new StringBuilder(strings[57]).append(m).toString());
				break;
			}
		}
	
		if (plotPanel.seriesValues != null) {
			int traceIndex = recordLoader.rayPaths.length;
			try {
				for (int m = 0; m < plotPanel.seriesValues.length; m++) {
					double[] values = (double[]) plotPanel.seriesValues[m];
					float[] samples = new float[sampleCount];
					for (int k = 0; k < values.length; k++)
						samples[k] = (float) values[k];
					DataRecord ps = new DataRecord();
					ps.traceNumber = traceIndex;
					ds.writeRecord(traceIndex, ps);
					ds.writeTrace(traceIndex, samples);
					traceIndex++;
				}
			} catch (Exception ex) {
				success = false;
			}
		}
		ds.close();
		return success;
	}

	// Splits the header text into a fixed table of 40 lines, padded with empty strings.
	public String[] applyLanguage(String text) {
		String[] lines = new String[40];
		for (int m = 0; m < lines.length; m++) {
			lines[m] = "";
		}
	
		String[] parts = text.split(strings[109]);
	
		for (int m = 0; m < parts.length && m < lines.length; m++) {
			lines[m] = parts[m];
		}
	
		return lines;
	}

	private void exportData() {
		if (frame.modeOneController.primaryModel == null) {
			new MessageDialog(frame, "", 420, 100).showMessage(strings[162]);
			return;
		}
		Hashtable settings = UiHelper.getHashtable(AppConfig.resources, strings[26], new Hashtable());
		TableExportDialog d = new TableExportDialog(frame, strings[0],
				strings[22], strings[12], strings[110], strings[121], strings[130], strings[82], strings[85], strings[21]);
		d.populateRows(settings);
		d.setVisible(true);
		if (!d.confirmed)
			return;
		d.saveRows(settings);
	
		String folder = UiHelper.getString(settings, strings[22], AppConfig.workFolder);
		String tempName = UiHelper.getString(settings, strings[12], strings[33]);
		String tempSuffix = UiHelper.getString(settings, strings[110], strings[8]);
		String tempSep = UiHelper.getString(settings, strings[121], strings[59]);
		String sep = "";
		if (tempSep.contains("")) {
			sep = "";
		} else if (tempSep.contains("")) {
			sep = "";
		}
		String fileName = new StringBuilder().append(UiHelper.withTrailingSeparator(folder)).append(tempName).append("").append(tempSuffix).toString();
		int decimals = UiHelper.getInteger(settings, strings[130], Integer.valueOf(4)).intValue();
		Boolean exportCol1 = UiHelper.getBoolean(settings, strings[82], Boolean.valueOf(false));
		Boolean exportCol2 = UiHelper.getBoolean(settings, strings[85], Boolean.valueOf(false));
		Boolean exportCol3 = UiHelper.getBoolean(settings, strings[21], Boolean.valueOf(false));
		AppConfig.resources.put(strings[217], settings);
		double[] xValues = new double[frame.extraPanel.colorIndex];
		for (int k = 0; k < xValues.length; k++)
			xValues[k] = (frame.extraPanel.gridSpacing + k * frame.extraPanel.tickSpacing);
		String xCell = " ";
		String firstCell = " ";
		String secondCell = " ";
		String thirdCell = " ";
		String df = new SimpleDateFormat(strings[155]).format(new Date());
		Vector lines = new Vector();
		lines.add(new StringBuilder(strings[212]).append(AppConfig.title).append(strings[75]).append(df).toString());
		lines.add(new StringBuilder(strings[171]).append(frame.waveform.describe()).toString());
		if (frame.extraPanel.name.contains(strings[214])) {
			secondCell = new StringBuilder(strings[132]).append(UiHelper.formatDouble((double) frame.extraPanel.mode, 0)).append(strings[43]).append(UiHelper.formatDouble((double) frame.extraPanel.fontSize, 0)).append(strings[28]).toString();
		} else {
			secondCell = new StringBuilder(strings[46]).append(frame.extraPanel.name).append(strings[28]).toString();
		}
		lines.add(new StringBuilder(strings[53]).append(secondCell).toString());
		thirdCell = new StringBuilder(strings[64]).append(frame.extraPanel.labelMap.get(strings[83])).append("").append(sep).toString();
		if (exportCol1)
			thirdCell = new StringBuilder().append(thirdCell).append(strings[120]).toString();
		if ((exportCol2) || (exportCol3)) {
			thirdCell = new StringBuilder().append(thirdCell).append(sep).toString();
			if (exportCol2) {
				thirdCell = new StringBuilder().append(thirdCell).append(strings[72]).toString();
				if (exportCol3) {
					thirdCell = new StringBuilder().append(thirdCell).append(sep).append(strings[113]).toString();
				}
			}
			else if (exportCol3)
				thirdCell = new StringBuilder().append(thirdCell).append(strings[113]).toString();
		}
	
		lines.add(thirdCell);
		for (int m = 0; m < xValues.length; m++) {
			xCell = new StringBuilder().append(UiHelper.formatDouble(xValues[m], 3)).append(sep).toString();
			try {
				firstCell = UiHelper.formatDouble(frame.modeOneController.primaryModel.widths[m], decimals);
			} catch (Exception ex) {
				firstCell = " ";
			}
			try {
				secondCell = UiHelper.formatDouble(frame.modeOneController.secondaryModel.widths[m], decimals);
			} catch (Exception ex) {
				secondCell = " ";
			}
			try {
				thirdCell = UiHelper.formatDouble(frame.modeOneController.tertiaryModel.widths[m], decimals);
			} catch (Exception ex) {
				thirdCell = " ";
			}
			String line = xCell;
			if (exportCol1)
				line = new StringBuilder().append(line).append(firstCell).toString();
			
			if ((exportCol2) || (exportCol3)) {
				line = new StringBuilder().append(line).append(sep).toString();
				if (exportCol2) {
					line = new StringBuilder().append(line).append(secondCell).toString();
					if (exportCol3)
						line = new StringBuilder().append(line).append(sep)
								.append(thirdCell).toString();
				}
				else if (exportCol3)
					line = new StringBuilder().append(line).append(thirdCell).toString();
			}
			lines.add(line);
		}
		try {
			LegacyDataIO.saveLinesChecked(lines, fileName);
			new MessageDialog(frame, "", 340, 100).showMessage(new StringBuilder().append(strings[47]).append(fileName).toString());
		} catch (Exception ex) {
			new MessageDialog(frame, "", 260, 80).showMessage(strings[32]);
		}
	}

	private void showDimensions() {
		SettingsDialog dialog = new SettingsDialog(frame);
		dialog.loadSelections();
		dialog.setVisible(true);
		if (dialog.confirmed) {
			dialog.saveSelections();
			frame.refreshPanels();
		}
	}

	private void showDisplayOptions() {
		Hashtable settings = new Hashtable<String, String>();
		settings.put(strings[196], AppConfig.workFolder);
		settings.put(strings[15], AppConfig.javaHome);
		settings.put(strings[98], AppConfig.exportFolder);
		settings.put(strings[7], AppConfig.classPath);
		SettingsDialog6 dialog = new SettingsDialog6(frame);
		dialog.applyValues(settings);
		dialog.setLocation(UiHelper.centerDialogOnFrame(dialog, frame));
		dialog.setVisible(true);
		if (dialog.confirmed) {
			dialog.collectValues(settings);
			AppConfig.workFolder = UiHelper.getString(settings, strings[208], AppConfig.workFolder);
			AppConfig.javaHome = UiHelper.getString(settings, strings[97], AppConfig.javaHome);
			AppConfig.exportFolder = UiHelper.getString(settings, strings[176], AppConfig.exportFolder);
			AppConfig.classPath = UiHelper.getString(settings, strings[153], AppConfig.classPath);
			frame.saveWindowSettings();
		}
	}

	public void showGridSettings() {
		ValueEditDialog dialog = new ValueEditDialog(frame);
		Hashtable settings = new Hashtable();
		settings.put(strings[35], (Double) UiHelper.deepCopy(Double.valueOf(frame.angleRange.baseValue)));
		settings.put(strings[116], (Double) UiHelper.deepCopy(Double.valueOf(frame.angleRange.stepSize)));
		settings.put(strings[141], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.angleRange.count)));
		dialog.loadValues(settings);
		dialog.setVisible(true);
		if (dialog.accepted) {
			Hashtable newSettings = dialog.collectValues();
			frame.angleRange.baseValue = UiHelper.getDouble(newSettings, strings[142], Double.valueOf(frame.angleRange.baseValue));
			frame.angleRange.stepSize = UiHelper.getDouble(newSettings, strings[220], Double.valueOf(frame.angleRange.stepSize));
			frame.angleRange.count = UiHelper.getInteger(newSettings, strings[94], Integer.valueOf(frame.angleRange.count));
			frame.modeZeroPanel.content.refresh();
			frame.modeOnePanel.chartPanel.loadData();
			frame.refreshAll();
		}
	}

	public void showInterpolation() {
		SettingsDialog3 dialog = new SettingsDialog3(frame);
		Hashtable settings = new Hashtable();
		boolean isPlotCtrl = frame.mode == 1;
		if (isPlotCtrl) {
			settings.put(strings[175], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.extraPanel.decimals)));
			settings.put(strings[166], (Double) UiHelper.deepCopy(Double.valueOf(frame.extraPanel.lineWidth)));
		} else {
			settings.put(strings[179], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.stepCount)));
			settings.put(strings[107], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.stepSize)));
		}
		settings.put(strings[114], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.offset)));
		settings.put(strings[218], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.range)));
		settings.put(strings[18], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.lowerLimit)));
		settings.put(strings[61], (Boolean) UiHelper.deepCopy(Boolean.valueOf(frame.exportSettings.enabled)));
		settings.put(strings[149], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.upperLimit)));
		settings.put(strings[14], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.resolution)));
		settings.put(strings[216], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.startIndex)));
		settings.put(strings[54], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.precision)));
		settings.put(strings[45], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.endIndex)));
		settings.put(strings[122], (Boolean) UiHelper.deepCopy(Boolean.valueOf(frame.exportSettings.visible)));
		settings.put(strings[151], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.fontSize)));
		dialog.applySettings(settings);
		dialog.setVisible(true);
		if (dialog.saved) {
			Hashtable newSettings = dialog.collectSettings();
			if (frame.mode == 1) {
				frame.extraPanel.decimals = UiHelper.getInteger(newSettings, strings[179], Integer.valueOf(frame.extraPanel.decimals));
				frame.extraPanel.lineWidth = UiHelper.getDouble(newSettings, strings[107], Double.valueOf(frame.extraPanel.lineWidth));
			} else {
				frame.exportSettings.stepCount = UiHelper.getInteger(newSettings, strings[179], Integer.valueOf(frame.exportSettings.stepCount));
				frame.exportSettings.stepSize = UiHelper.getDouble(newSettings, strings[107], Double.valueOf(frame.exportSettings.stepSize));
			}
			frame.exportSettings.offset = UiHelper.getDouble(newSettings, strings[91], Double.valueOf(frame.exportSettings.offset));
			frame.exportSettings.range = UiHelper.getDouble(newSettings, strings[172], Double.valueOf(frame.exportSettings.range));
			frame.exportSettings.lowerLimit = UiHelper.getDouble(newSettings, strings[156], Double.valueOf(frame.exportSettings.lowerLimit));
			frame.exportSettings.enabled = UiHelper.getBoolean(newSettings, strings[159], Boolean.valueOf(frame.exportSettings.enabled));
			frame.exportSettings.upperLimit = UiHelper.getDouble(newSettings, strings[135], Double.valueOf(frame.exportSettings.upperLimit));
			frame.exportSettings.resolution = UiHelper.getInteger(newSettings, strings[188], Integer.valueOf(frame.exportSettings.resolution));
			frame.exportSettings.startIndex = UiHelper.getInteger(newSettings, strings[187], Integer.valueOf(frame.exportSettings.startIndex));
			frame.exportSettings.precision = UiHelper.getInteger(newSettings, strings[143], Integer.valueOf(frame.exportSettings.precision));
			frame.exportSettings.endIndex = UiHelper.getInteger(newSettings, strings[138], Integer.valueOf(frame.exportSettings.endIndex));
			frame.exportSettings.visible = UiHelper.getBoolean(newSettings, strings[13], Boolean.valueOf(frame.exportSettings.visible));
			frame.exportSettings.fontSize = UiHelper.getInteger(newSettings, strings[105], Integer.valueOf(frame.exportSettings.fontSize));
			frame.modeZeroPanel.content.refresh();
			frame.modeOnePanel.chartPanel.loadData();
			frame.refreshAll();
		}
	}

	public void showMetadata() {
		OptionsDialog2 dialog = new OptionsDialog2();
		Hashtable settings = (Hashtable) UiHelper.deepCopy(frame.waveform.toHashtable());
		dialog.loadData(settings);
		dialog.setLocation(UiHelper.centerDialogOnFrame(dialog, frame));
		dialog.setVisible(true);
		if (dialog.accepted) {
			settings = dialog.collectSettings();
			frame.waveform.load(settings);
			frame.refreshAll();
		}
	}

	public void showUnits() {
		SettingsDialog2 dialog = new SettingsDialog2(frame);
		Hashtable settings = new Hashtable();
		settings.put(strings[137], (String) UiHelper.deepCopy(frame.exportSettings.mode));
		settings.put(strings[148], (String) UiHelper.deepCopy(frame.exportSettings.style));
		settings.put(strings[66], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.threshold)));
		dialog.setValues(settings);
		dialog.setVisible(true);
		if (dialog.accepted) {
			Hashtable newSettings = dialog.getValues();
			frame.exportSettings.mode = UiHelper.getString(newSettings, strings[48], frame.exportSettings.mode);
			frame.exportSettings.style = UiHelper.getString(newSettings, strings[183], frame.exportSettings.style);
			frame.exportSettings.threshold = UiHelper.getDouble(newSettings, strings[111], Double.valueOf(frame.exportSettings.threshold));
			frame.modeZeroPanel.content.refresh();
			frame.refreshAll();
		}
	}

	public void showSampling() {
		OptionsDialog3 dialog = new OptionsDialog3(frame);
		Hashtable settings = new Hashtable();
		settings.put(strings[190], (String) UiHelper.deepCopy(frame.extraPanel.name));
		settings.put(strings[16], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.extraPanel.mode)));
		settings.put(strings[62], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.extraPanel.fontSize)));
		settings.put(strings[51], (Double) UiHelper.deepCopy(Double.valueOf(frame.extraPanel.tickSpacing)));
		settings.put(strings[76], (Double) UiHelper.deepCopy(Double.valueOf(frame.extraPanel.gridSpacing)));
		settings.put(strings[70], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.extraPanel.colorIndex)));
		dialog.loadValues(settings);
		dialog.setVisible(true);
		if (dialog.accepted) {
			Hashtable newSettings = dialog.saveValues();
			frame.extraPanel.name = UiHelper.getString(newSettings, strings[100], frame.extraPanel.name);
			frame.extraPanel.mode = UiHelper.getInteger(newSettings, strings[117], Integer.valueOf(frame.extraPanel.mode));
			frame.extraPanel.fontSize = UiHelper.getInteger(newSettings, strings[201], Integer.valueOf(frame.extraPanel.fontSize));
			frame.extraPanel.tickSpacing = UiHelper.getDouble(newSettings, strings[200], Double.valueOf(frame.extraPanel.tickSpacing));
			frame.extraPanel.colorIndex = UiHelper.getInteger(newSettings, strings[30], Integer.valueOf(frame.extraPanel.colorIndex));
			frame.extraPanel.gridSpacing = UiHelper.getDouble(newSettings, strings[5], Double.valueOf(frame.extraPanel.gridSpacing));
			frame.modeOnePanel.chartPanel.loadData();
			frame.refreshAll();
		}
	}

	public void showAbout() {
		OptionsDialog dialog = new OptionsDialog(frame);
		Hashtable settings = new Hashtable();
		settings.put(strings[36], (Double) UiHelper.deepCopy(Double.valueOf(frame.graphSettings.driftDegrees)));
		settings.put(strings[37], (Double) UiHelper.deepCopy(Double.valueOf(frame.graphSettings.driftMagnitude)));
		dialog.loadValues(settings);
		dialog.setVisible(true);
		if (dialog.modified) {
			Hashtable newSettings = dialog.collectValues();
			frame.graphSettings.driftDegrees = UiHelper.getDouble(newSettings, strings[71], Double.valueOf(frame.graphSettings.driftDegrees));
			frame.graphSettings.driftMagnitude = UiHelper.getDouble(newSettings, strings[27], Double.valueOf(frame.graphSettings.driftMagnitude));
			frame.refreshAll();
		}
	}

	private void selectSize(String size) {
		for (int i = 0; i < sizeItems.length; i++) {
			boolean selected = size.equals(sizeItems[i].getText());
			if (selected) {
				sizeItems[i].setSelected(true);
			} else {
				sizeItems[i].setSelected(false);
			}
		}
		if (size.contains("")) {
			Dimension newSize = UiHelper.parseDimension(size);
			frame.setSize(newSize);
		}
	}

	private void applySkin(String url) {
		BrowserLauncher.openUrl(url);
	}

	private void showLicense() {
		if (AppConfig.unsavedChanges) {
			boolean proceed = confirmDiscard();
			if (!proceed)
				return;
		}
		MessageDialog dialog = new MessageDialog(frame, strings[193], 480, 180);
		dialog.showConfirm(new StringBuilder().append(strings[165]).append(AppConfig.title).append(strings[101]).append(strings[69]).toString(), false);
		if (!dialog.cancelled)
			return;
		String fileName = new StringBuilder().append(UiHelper.withTrailingSeparator(AppConfig.tempDir)).append(strings[38]).toString();
		try {
			FileParseUtils.deleteFile(new File(fileName));
		} catch (Exception ex) {
		}
		frame.rebuildMenu();
	}

	private void showAboutDialog() {
		new HelpDialog(frame).setVisible(true);
	}
	
	private void showChart() {
		new ChartDialog(frame).setVisible(true);
	}

	static boolean accessSaveAs(MainMenuBar bar) {
		return bar.saveAs();
	}

	static void accessOpenPath(MainMenuBar bar, String path) {
		bar.openPath(path);
	}

	static void accessShowPreferences(MainMenuBar bar) {
		bar.showPreferences();
	}

	static void accessShowProperties(MainMenuBar bar) {
		bar.showProperties();
	}

	static void accessShowLayoutDialog(MainMenuBar bar) {
		bar.showLayoutDialog();
	}

	static void accessExportData(MainMenuBar bar) {
		bar.exportData();
	}

	static void accessShowDimensions(MainMenuBar bar) {
		bar.showDimensions();
	}

	static void accessShowDisplayOptions(MainMenuBar bar) {
		bar.showDisplayOptions();
	}

	static void accessSelectSize(MainMenuBar bar, String size) {
		bar.selectSize(size);
	}

	static void accessApplySkin(MainMenuBar bar, String skin) {
		bar.applySkin(skin);
	}

	static void accessShowLicense(MainMenuBar bar) {
		bar.showLicense();
	}

	static void accessShowAboutDialog(MainMenuBar bar) {
		bar.showAboutDialog();
	}

	static void accessShowChart(MainMenuBar bar) {
		bar.showChart();
	}

	public static void setFlowFlag(int flowFlag) {
		MainMenuBar.flowFlag = flowFlag;
	}

	public static int getFlowFlag() {
		return flowFlag;
	}

	public static int getAlternateFlowFlag() {
		if (getFlowFlag() == 0) {
			return 4;
		}
		return 0;
	}

	public static int getFlag() {
		return getFlowFlag();
	}

	public static int getFlagMask() {
		return getAlternateFlowFlag();
	}

}
