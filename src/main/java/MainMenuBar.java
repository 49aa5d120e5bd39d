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
		} catch (Exception localException) {
			throw new RuntimeException(localException);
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
			String str = AppConfig.keyNames[i];
			sizeItems[i].setText(str);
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
				String str = (String) AppConfig.history.get(i);
				recentItems[i].setText(new StringBuilder().append(String.valueOf(i + 1)).append(" ").append(str).toString());
				recentItems[i].setVisible(true);
			} catch (Exception localException) {
				recentItems[i].setText("");
				recentItems[i].setVisible(false);
			}
	}

	public void updateSizeChecks() {
		Dimension localDimension = Toolkit.getDefaultToolkit().getScreenSize();
		int i = localDimension.width;
		int j = localDimension.height;
		int k = frame.getWidth();
		int m = frame.getHeight();
		for (int n = 0; n < sizeItems.length; n++) {
			String str = sizeItems[n].getText();
			String[] arrayOfString = str.split("");
			int i1 = Integer.valueOf(arrayOfString[0]).intValue();
			int i2 = Integer.valueOf(arrayOfString[1]).intValue();
			if ((i1 > i) || (i2 > j)) {
				sizeItems[n].setVisible(false);
				sizeItems[n].setSelected(false);
			} else {
				sizeItems[n].setVisible(true);
			}
			if ((i1 == k) && (i2 == m) && (sizeItems[n].isVisible()))
				sizeItems[n].setSelected(true);
			else
				sizeItems[n].setSelected(false);
		}
	}

	private void updateLevelChecks() {
		for (int i = 0; i < localeItems.length; i++) {
			boolean bool = (frame.mode == i) == true;
			localeItems[i].setSelected(bool);
		}
	}

	public void closeWorkspace() {
		if (AppConfig.unsavedChanges)
			confirmDiscard();
		frame.resetState();
	}

	public void openFile() {
		if (AppConfig.unsavedChanges)
			confirmDiscard();
		JFileChooser localJFileChooser = new JFileChooser();
		localJFileChooser.setCurrentDirectory(new File(AppConfig.workFolder));
		FileNameExtensionFilter localFileNameExtensionFilter = new FileNameExtensionFilter(strings[65], new String[] { strings[25] });
		localJFileChooser.setFileFilter(localFileNameExtensionFilter);
		String str = null;
		int i = localJFileChooser.showOpenDialog(frame);
		if (i == 0) {
			str = localJFileChooser.getSelectedFile().getPath();
			openPath(str);
			frame.addRecentFile(str);
		}
	}

	private boolean confirmDiscard() {
		MessageDialog localMessageDialog = new MessageDialog(frame, strings[211], 240, 90);
		localMessageDialog.showConfirm(strings[202], true);
		if (localMessageDialog.cancelled)
			return save();
		if (localMessageDialog.modal)
			return false;
		return true;
	}

	private void openPath(String paramString) {
		if (AppConfig.unsavedChanges) {
			boolean bool = confirmDiscard();
			if (!bool)
				return;
		}
		AppConfig.currentFile = paramString;
		if (paramString == null)
			return;
		if (!new File(paramString).exists()) {
			new MessageDialog(frame, strings[207], 400, 100).showMessage(new StringBuilder(strings[103]).append(paramString).toString());
			return;
		}
		Hashtable localHashtable = null;
		try {
			localHashtable = LegacyDataIO.readHashtable(paramString);
		} catch (Exception localException) {
		}
		if (localHashtable != null)
			frame.restoreState(localHashtable);
		else
			new MessageDialog(frame, strings[163], 400, 100).showMessage(new StringBuilder(strings[19]).append(paramString).toString());
	
		frame.addRecentFile(paramString);
	}

	public boolean save() {
		if (AppConfig.currentFile == null)
			return saveAs();
		frame.saveStateToFile(AppConfig.currentFile);
		return true;
	}

	private boolean saveAs() {
		JFileChooser localJFileChooser = new JFileChooser();
		try {
			String str = AppConfig.workFolder;
			if (AppConfig.currentFile != null)
				str = AppConfig.currentFile;
			localJFileChooser.setCurrentDirectory(new File(str));
			localJFileChooser.setDialogTitle(strings[1]);
			FileNameExtensionFilter localFileNameExtensionFilter2 = new FileNameExtensionFilter(strings[186], new String[] { strings[9]});
			localJFileChooser.setFileFilter(localFileNameExtensionFilter2);
			int k = localJFileChooser.showSaveDialog(frame);
			if (k == 0) {
				String str2 = localJFileChooser.getSelectedFile().getPath();
				if (!str2.endsWith(strings[213]))
					str2 = new StringBuilder().append(str2).append(strings[119]).toString();
				if (new File(str2).exists()) {
					MessageDialog localMessageDialog = new MessageDialog(frame, strings[164], 400, 100);
					localMessageDialog.showConfirm(new StringBuilder().append(str2).append(strings[177]).toString(), false);
					if (localMessageDialog.cancelled) {
						AppConfig.currentFile = str2;
						frame.updateTitle();
						frame.addRecentFile(AppConfig.currentFile);
						save();
						return true;
					}
					saveAs();
					return true;
				}
				AppConfig.currentFile = str2;
				frame.updateTitle();
				frame.addRecentFile(AppConfig.currentFile);
				save();
				return true;
			}
		} catch (Exception localException) {
			new MessageDialog(frame, strings[84], 300, 90).showMessage(strings[123]);
			return false;
		}
		return false;
	}

	public void exit() {
		boolean bool = true;
		if (AppConfig.unsavedChanges)
			bool = confirmDiscard();
		if (!bool)
			return;
		frame.saveStateToFile(new StringBuilder().append(UiHelper.withTrailingSeparator(AppConfig.tempDir)).append(strings[203]).toString());
		frame.saveWindowSettings();
		System.exit(0);
	}

	private void showPreferences() {
		Hashtable localHashtable = (Hashtable) UiHelper.deepCopy(AppConfig.resources);
		AppearanceDialog localAppearanceDialog = new AppearanceDialog(
				frame, localHashtable);
		localAppearanceDialog.setVisible(true);
		if (localAppearanceDialog.accepted) {
			AppConfig.resources = localAppearanceDialog.settings;
			new MessageDialog(frame, strings[89], 300, 100).showMessage(strings[40]);
			frame.rebuildMenu();
		}
	}

	public void copyScreenshot() {
		try {
			frame.setCursor(Cursor.getPredefinedCursor(3));
			Robot localRobot = new Robot();
			Rectangle localRectangle = new Rectangle();
			localRectangle.setSize(frame.getWidth(), frame.getHeight());
			localRectangle.setLocation(frame.getLocationOnScreen());
			BufferedImage localBufferedImage = localRobot
					.createScreenCapture(localRectangle);
			ImageTransfer localImageTransfer = new ImageTransfer(
					localBufferedImage);
			Toolkit.getDefaultToolkit().getSystemClipboard()
					.setContents(localImageTransfer, null);
			frame.setCursor(Cursor.getPredefinedCursor(0));
		} catch (Exception localException) {
			frame.setCursor(Cursor.getPredefinedCursor(0));
		}
	}

	private void showProperties() {
		PropertyDialog localPropertyDialog = new PropertyDialog(frame);
		localPropertyDialog.setRecords(frame.loader.entries);
		localPropertyDialog.setVisible(true);
		if (localPropertyDialog.confirmed) {
			localPropertyDialog.applyRows(frame.loader.entries);
			frame.loader.indexEntries();
			frame.topPanel.reloadNameCombo();
			frame.topLeftPanel.refresh();
			frame.refreshPanels();
			frame.loader.save();
		}
	}

	private void showLayoutDialog() {
		SettingsDialog5 localSettingsDialog5 = new SettingsDialog5(frame);
		localSettingsDialog5.loadFromSettings();
		localSettingsDialog5.setVisible(true);
		if (localSettingsDialog5.cancelled) {
			localSettingsDialog5.saveToSettings();
			frame.topPanel.updateEditableState();
			frame.refreshPanels();
		}
	}

	public void resetIcons() {
		frame.toolBar.sessionButton.setIcon(Icons.recordIcon);
		frame.toolBar.sessionButton.setRolloverIcon(Icons.recordRolloverIcon);
		frame.toolBar.sessionButton.setToolTipText(strings[112]);
	
		if (AppConfig.footerText == null) {
			MessageDialog localMessageDialog = new MessageDialog(frame, strings[206], 300, 120);
			localMessageDialog.showInput(strings[49], "");
			String str = localMessageDialog.getInputText();
			if ((str == null) || (str.equals(""))) {
				MessageDialog cancelDialog = new MessageDialog(frame, strings[86], 320, 90);
				sessionItem.setText(strings[152]);
				cancelDialog.showMessage(strings[79]);
				return;
			}
			String folderName = UiHelper.withTrailingSeparator(FileParseUtils.sanitize(str));
			AppConfig.footerText = str;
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

	public void selectLevel(String paramString) {
		if (updating)
			return;
		int i = -99;
		for (int j = 0; j < AppConfig.localeNames.length; j++)
			if (paramString.equals(AppConfig.localeNames[j]) == true) {
				i = j;
				break;
			}
		if (i == -99)
			return;
		if (i == frame.mode)
			return;
		frame.mode = i;
		updating = true;
		updateLevelChecks();
		frame.toolBar.refresh();
		updating = false;
		frame.refreshAll();
	}

	public void showNotes() {
		MessageDialog localMessageDialog = new MessageDialog(frame, strings[108], 420, 120);
		localMessageDialog.showInput(strings[189], AppConfig.emptyText);
		AppConfig.emptyText = localMessageDialog.getInputText();
		frame.updateStatusBar();
	}

	public void showTitleEditor() {
		if (AppConfig.footerText == null) {
			chooseExportFilter();
			return;
		}
		String str = frame.getTitle();
		MessageDialog localMessageDialog = new MessageDialog(frame, new StringBuilder(strings[118]).append(AppConfig.footerText).toString(), 400, 120);
		localMessageDialog.showInput(strings[210], "");
		String s = localMessageDialog.getInputText();
		if ((s == null) || (s.equals(""))) {
			new MessageDialog(frame, strings[23], 320, 90).showMessage(strings[180]);
			return;
		}
		String str2 = FileParseUtils.sanitize(s);
		frame.setTitle(new StringBuilder(AppConfig.footerText).append(strings[136]).append(s).toString());
		ScreenCapture.saveScreenshotWithName(frame.getBounds(), UiHelper.withTrailingSeparator(AppConfig.configFile.getAbsolutePath()), str2,
				AppConfig.sessionId);
		frame.setTitle(str);
	}

	private void chooseExportFilter() {
		frame.setCursor(Cursor.getPredefinedCursor(3));
		ScreenCapture.saveScreenshot(frame.getBounds(), AppConfig.sessionId);
		File localFile = new File(new StringBuilder().append(strings[58]).append(AppConfig.sessionId).toString());
		String str1 = "";
		frame.setCursor(Cursor.getPredefinedCursor(0));

		ExtensionFileFilter firstFilter = new ExtensionFileFilter(strings[127], strings[34]);
		ExtensionFileFilter secondFilter = new ExtensionFileFilter(strings[60], strings[199]);
		ExtensionFileFilter thirdFilter = new ExtensionFileFilter(strings[11], strings[128]);

		try {
			JFileChooser localJFileChooser = new JFileChooser();
			localJFileChooser.addChoosableFileFilter(firstFilter);
			localJFileChooser.addChoosableFileFilter(secondFilter);
			localJFileChooser.addChoosableFileFilter(thirdFilter);
			if (AppConfig.sessionId.equals(strings[24])) {
				localJFileChooser.setFileFilter(secondFilter);
			} else if (AppConfig.sessionId.equals(strings[124])) {
				localJFileChooser.setFileFilter(thirdFilter);
			} else {
				localJFileChooser.setFileFilter(firstFilter);
			}
			String str3 = AppConfig.classPath;
			localJFileChooser.setCurrentDirectory(new File(str3));
			localJFileChooser.setDialogTitle(strings[184]);
			int j = localJFileChooser.showSaveDialog(frame);
			if (j == 0) {
				String str2 = localJFileChooser.getSelectedFile().getPath();
				ExtensionFileFilter chosenFilter = (ExtensionFileFilter) localJFileChooser.getFileFilter();
				String str4 = strings[106];
				if (chosenFilter == thirdFilter) {str4 = strings[124];}
				if (chosenFilter == secondFilter) {str4 = strings[24];}
				if (!str2.endsWith(str4))
					str2 = new StringBuilder().append(str2).append("").append(str4).toString();
				File localFile2 = new File(str2);
				boolean bool = true;
				if (localFile2.exists()) {
					MessageDialog localMessageDialog = new MessageDialog(frame, strings[164], 600, 100);
					localMessageDialog.showConfirm(new StringBuilder().append(str2).append(strings[56]).toString(), false);
					if (localMessageDialog.cancelled)
						bool = true;
					else
						bool = false;
				}
				if (bool)
					FileParseUtils.copyFile(localFile, localFile2);
				localFile.delete();
			}
		} catch (Exception localException) {
			frame.setCursor(Cursor.getPredefinedCursor(0));
		}
		frame.setCursor(Cursor.getPredefinedCursor(0));
	}

	public void showSettings() {
		PropertiesDialog localPropertiesDialog = new PropertiesDialog(frame, false, false);
		Hashtable localHashtable = new Hashtable();
		localHashtable.put(strings[80], strings[2]);
		localHashtable.put(strings[129], AppConfig.exportFolder);
		localPropertiesDialog.populate(localHashtable);
		localPropertiesDialog.setVisible(true);
		if (!localPropertiesDialog.confirmed)
			return;
		localPropertiesDialog.collectValues(localHashtable);
		String str1 = UiHelper.getString(localHashtable, strings[22], AppConfig.exportFolder);
		String str2 = UiHelper.getString(localHashtable, strings[12], strings[131]);
		String str3 = UiHelper.getString(localHashtable, strings[168], strings[145]);
		str1 = UiHelper.withTrailingSeparator(str1);
		boolean bool1 = UiHelper.getBoolean(localHashtable, strings[96], Boolean.valueOf(false)).booleanValue();
		boolean bool2 = UiHelper.getBoolean(localHashtable, strings[17], Boolean.valueOf(false)).booleanValue();
		boolean bool3 = UiHelper.getBoolean(localHashtable, strings[185], Boolean.valueOf(false)).booleanValue();
		String str4 = new StringBuilder().append(str1).append(str2).append(strings[167]).append(str3).toString();
		String str5 = new StringBuilder().append(str1).append(str2).append(strings[215]).append(str3).toString();
		String str6 = new StringBuilder().append(str1).append(str2).append(strings[161]).append(str3).toString();
		int i = 0;
		Vector localVector = new Vector();
		if (bool1) {
			if (exportRayData(frame.modeZeroController.firstPath, str4, strings[41])) {
				i++;
			} else {
				localVector.add(strings[120]);
			}
		}
		if (bool2) {
			if (exportRayData(frame.modeZeroController.secondPath, str5, strings[146])) {
				i++;
			} else {
				localVector.add(strings[72]);
			}
		}
		if (bool3) {
			if (exportRayData(frame.modeZeroController.thirdPath, str6, strings[77])) {
				i++;
			} else {
				localVector.add(strings[113]);
			}
		}
		if (i == 0) {
			new MessageDialog(frame, strings[81], 240, 90).showMessage(strings[10]);
			return;
		}
		String str7 = strings[20];
		if (i > 1)
			str7 = new StringBuilder().append(String.valueOf(i)).append(strings[90]).toString();
		new MessageDialog(frame, strings[115], 240, 90).showMessage(str7);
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
		int i =  recordLoader.rayPaths.length;
		if (plotPanel.seriesValues != null) {
			i += plotPanel.seriesValues.length;
		}
		ds.header.traceCount = (short) i;
		int j = recordLoader.pointCount;
		ds.header.samplesPerTrace = (short) j;
		ds.header.sampleInterval = (short) (frame.sidePanel.period * 1000000.0D);
	
		String str1 = "";
		String str2 = strings[209];
		String str3 = new StringBuilder(str1).append(str2).append(label.toUpperCase()).append(strings[104]).toString();
		str3 = new StringBuilder().append(str3).append(AppConfig.title).append(strings[133]).toString();
		str3 = new StringBuilder().append(str3).append(AppConfig.dateFormat.format(new Date())).toString();
		str3 = new StringBuilder().append(str3).append(strings[39]).append(strings[140]).toString();
		str3 = new StringBuilder().append(str3).append(UiHelper.formatDouble(frame.tabState.baseValue, 0)).append(strings[29]).append(UiHelper.formatDouble(frame.tabState.baseValue + frame.tabState.stepSize * frame.tabState.count, 0)).append(strings[154]).append(frame.tabState.stepSize).append(strings[144]).toString();
		str3 = new StringBuilder().append(str3).append(strings[39]).append(strings[192]).append(frame.sidePanel.describe()).toString();
		str3 = new StringBuilder().append(str3).append(strings[39]).append(strings[3]).append(frame.exportSettings.mode).toString();
	
		if (plotPanel.seriesValues != null) {
			int k = 0;
			for (k = 0; k < plotPanel.seriesValues.length; k++)
				str3 = new StringBuilder().append(str3).append(strings[173]).append(recordLoader.rayPaths.length + 1 + k).append(strings[52]).append(plotPanel.seriesNames[k]).toString();
		}
		ds.header.textLines = applyLanguage(str3);
		ds.header.setFileName(out);
		ds.writeHeader();
		Object[] arrayOfObject = recordLoader.rayPaths;
		boolean bool = true;
		Object localObject1;
		// Any failure stops writing the remaining traces.
		for (int m = 0; m < arrayOfObject.length; m++) {
			float[] arrayOfFloat;
			try {
				localObject1 = arrayOfObject[m];
				double[] arrayOfDouble = (double[]) localObject1;
				arrayOfFloat = new float[j];
	
				for (int i3 = 0; i3 < arrayOfDouble.length; i3++)
					arrayOfFloat[i3] = (float) arrayOfDouble[i3];
				DataRecord ps = new DataRecord();
				ps.traceNumber = (m + 1);
				try {
					ds.writeRecord(m, ps);
				} catch (Exception localException1) {
					bool = false;
					System.out.println(new StringBuilder(strings[50]).append(m).toString());
					break;
				}
			} catch (Exception localException3) {
				bool = false;
				System.out.println(new StringBuilder(strings[194]).append(m).toString());
				break;
			}
			try {
				ds.writeTrace(m, arrayOfFloat);
			} catch (Exception localException2) {
				bool = false;
				System.out.println(new StringBuilder(strings[57]).append(m).toString());
				break;
			}
		}
	
		localObject1 = plotPanel.seriesValues;
		if (localObject1 != null) {
			int n = recordLoader.rayPaths.length;
			try {
				for (int i1 = 0; i1 < plotPanel.seriesValues.length; i1++) {
					double[] arrayOfDouble = (double[]) plotPanel.seriesValues[i1];
					float[] arrayOfFloat = new float[j];
					for (int i4 = 0; i4 < arrayOfDouble.length; i4++)
						arrayOfFloat[i4] = (float) arrayOfDouble[i4];
					DataRecord ps = new DataRecord();
					ps.traceNumber = n;
					ds.writeRecord(n, ps);
					ds.writeTrace(n, arrayOfFloat);
					n++;
				}
			} catch (Exception localException5) {
				bool = false;
			}
		}
		ds.close();
		return bool;
	}

	// Splits the header text into a fixed table of 40 lines, padded with empty strings.
	public String[] applyLanguage(String str) {
		String[] strs0 = new String[40];
		for (int m = 0; m < strs0.length; m++) {
			strs0[m] = "";
		}
	
		String[] parts = str.split(strings[109]);
	
		for (int m = 0; m < parts.length && m < strs0.length; m++) {
			strs0[m] = parts[m];
		}
	
		return strs0;
	}

	private void exportData() {
		if (frame.modeOneController.primaryModel == null) {
			new MessageDialog(frame, "", 420, 100).showMessage(strings[162]);
			return;
		}
		Hashtable localConfigContainer = AppConfig.resources;
		Hashtable localHashtable = UiHelper.getHashtable(localConfigContainer, strings[26], new Hashtable());
		TableExportDialog d = new TableExportDialog(frame, strings[0],
				strings[22], strings[12], strings[110], strings[121], strings[130], strings[82], strings[85], strings[21]);
		d.populateRows(localHashtable);
		d.setVisible(true);
		if (!d.confirmed)
			return;
		d.saveRows(localHashtable);
	
		String str1 = UiHelper.getString(localHashtable, strings[22], AppConfig.workFolder);
		String tempName = UiHelper.getString(localHashtable, strings[12], strings[33]);
		String tempSuffix = UiHelper.getString(localHashtable, strings[110], strings[8]);
		String tempSep = UiHelper.getString(localHashtable, strings[121], strings[59]);
		String sep = "";
		if (tempSep.contains("")) {
			sep = "";
		} else if (tempSep.contains("")) {
			sep = "";
		}
		String str = new StringBuilder().append(UiHelper.withTrailingSeparator(str1)).append(tempName).append("").append(tempSuffix).toString();
		int i = UiHelper.getInteger(localHashtable, strings[130], Integer.valueOf(4)).intValue();
		Boolean exportCol1 = UiHelper.getBoolean(localHashtable, strings[82], Boolean.valueOf(false));
		Boolean exportCol2 = UiHelper.getBoolean(localHashtable, strings[85], Boolean.valueOf(false));
		Boolean exportCol3 = UiHelper.getBoolean(localHashtable, strings[21], Boolean.valueOf(false));
		AppConfig.resources.put(strings[217], localHashtable);
		double[] arrayOfDouble = new double[frame.extraPanel.colorIndex];
		for (int k = 0; k < arrayOfDouble.length; k++)
			arrayOfDouble[k] = (frame.extraPanel.gridSpacing + k * frame.extraPanel.tickSpacing);
		String str3 = " ";
		String str4 = " ";
		String str5 = " ";
		String str6 = " ";
		String str7 = strings[155];
		String df = new SimpleDateFormat(str7).format(new Date());
		Vector localVector = new Vector();
		localVector.add(new StringBuilder(strings[212]).append(AppConfig.title).append(strings[75]).append(df).toString());
		localVector.add(new StringBuilder(strings[171]).append(frame.sidePanel.describe()).toString());
		if (frame.extraPanel.name.contains(strings[214])) {
			str5 = new StringBuilder(strings[132]).append(UiHelper.formatDouble((double) frame.extraPanel.mode, 0)).append(strings[43]).append(UiHelper.formatDouble((double) frame.extraPanel.fontSize, 0)).append(strings[28]).toString();
		} else {
			str5 = new StringBuilder(strings[46]).append(frame.extraPanel.name).append(strings[28]).toString();
		}
		localVector.add(new StringBuilder(strings[53]).append(str5).toString());
		str6 = new StringBuilder(strings[64]).append(frame.extraPanel.labelMap.get(strings[83])).append("").append(sep).toString();
		if (exportCol1)
			str6 = new StringBuilder().append(str6).append(strings[120]).toString();
		if ((exportCol2) || (exportCol3)) {
			str6 = new StringBuilder().append(str6).append(sep).toString();
			if (exportCol2) {
				str6 = new StringBuilder().append(str6).append(strings[72]).toString();
				if (exportCol3) {
					str6 = new StringBuilder().append(str6).append(sep).append(strings[113]).toString();
				}
			}
			else if (exportCol3)
				str6 = new StringBuilder().append(str6).append(strings[113]).toString();
		}
	
		localVector.add(str6);
		for (int m = 0; m < arrayOfDouble.length; m++) {
			str3 = new StringBuilder().append(UiHelper.formatDouble(arrayOfDouble[m], 3)).append(sep).toString();
			try {
				str4 = UiHelper.formatDouble(frame.modeOneController.primaryModel.widths[m], i);
			} catch (Exception localException) {
				str4 = " ";
			}
			try {
				str5 = UiHelper.formatDouble(frame.modeOneController.secondaryModel.widths[m], i);
			} catch (Exception localException1) {
				str5 = " ";
			}
			try {
				str6 = UiHelper.formatDouble(frame.modeOneController.tertiaryModel.widths[m], i);
			} catch (Exception localException2) {
				str6 = " ";
			}
			String str2 = str3;
			if (exportCol1)
				str2 = new StringBuilder().append(str2).append(str4).toString();
			
			if ((exportCol2) || (exportCol3)) {
				str2 = new StringBuilder().append(str2).append(sep).toString();
				if (exportCol2) {
					str2 = new StringBuilder().append(str2).append(str5).toString();
					if (exportCol3)
						str2 = new StringBuilder().append(str2).append(sep)
								.append(str6).toString();
				}
				else if (exportCol3)
					str2 = new StringBuilder().append(str2).append(str6).toString();
			}
			localVector.add(str2);
		}
		try {
			LegacyDataIO.saveLinesChecked(localVector, str);
			new MessageDialog(frame, "", 340, 100).showMessage(new StringBuilder().append(strings[47]).append(str).toString());
		} catch (Exception localException3) {
			new MessageDialog(frame, "", 260, 80).showMessage(strings[32]);
		}
	}

	private void showDimensions() {
		SettingsDialog localObject = new SettingsDialog(frame);
		localObject.loadSelections();
		localObject.setVisible(true);
		if (localObject.confirmed) {
			localObject.saveSelections();
			frame.refreshPanels();
		}
	}

	private void showDisplayOptions() {
		Hashtable localHashtable = new Hashtable<String, String>();
		localHashtable.put(strings[196], AppConfig.workFolder);
		localHashtable.put(strings[15], AppConfig.javaHome);
		localHashtable.put(strings[98], AppConfig.exportFolder);
		localHashtable.put(strings[7], AppConfig.classPath);
		SettingsDialog6 dialog = new SettingsDialog6(frame);
		dialog.applyValues(localHashtable);
		dialog.setLocation(UiHelper.centerDialogOnFrame(dialog, frame));
		dialog.setVisible(true);
		if (dialog.confirmed) {
			dialog.collectValues(localHashtable);
			AppConfig.workFolder = UiHelper.getString(localHashtable, strings[208], AppConfig.workFolder);
			AppConfig.javaHome = UiHelper.getString(localHashtable, strings[97], AppConfig.javaHome);
			AppConfig.exportFolder = UiHelper.getString(localHashtable, strings[176], AppConfig.exportFolder);
			AppConfig.classPath = UiHelper.getString(localHashtable, strings[153], AppConfig.classPath);
			frame.saveWindowSettings();
		}
	}

	public void showGridSettings() {
		ValueEditDialog dialog = new ValueEditDialog(frame);
		Hashtable localHashtable = new Hashtable();
		localHashtable.put(strings[35], (Double) UiHelper.deepCopy(Double.valueOf(frame.tabState.baseValue)));
		localHashtable.put(strings[116], (Double) UiHelper.deepCopy(Double.valueOf(frame.tabState.stepSize)));
		localHashtable.put(strings[141], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.tabState.count)));
		dialog.loadValues(localHashtable);
		dialog.setVisible(true);
		if (dialog.accepted) {
			Hashtable localHashtable1 = dialog.collectValues();
			frame.tabState.baseValue = UiHelper.getDouble(localHashtable1, strings[142], Double.valueOf(frame.tabState.baseValue));
			frame.tabState.stepSize = UiHelper.getDouble(localHashtable1, strings[220], Double.valueOf(frame.tabState.stepSize));
			frame.tabState.count = UiHelper.getInteger(localHashtable1, strings[94], Integer.valueOf(frame.tabState.count));
			frame.modeZeroPanel.content.refresh();
			frame.modeOnePanel.chartPanel.loadData();
			frame.refreshAll();
		}
	}

	public void showInterpolation() {
		SettingsDialog3 dialog = new SettingsDialog3(frame);
		Hashtable localHashtable = new Hashtable();
		boolean isPlotCtrl = frame.mode == 1;
		if (isPlotCtrl) {
			localHashtable.put(strings[175], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.extraPanel.decimals)));
			localHashtable.put(strings[166], (Double) UiHelper.deepCopy(Double.valueOf(frame.extraPanel.lineWidth)));
		} else {
			localHashtable.put(strings[179], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.stepCount)));
			localHashtable.put(strings[107], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.stepSize)));
		}
		localHashtable.put(strings[114], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.offset)));
		localHashtable.put(strings[218], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.range)));
		localHashtable.put(strings[18], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.lowerLimit)));
		localHashtable.put(strings[61], (Boolean) UiHelper.deepCopy(Boolean.valueOf(frame.exportSettings.enabled)));
		localHashtable.put(strings[149], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.upperLimit)));
		localHashtable.put(strings[14], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.resolution)));
		localHashtable.put(strings[216], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.startIndex)));
		localHashtable.put(strings[54], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.precision)));
		localHashtable.put(strings[45], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.endIndex)));
		localHashtable.put(strings[122], (Boolean) UiHelper.deepCopy(Boolean.valueOf(frame.exportSettings.visible)));
		localHashtable.put(strings[151], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.exportSettings.fontSize)));
		dialog.applySettings(localHashtable);
		dialog.setVisible(true);
		if (dialog.saved) {
			Hashtable localHashtable2 = dialog.collectSettings();
			if (frame.mode == 1) {
				frame.extraPanel.decimals = UiHelper.getInteger(localHashtable2, strings[179], Integer.valueOf(frame.extraPanel.decimals));
				frame.extraPanel.lineWidth = UiHelper.getDouble(localHashtable2, strings[107], Double.valueOf(frame.extraPanel.lineWidth));
			} else {
				frame.exportSettings.stepCount = UiHelper.getInteger(localHashtable2, strings[179], Integer.valueOf(frame.exportSettings.stepCount));
				frame.exportSettings.stepSize = UiHelper.getDouble(localHashtable2, strings[107], Double.valueOf(frame.exportSettings.stepSize));
			}
			frame.exportSettings.offset = UiHelper.getDouble(localHashtable2, strings[91], Double.valueOf(frame.exportSettings.offset));
			frame.exportSettings.range = UiHelper.getDouble(localHashtable2, strings[172], Double.valueOf(frame.exportSettings.range));
			frame.exportSettings.lowerLimit = UiHelper.getDouble(localHashtable2, strings[156], Double.valueOf(frame.exportSettings.lowerLimit));
			frame.exportSettings.enabled = UiHelper.getBoolean(localHashtable2, strings[159], Boolean.valueOf(frame.exportSettings.enabled));
			frame.exportSettings.upperLimit = UiHelper.getDouble(localHashtable2, strings[135], Double.valueOf(frame.exportSettings.upperLimit));
			frame.exportSettings.resolution = UiHelper.getInteger(localHashtable2, strings[188], Integer.valueOf(frame.exportSettings.resolution));
			frame.exportSettings.startIndex = UiHelper.getInteger(localHashtable2, strings[187], Integer.valueOf(frame.exportSettings.startIndex));
			frame.exportSettings.precision = UiHelper.getInteger(localHashtable2, strings[143], Integer.valueOf(frame.exportSettings.precision));
			frame.exportSettings.endIndex = UiHelper.getInteger(localHashtable2, strings[138], Integer.valueOf(frame.exportSettings.endIndex));
			frame.exportSettings.visible = UiHelper.getBoolean(localHashtable2, strings[13], Boolean.valueOf(frame.exportSettings.visible));
			frame.exportSettings.fontSize = UiHelper.getInteger(localHashtable2, strings[105], Integer.valueOf(frame.exportSettings.fontSize));
			frame.modeZeroPanel.content.refresh();
			frame.modeOnePanel.chartPanel.loadData();
			frame.refreshAll();
		}
	}

	public void showMetadata() {
		OptionsDialog2 dialog = new OptionsDialog2();
		Hashtable localHashtable = (Hashtable) UiHelper.deepCopy(frame.sidePanel.toHashtable());
		dialog.loadData(localHashtable);
		dialog.setLocation(UiHelper.centerDialogOnFrame(dialog, frame));
		dialog.setVisible(true);
		if (dialog.accepted) {
			localHashtable = dialog.collectSettings();
			frame.sidePanel.load(localHashtable);
			frame.refreshAll();
		}
	}

	public void showUnits() {
		SettingsDialog2 dialog = new SettingsDialog2(frame);
		Hashtable localHashtable = new Hashtable();
		localHashtable.put(strings[137], (String) UiHelper.deepCopy((Object) frame.exportSettings.mode));
		localHashtable.put(strings[148], (String) UiHelper.deepCopy((Object) frame.exportSettings.style));
		localHashtable.put(strings[66], (Double) UiHelper.deepCopy(Double.valueOf(frame.exportSettings.threshold)));
		dialog.setValues(localHashtable);
		dialog.setVisible(true);
		if (dialog.accepted) {
			Hashtable localHashtable1 = dialog.getValues();
			frame.exportSettings.mode = UiHelper.getString(localHashtable1, strings[48], frame.exportSettings.mode);
			frame.exportSettings.style = UiHelper.getString(localHashtable1, strings[183], frame.exportSettings.style);
			frame.exportSettings.threshold = UiHelper.getDouble(localHashtable1, strings[111], Double.valueOf(frame.exportSettings.threshold));
			frame.modeZeroPanel.content.refresh();
			frame.refreshAll();
		}
	}

	public void showSampling() {
		OptionsDialog3 dialog = new OptionsDialog3(frame);
		Hashtable localHashtable = new Hashtable();
		localHashtable.put(strings[190], (String) UiHelper.deepCopy((Object) frame.extraPanel.name));
		localHashtable.put(strings[16], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.extraPanel.mode)));
		localHashtable.put(strings[62], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.extraPanel.fontSize)));
		localHashtable.put(strings[51], (Double) UiHelper.deepCopy(Double.valueOf(frame.extraPanel.tickSpacing)));
		localHashtable.put(strings[76], (Double) UiHelper.deepCopy(Double.valueOf(frame.extraPanel.gridSpacing)));
		localHashtable.put(strings[70], (Integer) UiHelper.deepCopy(Integer.valueOf(frame.extraPanel.colorIndex)));
		dialog.loadValues(localHashtable);
		dialog.setVisible(true);
		if (dialog.accepted) {
			Hashtable localHashtable1 = dialog.saveValues();
			frame.extraPanel.name = UiHelper.getString(localHashtable1, strings[100], frame.extraPanel.name);
			frame.extraPanel.mode = UiHelper.getInteger(localHashtable1, strings[117], Integer.valueOf(frame.extraPanel.mode));
			frame.extraPanel.fontSize = UiHelper.getInteger(localHashtable1, strings[201], Integer.valueOf(frame.extraPanel.fontSize));
			frame.extraPanel.tickSpacing = UiHelper.getDouble(localHashtable1, strings[200], Double.valueOf(frame.extraPanel.tickSpacing));
			frame.extraPanel.colorIndex = UiHelper.getInteger(localHashtable1, strings[30], Integer.valueOf(frame.extraPanel.colorIndex));
			frame.extraPanel.gridSpacing = UiHelper.getDouble(localHashtable1, strings[5], Double.valueOf(frame.extraPanel.gridSpacing));
			frame.modeOnePanel.chartPanel.loadData();
			frame.refreshAll();
		}
	}

	public void showAbout() {
		OptionsDialog dialog = new OptionsDialog(frame);
		Hashtable localHashtable = new Hashtable();
		localHashtable.put(strings[36], (Double) UiHelper.deepCopy(Double.valueOf(frame.footerPanel.driftDegrees)));
		localHashtable.put(strings[37], (Double) UiHelper.deepCopy(Double.valueOf(frame.footerPanel.driftMagnitude)));
		dialog.loadValues(localHashtable);
		dialog.setVisible(true);
		if (dialog.modified) {
			Hashtable localHashtable1 = dialog.collectValues();
			frame.footerPanel.driftDegrees = UiHelper.getDouble(localHashtable1, strings[71], Double.valueOf(frame.footerPanel.driftDegrees));
			frame.footerPanel.driftMagnitude = UiHelper.getDouble(localHashtable1, strings[27], Double.valueOf(frame.footerPanel.driftMagnitude));
			frame.refreshAll();
		}
	}

	private void selectSize(String paramString) {
		for (int i = 0; i < sizeItems.length; i++) {
			boolean bool = paramString.equals(sizeItems[i].getText());
			if (bool) {
				sizeItems[i].setSelected(true);
			} else {
				sizeItems[i].setSelected(false);
			}
		}
		if (paramString.contains("")) {
			Dimension localDimension = UiHelper.parseDimension(paramString);
			frame.setSize(localDimension);
		}
	}

	private void applySkin(String str) {
		BrowserLauncher.openUrl(str);
	}

	private void showLicense() {
		if (AppConfig.unsavedChanges) {
			boolean bool = confirmDiscard();
			if (!bool)
				return;
		}
		MessageDialog localMessageDialog = new MessageDialog(frame, strings[193], 480, 180);
		localMessageDialog.showConfirm(new StringBuilder().append(strings[165]).append(AppConfig.title).append(strings[101]).append(strings[69]).toString(), false);
		if (!localMessageDialog.cancelled)
			return;
		String str = new StringBuilder().append(UiHelper.withTrailingSeparator(AppConfig.tempDir)).append(strings[38]).toString();
		try {
			FileParseUtils.deleteFile(new File(str));
		} catch (Exception localException) {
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
