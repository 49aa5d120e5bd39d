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


	public SettingsDialog8(JDialog jDialog) {
		super(jDialog, strings[19], true);
		super.setResizable(false);
		setModal(true);
		this.setSize(420, 390);
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimension1 = getSize();
		try {
			if (dimension1.height > dimension.height)
				dimension1.height = dimension.height;
		} catch (Exception exception) {
			throw exception;
		}
		try {
			if (dimension1.width > dimension.width)
				dimension1.width = dimension.width;
		} catch (Exception exception1) {
			throw exception1;
		}
		super.setLocation(AppUtils.centerDialogOnDialog(this, jDialog));
		ownerFrame = null;
		parentDialog = jDialog;
		try {
			layoutComponents();
		} catch (Exception exception2) {
			exception2.printStackTrace();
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

	public void loadFields(Hashtable hashtable) {
		rows = new ValueEditorPanel[entries.size()];
		int n;
		for (int i = 0; i < entries.size(); i++) {
			if (ownerFrame != null)
				rows[i] = new ValueEditorPanel(ownerFrame, sizes);
			else
				rows[i] = new ValueEditorPanel(parentDialog, sizes);
			Hashtable hashtable1 = (Hashtable) entries.get(i);
			
			String s = AppUtils.getString(hashtable1, strings[10], "");
			String s1 = AppUtils.getString(hashtable1, strings[18], "");
			boolean flag = false;
			if (s.equals(strings[24])) {
				Double double1 = AppUtils.getDouble(hashtable, s1, AppUtils
						.getDouble(defaults, s1, (Double) null));
				if (double1 != null)
					hashtable1.put(strings[6], double1);
				else
					flag = true;
			}
			else if (s.equals(strings[33])) {
				Integer integer = AppUtils.getInteger(hashtable, s1, AppUtils
						.getInteger(defaults, s1, (Integer) null));
				if (integer != null)
					hashtable1.put(strings[6], integer);
				else
					flag = true;
			}
			else if (s.equals(strings[42])) {
				String s3 = AppUtils.getString(hashtable, s1, AppUtils
						.getString(defaults, s1, null));
				if (s3 != null)
					hashtable1.put(strings[6], s3);
				else
					flag = true;
			}
			else if (s.equals(strings[36])) {
				Boolean boolean1 = AppUtils.getBoolean(hashtable, s1, AppUtils
						.getBoolean(defaults, s1, (Boolean) null));
				if (boolean1 != null)
					hashtable1.put(strings[6], boolean1);
				else
					flag = true;
			}
			if (flag || s1.equals(strings[28]))
			{
				rows[i].applySettings(new Hashtable());
			} else {
				rows[i].applySettings(hashtable1);
			}
			rows[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
			contentPanel.add(rows[i], null);
		}

		n = 17 * (entries.size() + 1) + 78 + 17;
		setSize(new Dimension(274, n));
		okButton.setBounds(new Rectangle(152, n - 44 - 21, 50, 21));
		cancelButton.setBounds(new Rectangle(210, n - 44 - 21, 50, 21));
	}

	public Hashtable collectValues() {
		Hashtable hashtable = new Hashtable();
		for (int i = 0; i < entries.size(); i++) {
			Hashtable hashtable1 = (Hashtable) entries.get(i);
			rows[i].saveSettings(hashtable1);
			String s = AppUtils.getString(hashtable1, strings[10], "");
			String s1 = AppUtils.getString(hashtable1, strings[18], "");
			if (!s1.equals(strings[14]) && !s1.equals(""))
				if (s.equals(strings[24]))
					hashtable.put(s1, AppUtils.getDouble(hashtable1, strings[0], (Double) null));
				else if (s.equals(strings[38]))
					hashtable.put(s1, AppUtils.getInteger(hashtable1, strings[6], (Integer) null));
				else if (s.equals(strings[5]))
					hashtable.put(s1, AppUtils.getString(hashtable1, strings[6], null));
				else if (s.equals(strings[36]))
					hashtable.put(s1, AppUtils.getBoolean(hashtable1, strings[6], (Boolean) null));
		}
		return hashtable;
	}

	private boolean isInputValid() {
		MessageInputDialog messageinputdialog;
		if (parentDialog != null)
			messageinputdialog = new MessageInputDialog(parentDialog, strings[34], 300, 90);
		else if (ownerFrame != null)
			messageinputdialog = new MessageInputDialog(ownerFrame, strings[16], 300, 90);
		else
			return false;
		try {
			Hashtable hashtable = collectValues();
			if (AppUtils.getBoolean(hashtable, strings[11], Boolean.valueOf(false)))
				return true;
			double d = AppUtils.getDouble(hashtable, strings[46], Double.valueOf(Defaults.unsetValue));
			double d1 = AppUtils.getDouble(hashtable, strings[22],
					Double.valueOf(Defaults.unsetValue));
			if (d < 0.0D) {
				messageinputdialog.showMessage(strings[17]);
				return false;
			}
			if (d >= d1) {
				messageinputdialog.showMessage(strings[21]);
				return false;
			}
		} catch (Exception exception) {
			messageinputdialog.showMessage(strings[29]);
			return false;
		}
		return true;
	}

	private void initData() {
		entries = new Vector();
		defaults = new Hashtable();
		Hashtable hashtable = new Hashtable();
		hashtable.put(strings[15], strings[43]);
		hashtable.put(strings[35], strings[39]);
		hashtable.put(strings[25], strings[26]);
		hashtable.put(strings[44], strings[7]);
		hashtable.put(strings[31], strings[30]);
		entries.add(hashtable);
		defaults.put(strings[46], 0.0);
		Hashtable hashtable1 = new Hashtable();
		hashtable1.put(strings[18], strings[23]);
		hashtable1.put(strings[10], strings[24]);
		hashtable1.put(strings[27], strings[40]);
		hashtable1.put(strings[1], strings[12]);
		hashtable1.put(strings[8], strings[3]);
		entries.add(hashtable1);
		defaults.put(strings[22], 120.0);
		entries.add(new Hashtable());
		Hashtable hashtable2 = new Hashtable();
		hashtable2.put(strings[18], strings[32]);
		hashtable2.put(strings[10], strings[45]);
		hashtable2.put(strings[27], strings[13]);
		hashtable2.put(strings[1], strings[4]);
		hashtable2.put(strings[2], true);
		entries.add(hashtable2);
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
