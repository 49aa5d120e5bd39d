import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog8 extends JDialog {

	JFrame ownerFrame;
	JDialog parentDialog;
	JPanel contentPanel;
	ValueEditorPanel[] rows;
	Vector entries;
	Hashtable defaults;
	int[] sizes = new int[] { 128, 125 };
	int maxHeight = 400;
	public boolean confirmed = false;
	JButton leftButton = new JButton();
	JButton rightButton = new JButton();
	Action okAction = new ConfirmYesAction(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new ConfirmNoAction(this);
	JButton cancelButton = new JButton(cancelAction);
	private static AppUtils[] helpers;
	private static final String[] strings;

	// Decodes the string table: each blob is a sequence of length-prefixed chunks.
	static {
		String[] decoded = new String[47];
		int count = 0;
		String blob = "";
		int blobLength = "".length();
		char chunkLength = '\u0005';
		int pos = -1;
		int key = 61;
		boolean lastBlob = false;
		setHelpers(null);
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 14;
					break;
				case 1:
					mask = 110;
					break;
				case 2:
					mask = 28;
					break;
				case 3:
					mask = 111;
					break;
				case 4:
					mask = 94;
					break;
				case 5:
					mask = 70;
					break;
				default:
					mask = 59;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < blobLength) {
				chunkLength = blob.charAt(pos);
			} else if (!lastBlob) {
				blob = "";
				blobLength = "".length();
				chunkLength = '\u0007';
				pos = -1;
				key = 36;
				lastBlob = true;
			} else {
				break;
			}
		}
		strings = decoded;
	}


	public SettingsDialog8(JDialog ownerDialog) {
		super(ownerDialog, strings[19], true);
		super.setResizable(false);
		setModal(true);
		this.setSize(420, 390);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
		try {
			if (dialogSize.height > screenSize.height)
				dialogSize.height = screenSize.height;
		} catch (Exception e) {
			throw e;
		}
		try {
			if (dialogSize.width > screenSize.width)
				dialogSize.width = screenSize.width;
		} catch (Exception e) {
			throw e;
		}
		super.setLocation(AppUtils.centerDialogOnDialog(this, ownerDialog));
		ownerFrame = null;
		parentDialog = ownerDialog;
		try {
			layoutComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void processWindowEvent(WindowEvent windowEvent) {
		super.processWindowEvent(windowEvent);
		if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
			confirmed = false;
			dispose();
		}
		switch (windowEvent.getID()) {
		default:
			return;
		}
	}

	private void layoutComponents() {
		initData();
		setDefaultCloseOperation(0);
		contentPanel = (JPanel) getContentPane();
		contentPanel.setLayout(null);

		leftButton.setBounds(new Rectangle(8, 8, sizes[0] - 1, 18));
		leftButton.setText(strings[37]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.headerBackground);
		leftButton.setForeground(Theme.headerForeground);
		contentPanel.add(leftButton, null);
		rightButton.setBounds(new Rectangle(leftButton.getX()
				+ leftButton.getWidth(), 8, sizes[1] - 1, 18));
		rightButton.setText(strings[9]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.headerBackground);
		rightButton.setForeground(Theme.headerForeground);
		contentPanel.add(rightButton, null);
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[20]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[41]);
		cancelButton.setDefaultCapable(false);
		contentPanel.add(okButton, null);
		contentPanel.add(cancelButton, null);
	}

	public void loadFields(Hashtable values) {
		rows = new ValueEditorPanel[entries.size()];
		int dialogHeight;
		for (int i = 0; i < entries.size(); i++) {
			if (ownerFrame != null)
				rows[i] = new ValueEditorPanel(ownerFrame, sizes);
			else
				rows[i] = new ValueEditorPanel(parentDialog, sizes);
			Hashtable entry = (Hashtable) entries.get(i);
			
			String type = AppUtils.getString(entry, strings[10], "");
			String key = AppUtils.getString(entry, strings[18], "");
			boolean missing = false;
			if (type.equals(strings[24])) {
				Double value = AppUtils.getDouble(values, key, AppUtils
						.getDouble(defaults, key, (Double) null));
				if (value != null)
					entry.put(strings[6], value);
				else
					missing = true;
			}
			else if (type.equals(strings[33])) {
				Integer value = AppUtils.getInteger(values, key, AppUtils
						.getInteger(defaults, key, (Integer) null));
				if (value != null)
					entry.put(strings[6], value);
				else
					missing = true;
			}
			else if (type.equals(strings[42])) {
				String value = AppUtils.getString(values, key, AppUtils
						.getString(defaults, key, null));
				if (value != null)
					entry.put(strings[6], value);
				else
					missing = true;
			}
			else if (type.equals(strings[36])) {
				Boolean value = AppUtils.getBoolean(values, key, AppUtils
						.getBoolean(defaults, key, (Boolean) null));
				if (value != null)
					entry.put(strings[6], value);
				else
					missing = true;
			}
			if (missing || key.equals(strings[28]))
			{
				rows[i].applySettings(new Hashtable());
			} else {
				rows[i].applySettings(entry);
			}
			rows[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
			contentPanel.add(rows[i], null);
		}

		dialogHeight = 17 * (entries.size() + 1) + 78 + 17;
		setSize(new Dimension(274, dialogHeight));
		okButton.setBounds(new Rectangle(152, dialogHeight - 44 - 21, 50, 21));
		cancelButton.setBounds(new Rectangle(210, dialogHeight - 44 - 21, 50, 21));
	}

	public Hashtable collectValues() {
		Hashtable result = new Hashtable();
		for (int i = 0; i < entries.size(); i++) {
			Hashtable entry = (Hashtable) entries.get(i);
			rows[i].saveSettings(entry);
			String type = AppUtils.getString(entry, strings[10], "");
			String key = AppUtils.getString(entry, strings[18], "");
			if (!key.equals(strings[14]) && !key.equals(""))
				if (type.equals(strings[24]))
					result.put(key, AppUtils.getDouble(entry, strings[0], (Double) null));
				else if (type.equals(strings[38]))
					result.put(key, AppUtils.getInteger(entry, strings[6], (Integer) null));
				else if (type.equals(strings[5]))
					result.put(key, AppUtils.getString(entry, strings[6], null));
				else if (type.equals(strings[36]))
					result.put(key, AppUtils.getBoolean(entry, strings[6], (Boolean) null));
		}
		return result;
	}

	private boolean isInputValid() {
		MessageInputDialog dialog;
		if (parentDialog != null)
			dialog = new MessageInputDialog(parentDialog, strings[34], 300, 90);
		else if (ownerFrame != null)
			dialog = new MessageInputDialog(ownerFrame, strings[16], 300, 90);
		else
			return false;
		try {
			Hashtable values = collectValues();
			if (AppUtils.getBoolean(values, strings[11], Boolean.valueOf(false)))
				return true;
			double lower = AppUtils.getDouble(values, strings[46], Double.valueOf(Defaults.unsetValue));
			double upper = AppUtils.getDouble(values, strings[22],
					Double.valueOf(Defaults.unsetValue));
			if (lower < 0.0D) {
				dialog.showMessage(strings[17]);
				return false;
			}
			if (lower >= upper) {
				dialog.showMessage(strings[21]);
				return false;
			}
		} catch (Exception e) {
			dialog.showMessage(strings[29]);
			return false;
		}
		return true;
	}

	private void initData() {
		entries = new Vector();
		defaults = new Hashtable();
		Hashtable entry1 = new Hashtable();
		entry1.put(strings[15], strings[43]);
		entry1.put(strings[35], strings[39]);
		entry1.put(strings[25], strings[26]);
		entry1.put(strings[44], strings[7]);
		entry1.put(strings[31], strings[30]);
		entries.add(entry1);
		defaults.put(strings[46], 0.0);
		Hashtable entry2 = new Hashtable();
		entry2.put(strings[18], strings[23]);
		entry2.put(strings[10], strings[24]);
		entry2.put(strings[27], strings[40]);
		entry2.put(strings[1], strings[12]);
		entry2.put(strings[8], strings[3]);
		entries.add(entry2);
		defaults.put(strings[22], 120.0);
		entries.add(new Hashtable());
		Hashtable entry4 = new Hashtable();
		entry4.put(strings[18], strings[32]);
		entry4.put(strings[10], strings[45]);
		entry4.put(strings[27], strings[13]);
		entry4.put(strings[1], strings[4]);
		entry4.put(strings[2], true);
		entries.add(entry4);
		defaults.put(strings[11], false);
	}
	
	static boolean checkValid(SettingsDialog8 settingsDialog)
	{
		return settingsDialog.isInputValid();
	}



	public static void setHelpers(AppUtils[] newHelpers)
	{
		helpers = newHelpers;
	}
	public static AppUtils[] getHelpers()
	{
		return helpers;
	}
}
