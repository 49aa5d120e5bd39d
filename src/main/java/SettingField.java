/*
 * Shows one setting as a single table row and writes the edited value back. The row has a label in
 * the left column and an editor in the right one: a text field, combo box, check box, or text
 * field with a small button. The caller builds the panel with a parent frame or dialog and two
 * column widths, calls loadSettings with a hashtable to pick and fill the editor, and later calls
 * saveSettings to convert the control state back into hashtable entries. Keys and fixed values
 * come from the static strings table. The settings, fieldType, displayMode and items fields carry
 * state from loading through the button handlers to saving.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Uses a null layout, so every child gets absolute bounds computed from columnWidths. It listens
 * to focus on its own text field so the text is selected on entry.
 */
public class SettingField extends JPanel implements FocusListener {

	/**
	 * Exactly one of these is non-null, chosen by the constructor; every dialog opened here is
	 * owned by parentDialog when it is set, otherwise by parentFrame.
	 */
	JFrame parentFrame;
	JDialog parentDialog;

	/**
	 * The hashtable from the most recent loadSettings call; browseFile and browseDirectory read
	 * their path, filter and title keys from it.
	 */
	Hashtable settings;

	/**
	 * Lines edited through pickValue and stored as they are by saveSettings for one field type;
	 * they are also handed to the editor dialog as its starting lines.
	 */
	public Vector items;

	/**
	 * Entry 0 is the label column width and entry 1 the editor column width; totalWidth is their
	 * sum and sizes the whole row.
	 */
	int[] columnWidths;
	int totalWidth;

	public JLabel label = new JLabel();
	public JTextField textField = new JTextField();
	public JLabel unitLabel = new JLabel();
	public JComboBox comboBox = new JComboBox();
	/**
	 * Each button wraps an Action constructed with this panel; button texts and bounds are
	 * assigned later, per field type, in loadSettings.
	 */
	Action browseFileAction = new RunSettingsAction(this);
	JButton browseFileButton = new JButton(browseFileAction);
	Action browseDirectoryAction = new ApplySettingsAction(this);
	JButton browseDirectoryButton = new JButton(browseDirectoryAction);
	Action pickValueAction = new ResetSettingsAction(this);
	JButton pickValueButton = new JButton(pickValueAction);
	Action noopAction = new NoopAction(this);
	JButton noopButton = new JButton(noopAction);
	Action pickColorAction = new PickColorAction(this);
	public JButton pickColorButton = new JButton(pickColorAction);
	/**
	 * Set by loadSettings for the sub-values field type from the value key; one of its entries
	 * supplies the displayed text.
	 */
	public Hashtable subValues;

	public JCheckBox checkBox = new JCheckBox();
	JLabel emptyLabel = new JLabel();

	/**
	 * Size of the file chooser after the last approved pick, reused as the preferred size of the
	 * next one so the chooser reopens at the size the user left it.
	 */
	Dimension chooserSize;

	/**
	 * One-pixel labels with gray line borders that draw the cell grid lines around and between the
	 * two columns.
	 */
	JLabel topBorder = new JLabel();
	JLabel leftBorder = new JLabel();
	JLabel middleBorder = new JLabel();
	JLabel rightBorder = new JLabel();

	/**
	 * Cached by loadSettings and read by saveSettings, readDouble and readInteger, so those depend
	 * on a prior load.
	 */
	String displayMode;
	String fieldType;

	/**
	 * Raised at the start of loadSettings and lowered only at the end of its non-empty path.
	 */
	public boolean loading = false;

	/**
	 * Exceptions from layoutBorders are printed rather than thrown, so a columnWidths array with
	 * fewer than two entries still yields a panel, only without its grid lines.
	 */
	public SettingField(JFrame parentFrame, int[] columnWidths) {
		this.columnWidths = columnWidths;
		this.parentFrame = parentFrame;
		this.parentDialog = null;
		this.setLayout(null);
		this.setBorder(null);
		this.setBackground(Color.WHITE);
		try {
			layoutBorders();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public SettingField(JDialog parentDialog, int[] columnWidths) {
		this.columnWidths = columnWidths;
		this.parentFrame = null;
		this.parentDialog = parentDialog;
		this.setLayout(null);
		this.setBorder(null);
		this.setBackground(Color.WHITE);
		try {
			layoutBorders();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Row is totalWidth by 18 pixels. Example with widths {120, 200}: size 320, bottom line at
	 * y=17 and 319 long, middle line at x=120, right line at x=318. Being called only from the
	 * constructors, it adds the focus listener once per panel.
	 */
	private void layoutBorders() {
		totalWidth = columnWidths[0] + columnWidths[1];
		this.setSize(totalWidth, 18);
		topBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
		topBorder.setBounds(new Rectangle(0, 17, totalWidth - 1, 1));
		this.add(topBorder, null);
		leftBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
		leftBorder.setBounds(new Rectangle(0, 0, 1, 18));
		this.add(leftBorder, null);
		middleBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
		middleBorder.setBounds(new Rectangle(columnWidths[0], 0, 1, 18));
		this.add(middleBorder, null);
		rightBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
		rightBorder.setBounds(new Rectangle(totalWidth - 2, 0, 1, 18));
		this.add(rightBorder, null);
		textField.addFocusListener(this);
	}
	public void loadSettings(Hashtable settings) {
		// set controls according to settings hashtable

		loading = true;
		this.settings = settings;

		// Read-only overrides every per-field enabled flag below, because each editor is enabled
		// only by ANDing with its negation.
		boolean controlIsReadOnly = UiHelper.getBoolean(settings, strings[23], false);

		valueType = UiHelper.getString(settings, strings[6], "");

		// Blank row: texts are cleared and editors hidden, and the method returns early. The label
		// keeps its bounds with empty text, so a later saveSettings takes its else branch.
		if ( valueType.equals("") || valueType.equals(strings[60]) ) {

			label.setText("");
			textField.setText("");
			unitLabel.setText("");
			textField.setVisible(false);
			unitLabel.setVisible(false);
			comboBox.setVisible(false);
			checkBox.setVisible(false);
			pickValueButton.setVisible(false);
			noopButton.setVisible(false);
			pickColorButton.setVisible(false);
			browseFileButton.setVisible(false);
			browseDirectoryButton.setVisible(false);
			emptyLabel.setVisible(false);
			return;

		} else {
			label.setBorder(null);
			// Inset from the left grid line and the middle one: starts at x=3 and is 4 pixels
			// narrower than column 0.
			label.setBounds(new Rectangle(3, 1, columnWidths[0] - 4, 16));
			label.setText(UiHelper.getString(settings, strings[14], ""));
			label.setBackground(Color.WHITE);
			label.setEnabled(UiHelper.getBoolean(settings, strings[42], true));
			add(label, null);

			fieldType = UiHelper.getString(settings, strings[57], "");

			displayMode = UiHelper.getString(settings, strings[49], "");

			// When units are present they take a third of the editor column; e.g. column 200 gives
			// 66 pixels, leaving the text field 200 - 66 - 2 = 132 wide.
			String units = UiHelper.getString(settings, strings[61], "");
			int unitsFieldWidth = 0;
			if (!units.equals("")) {
				unitsFieldWidth = columnWidths[1] / 3;
			}

			if (fieldType.equals(strings[26])) {

				// text field

				textField.setBorder(null);
				textField.setBounds(new Rectangle(columnWidths[0] + 2, 1, columnWidths[1] - unitsFieldWidth - 2, 16));
				textField.setVisible(true);
				add(textField, null);

				// Display mode picks how the stored value is formatted; a mode matching no branch
				// leaves the text from any earlier load in place.
				if (displayMode.equals(strings[40])) {
					textField.setText((String) settings.get(strings[43]));
				} else if (displayMode.equals(strings[54])) {
					// format text box for this value
					int decimals = UiHelper.getInteger(settings, strings[56], 0);
					double value0 = UiHelper.getDouble(settings, strings[22], 0.0);
					textField.setText(UiHelper.formatDouble(value0, decimals));
				} else if (displayMode.equals(strings[30])) {
					// format a pair of values
					int decimals = UiHelper.getInteger(settings, strings[46], 0);
					// The stored value is split and its first two parts parsed as numbers, each
					// formatted with the same decimals; when both format alike only one number is
					// shown.
					String[] value = UiHelper.getString(settings, strings[22], strings[20])
					.split("");
					Double value1 = Double.valueOf(value[0]);
					Double value2 = Double.valueOf(value[1]);
					String string1 = UiHelper.formatDouble(value1.doubleValue(), decimals);
					String string2 = UiHelper.formatDouble(value2.doubleValue(), decimals);
					if (string1.equals(string2)) {
						textField.setText(string1);
					} else {
						textField.setText(string1 + "" + string2);
					}
				} else if (displayMode.equals(strings[9])) {
					// display integer
					String value = UiHelper.getInteger(settings, strings[22], 0).toString();
					textField.setText(value);
				}

				textField.setEnabled(!controlIsReadOnly && UiHelper.getBoolean(settings, strings[31], true));
				textField.setBackground(Color.WHITE);

			} else if (fieldType.equals(strings[35]) || fieldType.equals(strings[33])) {

				// combo box

				Vector values = UiHelper.getVector(settings, strings[28], new Vector());
				comboBox.removeAllItems();
				for (int u=0; u<values.size(); u++) {
					if (valueType.contains(strings[13]) ||
						valueType.contains(strings[51]) ) {
							// prefix each value with its entry from the defaults table
							String string1 = (String) values.get(u);
							String string2 = UiHelper.getString(UiHelper.createDefaults(), string1, "");
							if (string2.equals("")) {
								comboBox.addItem(string1);
							} else {
								comboBox.addItem(string2 + strings[12] + string1);
							}
					} else {
						comboBox.addItem(values.get(u));
					}
				}
				comboBox.setEditable(UiHelper.getBoolean(settings, strings[24], false));
				// a failed initial selection leaves the combo box as it is
				try {
					// Each branch defaults to the first list item, so an empty list throws from
					// values.get(0), and the catch below swallows it. Likewise a list holding the
					// wrong type for the Integer or Double cast.
					if (displayMode.equals(strings[19])) {
						if (valueType.contains(strings[18]) || valueType.contains(strings[36])) {
							// set initial value together with its entry from the defaults table
							String value = UiHelper.getString(settings, strings[22], (String) values.get(0));
							String newString = UiHelper.getString(UiHelper.createDefaults(), value, "");
							if (newString.equals("")) {
								comboBox.setSelectedItem(value);
							} else {
								comboBox.setSelectedItem(newString + strings[17] + value);
							}
						} else {
							String index = UiHelper.getString(settings, strings[22], (String) values.get(0));
							comboBox.setSelectedItem(index);
						}
					} else if (valueType.equals(strings[3])) {
						// For this exact value type the stored integer is turned into text so it
						// can match string items.
						String index = UiHelper.intToString(UiHelper.getInteger(settings, strings[22], 0));
						comboBox.setSelectedItem(index);
					} else if (displayMode.equals(strings[44])) {
						// integer values
						Integer index = UiHelper.getInteger(settings, strings[22], (Integer) values.get(0));
						comboBox.setSelectedItem(index);
					} else if (displayMode.equals(strings[4])) {
						// decimal values
						Double index = UiHelper.getDouble(settings, strings[22], (Double) values.get(0));
						comboBox.setSelectedItem(index);
					}
				} catch (Exception ex) { }
				comboBox.setBorder(null);
				// Width shrinks by 9 pixels per unit character; e.g. column 200 with a two-letter
				// unit gives 200 - 3 - 18 = 179. The themed variant sits one pixel further up and
				// left and is one pixel taller.
				comboBox.setBounds(new Rectangle(columnWidths[0] + 1, 1, columnWidths[1] - 3 - (units.length() * 9), 16));
				if (Theme.style.equals(strings[50])) {
					comboBox.setBounds(new Rectangle(columnWidths[0], 0, columnWidths[1] - 2 - (units.length() * 9), 17));
				}
				comboBox.setBackground(Color.WHITE);
				comboBox.setMaximumRowCount(6);
				comboBox.setVisible(true);
				comboBox.setEnabled(!controlIsReadOnly && UiHelper.getBoolean(settings, strings[31], true));
				add(comboBox, null);

			} else if (fieldType.equals(strings[59]) || fieldType.equals(strings[55])) {

				// text field with browse button

				textField.setBorder(null);
				// Width columnWidths[1] - 21 leaves room for the 17-pixel square button placed 19
				// pixels from the right edge.
				textField.setBounds(new Rectangle(columnWidths[0] + 2, 2, columnWidths[1] - 21,	15));
				textField.setBackground(Color.WHITE);
				textField.setVisible(true);
				add(textField, null);
				textField.setEnabled(!controlIsReadOnly && UiHelper.getBoolean(settings, strings[31], true));
				textField.setText((String) settings.get(strings[22]));

				// Only one of the two buttons is shown, chosen by type; a type matching neither
				// shows the text field alone.
				if (fieldType.equals(strings[21])) {
					// file browse button
					browseFileButton.setText(strings[5]);
					browseFileButton.setBounds(new Rectangle(columnWidths[0] + columnWidths[1] - 19, 0, 17, 17));
					browseFileButton.setVisible(true);
					browseFileButton.setFocusable(false);
					add(browseFileButton, null);
				} else if (fieldType.equals(strings[16])) {
					// directory browse button
					browseDirectoryButton.setText(strings[45]);
					browseDirectoryButton.setBounds(new Rectangle(columnWidths[0] + columnWidths[1] - 19, 0, 17, 17));
					browseDirectoryButton.setVisible(true);
					browseDirectoryButton.setFocusable(false);
					add(browseDirectoryButton, null);
				}

			} else if (fieldType.equals(strings[1])) {

				// line editor button

				textField.setBorder(null);
				textField.setBounds(new Rectangle(columnWidths[0] + 2, 2, columnWidths[1] - 21,	15));
				textField.setBackground(Color.WHITE);
				textField.setVisible(true);
				add(textField, null);
				textField.setEnabled(!controlIsReadOnly && UiHelper.getBoolean(settings, strings[31], true));
				// Disabled right after the computed flag, so the text is display-only; the actual
				// value is edited in the pickValue dialog and held in items.
				textField.setEnabled(false);
				pickValueButton.setText(strings[45]);
				pickValueButton.setBounds(new Rectangle(columnWidths[0] + columnWidths[1] - 19, 0, 17, 17));
				pickValueButton.setVisible(true);
				add(pickValueButton, null);

			} else if (fieldType.equals(strings[32])) {

				// picker button / color display

				textField.setBorder(null);
				textField.setBounds(new Rectangle(columnWidths[0] + 2, 2, columnWidths[1] - 19,	15));
				// The stored color is shown as the text field background, which saveSettings reads
				// back; white when none is stored.
				textField.setBackground(UiHelper.getColor(settings, strings[22], Color.WHITE));
				textField.setVisible(true);
				add(textField, null);
				textField.setEnabled(!controlIsReadOnly && UiHelper.getBoolean(settings, strings[31], false));
				pickColorButton.setOpaque(true);
				pickColorButton.setBorder(null);
				pickColorButton.setText(strings[45]);
				pickColorButton.setContentAreaFilled(false);
				// A 15-pixel button inset 2 pixels from the right and top edges; it is drawn
				// without content-area fill.
				pickColorButton.setBounds(new Rectangle(columnWidths[0] + columnWidths[1] - 17, 2, 15, 15));
				pickColorButton.setVisible(true);
				pickColorButton.setFocusable(false);
				pickColorButton.setEnabled(UiHelper.getBoolean(settings, strings[31], true));
				add(pickColorButton, null);

			} else if (fieldType.equals(strings[39])) {

				// text from sub-values with a button

				subValues = UiHelper.getHashtable(settings, strings[22], new Hashtable());
				textField.setBorder(null);
				textField.setBounds(new Rectangle(columnWidths[0] + 2, 2, columnWidths[1] - 21,	15));
				textField.setBackground(Color.WHITE);
				textField.setVisible(true);
				textField.setText(UiHelper.getString(subValues, strings[48], ""));
				add(textField, null);
				textField.setEnabled(!controlIsReadOnly && UiHelper.getBoolean(settings, strings[31], true));
				textField.setEnabled(false);

				noopButton.setText(strings[45]);
				noopButton.setBounds(new Rectangle(columnWidths[0] + columnWidths[1] - 19, 0, 17, 17));
				noopButton.setVisible(true);
				add(noopButton, null);

			} else if (fieldType.equals(strings[58])) {

				// checkbox

				checkBox.setBackground(Color.WHITE);
				// Fixed 57-pixel width just inside the editor column; its enabled flag defaults to
				// false, unlike most editors.
				checkBox.setBounds(new Rectangle(columnWidths[0] + 4, 1, 57, 16));
				checkBox.setVisible(true);
				checkBox.setEnabled(!controlIsReadOnly && UiHelper.getBoolean(settings, strings[31], false));
				add(checkBox, null);
				Boolean chk = UiHelper.getBoolean(settings, strings[22], false);
				if (chk) { checkBox.setSelected(true); } else { checkBox.setSelected(false); }

			}

			if (!units.equals("")) {
				unitLabel.setBorder(null);
				unitLabel.setBackground(Color.WHITE);
				// Right-aligned at the right end of the editor column: with widths {120, 200}, x =
				// 320 - 3 - 66 = 251.
				unitLabel.setBounds(new Rectangle(totalWidth - 3 - unitsFieldWidth, 1, unitsFieldWidth, 17));
				unitLabel.setText(units);
				unitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				unitLabel.setVisible(true);
				add(unitLabel, null);
			}

		}

		loading = false;

	}

	/**
	 * Writes only when a field type was loaded and the label has text; otherwise it puts an empty
	 * string under a separate key. Branches follow fieldType and then displayMode; a combination
	 * matching no branch writes nothing.
	 */
	public void saveSettings(Hashtable settings) {

		// save edited value(s) according to field type

		if (fieldType != null  &&  !label.getText().equals("")) {

			if (fieldType.equals(strings[38]) || fieldType.equals(strings[37])) {

				// text fields

				if (displayMode.equals(strings[4])) {
					// Unparsable input removes the value key instead of keeping an old number that
					// no longer matches the text.
					Double value = readDouble();
					if (value != null) { settings.put(strings[22], value); }
					else settings.remove(strings[22]);

				} else if (displayMode.equals(strings[8])) {
					String value = readText();
					if (value != null) { settings.put(strings[22], value); }
					else { settings.remove(strings[22]); }

				} else if (displayMode.equals(strings[19])) {
					settings.put(strings[22], textField.getText());
				} else if (displayMode.equals(strings[44])) {
					Integer value = readInteger();
					if (value != null) settings.put(strings[22], value);
					else settings.remove(strings[22]);
				}

			} else if (fieldType.equals(strings[15]) || fieldType.equals(strings[2])) {

				if (displayMode.equals(strings[4])) {
					settings.put(strings[22], (Double) comboBox.getSelectedItem());
				} else if (displayMode.equals(strings[19])) {
					// The selected text may carry a label before the value, so only the last split
					// part is kept, stripped of patterns; any failure, such as no selection,
					// stores an empty string.
					if (valueType.contains(strings[18]) || valueType.contains(strings[36])) {
						// the selected item holds a label and the value; keep the value
						String originalString = (String) comboBox.getSelectedItem();
						try {
							String[] value = originalString.split("");
							settings.put(strings[22], UiHelper.stripAllPatterns(value[value.length - 1]));
						} catch (Exception ex) {
							settings.put(strings[22], "");
						}
					} else {
						String s = (String) comboBox.getSelectedItem();
						settings.put(strings[22], s);
					}
				} else if (displayMode.equals(strings[44])) {
					String selectedItem;
					// For this value type items are strings ending in a number, and only that
					// trailing integer is saved.
					if (valueType.equals(strings[52])) {
						selectedItem = (String) comboBox.getSelectedItem();
						settings.put(strings[22], UiHelper.parseTrailingInteger(selectedItem));
					} else {
						settings.put(strings[22], (Integer) comboBox.getSelectedItem());
					}
				}

			} else if (fieldType.equals(strings[21])
					|| fieldType.equals(strings[16])) {

				settings.put(strings[22], textField.getText());

			} else if  (fieldType.equals(strings[0])) {

				// picker button / color display
				Color c = textField.getBackground();
				// The color lives only as the text field background, so it is serialized from
				// there.
				settings.put(strings[22], UiHelper.colorToString(c));

			} else if  (fieldType.equals(strings[7])) {

				// checkbox
				Boolean value = checkBox.isSelected();
				settings.put(strings[22], value);

			} else if  (fieldType.equals(strings[47])) {

				// Stores the items reference itself, as last accepted in pickValue.
				settings.put(strings[22], items);

			}

		} else {

			settings.put(strings[10], "");

		}
	}

	/**
	 * Returns null when the text is not a number, when the combo item is not a Double, or when the
	 * field type matches neither branch; callers then remove the value key.
	 */
	private Double readDouble() {
		Double value = null;
		try {
			if (fieldType.equals(strings[38])) {
				value = Double.valueOf(textField.getText());
			} else if (fieldType.equals(strings[15]) || fieldType.equals(strings[2])) {
				try {
					// .. variable combo-box content
					value = (Double) comboBox.getSelectedItem();
				} catch (Exception ex) {
				}
			}
		} catch (Exception ex) { }
		return value;
	}

	/**
	 * Returns a two-part text or null. Two numeric parts are kept as typed, and a numeric first
	 * part with a non-numeric second is doubled. Plain text that parses as a number, e.g. "2",
	 * becomes "2.0" twice. Any other failure, including a missing second part, returns null.
	 */
	private String readText() {
		Double value = null;
		String text = textField.getText();
		try {
			if (text.contains("")) {
				String[] stringValues = text.split("");
				// need to allow for one-full-one-empty case
				if (UiHelper.isNumber(stringValues[0])) {
					if (UiHelper.isNumber(stringValues[1])) {
						return text;
					} else {
						return (stringValues[0] + "" + stringValues[0]);
					}
				} else {
					// invalid entry
					return null;
				}
			} else {
				value = Double.valueOf(textField.getText());
				return value.toString() + "" + value.toString();
			}
		} catch (Exception ex) {
			return null;
		}
	}
	/**
	 * Same pattern as readDouble but for integers; text such as "3.5" fails Integer.valueOf and
	 * gives null.
	 */
	private Integer readInteger() {
		Integer value = null;
		try {
			if (fieldType.equals(strings[38])) {
				value = Integer.valueOf(textField.getText());
			} else if (fieldType.equals(strings[15]) || fieldType.equals(strings[2])) {
				// .. variable combo-box content
				try {
					value = (Integer) comboBox.getSelectedItem();
				} catch (Exception ex) {
				}
			}
		} catch (Exception ex) { }
		return value;
	}
	/**
	 * The starting path comes from the stored settings value, not the current text, so cancelling
	 * replaces anything typed with that stored value. The extension filter is built from the
	 * extension and description keys, and a chosen path lacking the extension gets it appended.
	 */
	private void browseFile() {

		JFileChooser chooser = new JFileChooser();

		String path = UiHelper.getString(settings, strings[22], "");

		// Any stored path makes the chooser open in the directory named by a fixed table entry
		// rather than in the stored path itself.
		if (!path.equals("")) {
			File lastPick = new File(strings[25]); 
			chooser.setCurrentDirectory(lastPick);
		}
		String extension = UiHelper.getString(settings, strings[41], "");
		String description = UiHelper.getString(settings, strings[53], "");
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				description + strings[11] + extension+ "", extension);
		chooser.setFileFilter(filter);
		if (chooserSize != null) { chooser.setPreferredSize(chooserSize); }
		if (parentDialog != null) {
			if (chooser.showOpenDialog(parentDialog) == JFileChooser.APPROVE_OPTION) {
				path = chooser.getSelectedFile().getPath();
				chooserSize = chooser.getSize();
			}
		} else {
			if (chooser.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
				path = chooser.getSelectedFile().getPath();
				chooserSize = chooser.getSize();
			}
		}
		//  Append the extension if it is missing
		if (!path.equals("") && !path.endsWith(extension)) {
			path = path + "" + extension;
		}
		textField.setText(path);

	}
	private void browseDirectory() {

		// Starts from the current text with a trailing separator added; on cancel that adjusted
		// text is what gets written back.
		String path = UiHelper.withTrailingSeparator(textField.getText());
		File selected = new File(path);

		JFileChooser chooser = new JFileChooser(path);

		//  Choose directory to be associated with control

		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setDialogTitle(UiHelper.getString(settings, strings[34], strings[27]));
		chooser.setApproveButtonText(strings[29]);

		chooser.setSelectedFile(selected);

		int result;
		if (parentDialog != null) {
			result = chooser.showOpenDialog(parentDialog);
			if (result == JFileChooser.APPROVE_OPTION) {
				// directory
				File file = chooser.getSelectedFile();
				if (file.isDirectory()) {
					path = chooser.getSelectedFile().getPath();
				} else {
					path = chooser.getCurrentDirectory().getPath();
				}
			}
		} else {
			result = chooser.showOpenDialog(parentFrame);
			if (result == JFileChooser.APPROVE_OPTION) {
				// directory
				File file = chooser.getSelectedFile();
				if (file.isDirectory()) {
					path = chooser.getSelectedFile().getPath();
				} else {
					path = chooser.getCurrentDirectory().getPath();
				}
			}
		}

		// this handles return from both Esc key and Cancel button
		textField.setText(path);
	}
	/**
	 * Opens the line editor at the button's screen position with the current items, and replaces
	 * items only when the dialog reports acceptance.
	 */
	private void pickValue() {

		LineEditorDialog dialog;
		if (parentDialog != null) {
			dialog = new LineEditorDialog(parentDialog);
		} else {
			dialog = new LineEditorDialog(parentFrame);
		}
		Point startpoint = new Point(0, 0);
		SwingUtilities.convertPointToScreen(startpoint, pickValueButton);
		dialog.setLocation(startpoint.x, startpoint.y);
		dialog.setLines(this.items);
		dialog.setVisible(true);
		if (dialog.accepted) {
			items = dialog.getLines();
		}
	}
	/**
	 * Target of the no-op button's accessor; intentionally empty.
	 */
	private void doNothing() {
		// noop
	}
	/**
	 * Opens the palette at the button's screen position, preselected with the current background,
	 * and writes the dialog's selected color back as the new background once setVisible returns.
	 */
	private void pickColor() {
		Point startpoint = new Point(0, 0);
		SwingUtilities.convertPointToScreen(startpoint, pickColorButton);
		ColorPaletteDialog dialog;
		if (parentDialog != null) {
			dialog = new ColorPaletteDialog(parentDialog);
		} else {
			dialog = new ColorPaletteDialog(parentFrame);
		}
		dialog.setLocation(startpoint.x, startpoint.y);
		dialog.setSelectedColor(textField.getBackground());
		dialog.setVisible(true);
		textField.setBackground(dialog.selectedColor);
	}
	// #region Event handlers

	@Override
	public void focusGained(FocusEvent event) {
		// Selecting all on focus lets typing replace the whole value; any exception is ignored.
		try {
			if (textField.isEnabled()) {
				textField.selectAll();
			}
		} catch (Exception ex) { }
	}
	/**
	 * Nothing to do when focus leaves; values are only read in saveSettings.
	 */
	@Override
	public void focusLost(FocusEvent event) { }

	// #endregion Event handlers

	// #region Action handlers

	static void browseFileAccessor(SettingField setting) {
		// Package-visible static wrappers let code outside this class invoke the private handlers
		// on a given panel.
		setting.browseFile();
	}
	static void browseDirectoryAccessor(SettingField setting) {
		setting.browseDirectory();
	}
	static void pickValueAccessor(SettingField setting) {
		setting.pickValue();
	}
	static void noopAccessor(SettingField setting) {
		setting.doNothing();
	}
	static void pickColorAccessor(SettingField setting) {
		setting.pickColor();
	}

	// #endregion Action handlers

	// #region Class variables

	String valueType;
	/**
	 * Holds the 62 keys and fixed values used throughout, filled once when the class initializes.
	 */
	final static private String[] strings;

	static {
		// the table is packed as two runs of length-prefixed chunks
		String[] table = new String[62];
		// Each run starts with a five-character chunk, and each later chunk length is taken from
		// the character right after the previous chunk. The position is pre-incremented past that
		// length character. The two runs use different keys and fill the table in order.
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = 5;
		int position = -1;
		while (true) {
			position++;
			table[count++] = decode(packed.substring(position, position + chunkLength), 8);
			position += chunkLength;
			if (position >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(position);
		}
		packed = "";
		packedLength = "".length();
		chunkLength = 5;
		position = -1;
		while (true) {
			position++;
			table[count++] = decode(packed.substring(position, position + chunkLength), 94);
			position += chunkLength;
			if (position >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(position);
		}
		strings = table;
	}

	/**
	 * Each character is XORed with the key combined with a mask that cycles through seven values
	 * by position, so characters 0 and 7 share a mask. The result is interned so equal strings
	 * share one instance.
	 */
	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 5;
					break;
				case 1:
					mask = 86;
					break;
				case 2:
					mask = 103;
					break;
				case 3:
					mask = 34;
					break;
				case 4:
					mask = 67;
					break;
				case 5:
					mask = 56;
					break;
				default:
					mask = 85;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	// #endregion Class variables
}
