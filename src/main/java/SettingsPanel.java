import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel extends JPanel implements FocusListener, KeyListener {

	ClassLoader loader = this.getClass().getClassLoader();

	SettingsTabs model;
	Hashtable values;

	SettingField rows[];

	// true while values are being loaded, so control events are ignored
	boolean ready = true;
	boolean editing = false;

	JButton firstButton = new JButton();
	JButton secondButton = new JButton();

	public SettingsPanel(SettingsTabs model) {

		this.model = model;

		setLayout(null);
		try {
			buildControls();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void buildControls() {

		firstButton.setBounds(model.rowHeight, 8, model.tabWidths[0] - 1, 18);
		firstButton.setText(keys[5]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		firstButton.setBackground(Theme.buttonBackground);
		firstButton.setForeground(Theme.buttonForeground);

		add(firstButton, null);

		secondButton.setBounds(firstButton.getX() + firstButton.getWidth(), 8, model.tabWidths[1] - 1, 18);
		secondButton.setText(keys[14]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		secondButton.setBackground(Theme.buttonBackground);
		secondButton.setForeground(Theme.buttonForeground);

		add(secondButton, null);

		rows = new SettingField[model.mainFrame.finalEntries.size()];

		for (int i = 0; i < model.mainFrame.finalEntries.size(); i++) {
			rows[i] = new SettingField(new JFrame(), model.tabWidths);
			rows[i].setVisible(true);
			rows[i].setBounds(model.rowHeight, 26 + (i * 17), model.totalWidth, 18);

			rows[i].textField.addFocusListener(this);
			rows[i].textField.addKeyListener(this);

			rows[i].comboBox.addActionListener(new ComboPanelActionForwarder(this));

			rows[i].checkBox.addActionListener(new ButtonListener(this));

			add(rows[i], null);
		}
	}

	public void loadValues(Hashtable values) {

		if(AppConfig.cache == null) return;

		ready = true;

		this.values = values;

		String name = UiHelper.getString(values, keys[24], null);

		Vector tempCache = AppConfig.getCacheValues();
		if (name == null || !tempCache.contains(name)) name = (String) tempCache.firstElement();
		Hashtable cacheData = (Hashtable) UiHelper.getHashtable(AppConfig.cache, name, (Hashtable) null);
		if (cacheData == null) return;

		Vector measures = UiHelper.getVector(cacheData, keys[17], (Vector) null);
		if (measures == null) return;

		values.put(keys[19], measures.size());

		values.put(keys[3],
			UiHelper.getDouble(cacheData, keys[10], UiHelper.getDouble(values, keys[10], Double.valueOf(2.0)))
		);

		values.put(keys[21], UiHelper.getString(cacheData, keys[0], ""));

		for (int e = 0; e < model.mainFrame.finalEntries.size(); e++) {

			Hashtable fieldData = (Hashtable) model.mainFrame.finalEntries.get(e);

			String fieldType = UiHelper.getString(fieldData, keys[13], "");
			String controlType = UiHelper.getString(fieldData, keys[8], "");

			String fieldKey = UiHelper.getString(fieldData, keys[4], "");

			boolean shouldDisable = false;

			if (fieldKey.equalsIgnoreCase(keys[24])) {
				if(tempCache != null) {
					fieldData.put(keys[16] , tempCache);

					String cache = UiHelper.getString(values, fieldKey,
						UiHelper.getString(fieldData, keys[29], "")
					);

					if (!tempCache.contains(cache)) cache = (String) tempCache.firstElement();
					fieldData.put(keys[29], cache);
				}
				else
					shouldDisable = true;
			}
			else if (fieldType.equals(keys[1])) {
				Double value = (Double) UiHelper.getDouble(values, fieldKey,
					UiHelper.getDouble(fieldData, keys[29], (Double) null)
				);
				if (value != null)
					fieldData.put(keys[29], value);
				else
					shouldDisable = true;
			}
			else if (fieldType.equals(keys[15])) {
				Integer value = (Integer) UiHelper.getInteger(values, fieldKey,
					UiHelper.getInteger(fieldData, keys[29], (Integer) null)
				);
				if (value != null)
					fieldData.put(keys[29], value);
				else
					shouldDisable = true;
			}
			else if (fieldType.equals(keys[23])) {
				String value = (String) UiHelper.getString(values, fieldKey,
					UiHelper.getString(fieldData, keys[29], (String) null)
				);
				if (value != null)
					fieldData.put(keys[29], value);
				else
					shouldDisable = true;
			}
			else if (fieldType.equals(keys[20])) {
				Boolean value = (Boolean) UiHelper.getBoolean(values, fieldKey,
					UiHelper.getBoolean(fieldData, keys[29], (Boolean) null)
				);
				if (value != null) fieldData.put(keys[29], value);
				else shouldDisable = true;
			}

			rows[e].loading = true;

			if (shouldDisable
				|| fieldKey.equals(keys[25]) || fieldKey.equals("")
			) {
				rows[e].loadSettings(new Hashtable());
				rows[e].textField.removeFocusListener(this);
				rows[e].textField.removeKeyListener(this);
			}
			else
				rows[e].loadSettings(fieldData);

			if (controlType.equals(keys[22])) rows[e].textField.setName(fieldKey);
			else if (controlType.equals(keys[9])) {
				rows[e].comboBox.setName(fieldKey);
				rows[e].comboBox.setToolTipText(
					UiHelper.getString(fieldData, keys[29], "")
				);
			}
			else if (controlType.equals(keys[7])) rows[e].checkBox.setName(fieldKey);

			if (fieldKey.equalsIgnoreCase(keys[11]))
				rows[e].textField.setEnabled(false);
			else if (fieldKey.equalsIgnoreCase(keys[10]))
				rows[e].comboBox.setEnabled(false);
		}

		ready = false;
	}

	public void collectValues(Hashtable returnData) {

		if (returnData == null) returnData = new Hashtable();

		for (int e = 0; e < rows.length; e++) {
			rows[e].saveSettings((Hashtable) model.mainFrame.finalEntries.get(e));

			Hashtable fieldData = (Hashtable) model.mainFrame.finalEntries.get(e);

			String fieldType = UiHelper.getString(fieldData, keys[18], "");
			String fieldKey = UiHelper.getString(fieldData, keys[31], "");

			if (fieldType.equals(keys[12])) {
				Double value = UiHelper.getDouble(fieldData, keys[6], (Double) null);
				if (value != null) returnData.put(fieldKey, value);
			}
			else if (fieldType.equals(keys[26])) {
				Integer value = UiHelper.getInteger(fieldData, keys[29], (Integer) null);
				if (value != null) returnData.put(fieldKey, value);
			}
			else if (fieldType.equals(keys[27])) {
				String value = (String) UiHelper.getString(fieldData, keys[29], (String) null);
				if (value != null) returnData.put(fieldKey, value);
			}
			else if (fieldType.equals(keys[28])) {
				Boolean value = (Boolean) UiHelper.getBoolean(fieldData, keys[29], (Boolean) null);
				if (value != null) returnData.put(fieldKey, value);
			}
		}
	}

	private void commitChanges() {

		model.mainFrame.refresh(false);
		editing = false;
	}

	public void focusGained(FocusEvent e) {

		JTextField field;

		try {
			field = (JTextField) e.getSource();
			if (field.isEnabled()) field.selectAll();
		}
		catch (Exception ex) {
			return;
		}
	}

	public void focusLost(FocusEvent e) {
	}

	public void keyPressed(KeyEvent e) {

		editing = true;

		if (e.getKeyCode() != KeyEvent.VK_ENTER) return;

		JTextField field = null;

		try {
			field = (JTextField) e.getSource();
		}
		catch (Exception ex) {
		}

		if (field == null) return;

		String s = field.getName();
		String value = field.getText();

		boolean valid = true;

		if (s.equalsIgnoreCase(keys[30])) {
			try {
				Integer i = Integer.valueOf(value);

				// out-of-range angles are reset to 0
				if (!(i.intValue() >= 0 && i.intValue() < 360))
					field.setText(String.valueOf(0));
			}
			catch (Exception ex) {
				field.setText(String.valueOf(model.mainFrame.defaults.angle));
			}
		}
		else {
			if (!UiHelper.isDecimal(value)) valid = false;
		}

		if (valid) {
			field.setBackground(Color.WHITE);
			field.setToolTipText("");
			commitChanges();
		}
		else
			field.setBackground(Color.RED);
	}

	public void keyReleased(KeyEvent e) {

		if (e.getKeyCode() != KeyEvent.VK_ENTER) return;

		JTextField field = (JTextField) e.getSource();

		field.selectAll();
	}

	public void keyTyped(KeyEvent e) {

		if (String.valueOf(e.getKeyChar()).equals("\n")) return;

		editing = true;

		JTextField field = (JTextField) e.getSource();

		field.setBackground(Color.YELLOW);
	}

	void onComboChanged(ActionEvent e) {

		if (ready) return;

		JComboBox combo = (JComboBox) e.getSource();

		values.put(keys[2], (String) combo.getSelectedItem());

		model.mainFrame.refresh(false);
		combo.setToolTipText((String) combo.getSelectedItem());

		editing = false;
	}

	void onCheckBoxChanged(ActionEvent e) {

		if (ready) return;

		commitChanges();
		editing = false;
	}

	private static final String keys[];

	// decodes the packed string table
	static {
		String[] decoded = new String[32];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000b';
		int pos = -1;
		int key = 2;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 15;
					break;
				case 1:
					mask = 66;
					break;
				case 2:
					mask = 9;
					break;
				case 3:
					mask = 126;
					break;
				case 4:
					mask = 48;
					break;
				case 5:
					mask = 66;
					break;
				default:
					mask = 116;
					break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
				k++;
			} while (k < chars.length);

			decoded[count++] = new String(chars).intern();

			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart) break;

			packed = "";
			packedLength = "".length();
			chunkLength = '\n';
			pos = -1;
			key = 40;
			lastPart = true;
		}
		keys = decoded;
	}
}
