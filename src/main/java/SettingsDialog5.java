import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SettingsDialog5 extends JDialog implements FocusListener {
	MainFrame owner;
	boolean updating = true;
	JPanel panel;
	JRadioButton option1Radio;
	JRadioButton option2Radio;
	ButtonGroup group1;
	JTextField text1;
	JRadioButton option3Radio;
	JRadioButton option4Radio;
	ButtonGroup group2;
	JTextField text2;
	JRadioButton option5Radio;
	JRadioButton option6Radio;
	ButtonGroup group3;
	JTextField text3;
	Action radioAction = new SelectRadioNameAction(this);
	int dialogWidth = 340;
	int dialogHeight = 160;
	boolean cancelled = false;
	Action okAction = new AcceptTrueAction(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new CancelAction(this);
	JButton cancelButton = new JButton(cancelAction);

	public SettingsDialog5(MainFrame frame) {
		super(frame, texts[15], true);
		try {
			owner = frame;
			setResizable(false);
			setSize(new Dimension(dialogWidth, dialogHeight));
			Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dialogSize = getSize();
			if (dialogSize.height > dimension.height)
				dialogSize.height = dimension.height;
			if (dialogSize.width > dimension.width)
				dialogSize.width = dimension.width;
			setLocation(UiHelper.centerDialogOnFrame(this, frame));
			try {
				buildLayout();
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		} catch (Exception ea) {
			throw ea;
		}
	}

	protected void processWindowEvent(WindowEvent windowEvent) {
		super.processWindowEvent(windowEvent);
		if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {

			dispose();
		}
		return;
	}
	private void buildLayout() {
		setDefaultCloseOperation(0);
		setLayout(null);
		panel = new JPanel();
		panel.setLayout(null);
		panel.setBounds(0, 0, dialogWidth, 80);
		panel.setBorder(BorderFactory.createEtchedBorder());
		int x = 10;
		int y = 10;
		int height = 20;
		int width1 = 75;
		JLabel firstLabel = new JLabel(texts[19]);
		firstLabel.setBounds(x, y, width1, height);
		firstLabel.setOpaque(false);
		int width2 = 60;
		option1Radio = new JRadioButton(texts[9]);
		option1Radio.setBorder(null);
		option1Radio.setOpaque(false);
		option1Radio.setFocusable(false);
		option1Radio.setBounds(x + width1, y, width2, height);
		option1Radio.setName(texts[22]);
		option1Radio.addActionListener(radioAction);
		option2Radio = new JRadioButton(texts[7]);
		option2Radio.setBorder(null);
		option2Radio.setOpaque(false);
		option2Radio.setFocusable(false);
		option2Radio.setBounds(x + width1 + width2, y, width2, height);
		option2Radio.setName(texts[11]);
		option2Radio.addActionListener(radioAction);
		group1 = new ButtonGroup();
		group1.add(option1Radio);
		group1.add(option2Radio);
		int width3 = 120;
		text1 = new JTextField();
		text1.setBounds(x + width1 + width2 + width2, y + 1, width3, height - 2);
		text1.addFocusListener(this);
		text1.setDocument(new MaxLengthDocument(20));
		panel.add(firstLabel);
		panel.add(option1Radio);
		panel.add(option2Radio);
		panel.add(text1);
		y = y + height;
		JLabel secondLabel = new JLabel(texts[2]);
		secondLabel.setBounds(x, y, width1, height);
		secondLabel.setOpaque(false);
		option3Radio = new JRadioButton(texts[3]);
		option3Radio.setBorder(null);
		option3Radio.setOpaque(false);
		option3Radio.setFocusable(false);
		option3Radio.setBounds(x + width1, y, width2, height);
		option3Radio.setName(texts[20]);
		option3Radio.addActionListener(radioAction);
		option4Radio = new JRadioButton(texts[12]);
		option4Radio.setBorder(null);
		option4Radio.setOpaque(false);
		option4Radio.setFocusable(false);
		option4Radio.setBounds(x + width1 + width2, y, width2, height);
		option4Radio.setName(texts[16]);
		option4Radio.addActionListener(radioAction);
		group2 = new ButtonGroup();
		group2.add(option3Radio);
		group2.add(option4Radio);
		text2 = new JTextField();
		text2.setBounds(x + width1 + width2 + width2, y + 1, width3, height - 2);
		text2.addFocusListener(this);
		text2.setDocument(new MaxLengthDocument(20));
		panel.add(secondLabel);
		panel.add(option3Radio);
		panel.add(option4Radio);
		panel.add(text2);
		y = y + height;
		JLabel thirdLabel = new JLabel(texts[5]);
		thirdLabel.setBounds(x, y, width1, height);
		thirdLabel.setOpaque(false);
		option5Radio = new JRadioButton(texts[8]);
		option5Radio.setBorder(null);
		option5Radio.setOpaque(false);
		option5Radio.setFocusable(false);
		option5Radio.setBounds(x + width1, y, width2, height);
		option5Radio.setName(texts[13]);
		option5Radio.addActionListener(radioAction);
		option6Radio = new JRadioButton(texts[12]);
		option6Radio.setBorder(null);
		option6Radio.setOpaque(false);
		option6Radio.setFocusable(false);
		option6Radio.setBounds(x + width1 + width2, y, width2, height);
		option6Radio.setName(texts[0]);
		option6Radio.addActionListener(radioAction);
		group3 = new ButtonGroup();
		group3.add(option5Radio);
		group3.add(option6Radio);
		text3 = new JTextField();
		text3.setBounds(x + width1 + width2 + width2, y + 1, width3, height - 2);
		text3.addFocusListener(this);
		text3.setDocument(new MaxLengthDocument(20));
		panel.add(thirdLabel);
		panel.add(option5Radio);
		panel.add(option6Radio);
		panel.add(text3);
		add(panel, null);
		int buttonWidth = 50;
		int buttonHeight = 21;
		int spacing = 2;
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(spacing, spacing, spacing, spacing));
		okButton.setText(texts[18]);
		okButton.setBounds(dialogWidth - 122, dialogHeight - 65, buttonWidth, buttonHeight);
		add(okButton, null);
		cancelButton.setMargin(new Insets(spacing, spacing, spacing, spacing));
		cancelButton.setText(texts[21]);
		cancelButton.setDefaultCapable(false);
		cancelButton.setBounds(dialogWidth - 64, dialogHeight - 65, buttonWidth, buttonHeight);
		add(cancelButton, null);
	}

	public void loadFromSettings() {
		updating = true;
		Boolean firstDefault = owner.reservoir.firstUseDefault;
		Boolean secondDefault = owner.reservoir.secondUseDefault;
		Boolean thirdDefault = owner.reservoir.thirdUseDefault;
		text1.setText(owner.reservoir.groupOneTitle);
		text2.setText(owner.reservoir.groupThreeTitle);
		text3.setText(owner.reservoir.groupFourTitle);
		option1Radio.setSelected(firstDefault);
		option3Radio.setSelected(secondDefault);
		option5Radio.setSelected(thirdDefault);
		option2Radio.setSelected(!firstDefault);
		option4Radio.setSelected(!secondDefault);
		option6Radio.setSelected(!thirdDefault);
		text1.setEnabled(!firstDefault);
		text2.setEnabled(!secondDefault);
		text3.setEnabled(!thirdDefault);
		updating = false;
		return;
	}

	public void saveToSettings() {
		owner.reservoir.firstUseDefault = option1Radio.isSelected();
		owner.reservoir.secondUseDefault = option3Radio.isSelected();
		int flag = MainMenuBar.getFlag();
		owner.reservoir.thirdUseDefault = option5Radio.isSelected();
		int updateFlag = flag;
		if (owner.reservoir.firstUseDefault) {
			owner.reservoir.groupOneTitle = texts[4];
			if (updateFlag != 0) {
				owner.reservoir.groupOneTitle = text1.getText();
			}
		}
		else owner.reservoir.groupOneTitle = text1.getText();
		if (owner.reservoir.secondUseDefault) {
			owner.reservoir.groupThreeTitle = texts[1];
			if (updateFlag != 0) {
				owner.reservoir.groupThreeTitle = text2.getText();
			}
		}
		else owner.reservoir.groupThreeTitle = text2.getText();
		if (owner.reservoir.thirdUseDefault) {
			owner.reservoir.groupFourTitle = texts[6];
			if (updateFlag == 0) {
				return;
			}
		}
		owner.reservoir.groupFourTitle = text3.getText();
	}

	// The first character of the name selects the row, the rest names the choice
	private void applyChoice(String sName) {
		int flag = MainMenuBar.getFlag();
		if (updating) {
			return;
		}
		updating = true;
		int row = (Integer.valueOf(sName.substring(0, 1))).intValue();
		String sChoice = sName.substring(1);
		if (row == 1) {
			if (sChoice.equalsIgnoreCase(texts[17])) {
				text1.setEnabled(false);
				if (flag == 0) {
					updating = false;
					return;
				}
			}
			text1.setEnabled(true);
			option4Radio.setSelected(true);
			text2.setEnabled(true);
			option6Radio.setSelected(true);
			text3.setEnabled(true);
			if (flag == 0) {
				updating = false;
				return;
			}
		}
		if (row == 2) {
			if (sChoice.equalsIgnoreCase(texts[14])) {
				text2.setEnabled(false);
				option1Radio.setSelected(true);
				text1.setEnabled(false);
				if (flag == 0) {
					updating = false;
					return;
				}
			}
			text2.setEnabled(true);
			if (flag == 0) {
				updating = false;
				return;
			}
		}
		if (row == 3) {
			if (sChoice.equalsIgnoreCase(texts[10])) {
				text3.setEnabled(false);
				option1Radio.setSelected(true);
				text1.setEnabled(false);
				if (flag != 0) {
					text3.setEnabled(true);
				}
			} else {
				text3.setEnabled(true);
			}
		}
		updating = false;
		return;
	}

	public void focusGained(FocusEvent focusEvent) {
		JTextField jtf = (JTextField) focusEvent.getSource();
		try {
			if (jtf.isEnabled()) {
				jtf.selectAll();
			}
		}
		catch (Exception ignore) {}
	}

	public void focusLost(FocusEvent focusEvent) { return; }

	static void invokeApplyChoice(SettingsDialog5 s5, String sName) {
		s5.applyChoice(sName);
	}
	private static final String[] texts;
	// Decodes the packed string table
	static {
		String[] decoded = new String[23];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0007';
		int position = -1;
		outer: while (true) {
			int key = 94;
			position++;
			String chunk = packed.substring(position, position + chunkLength);
			int pass = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int charIndex = 0;
				boolean checkDone = charCount > 1;
				while (true) {
					if (checkDone) {
						if (charCount <= charIndex) {
							String value = new String(chars).intern();
							switch (pass) {
								case 0:
									decoded[count++] = value;
									if ((position += chunkLength) < packedLength) {
										chunkLength = packed.charAt(position);
										break;
									}
									texts = decoded;
									break outer;
								default:
									decoded[count++] = value;
									if ((position += chunkLength) < packedLength) {
										chunkLength = packed.charAt(position);
										continue outer;
									}
									packed = "";
									packedLength = "".length();
									chunkLength = '\u0006';
									position = -1;
									break;
							}
							key = 93;
							position++;
							chunk = packed.substring(position, position + chunkLength);
							pass = 0;
							break;
						}
						checkDone = false;
						continue;
					}
					int target = charIndex;
					while (true) {
						int mask;
						switch (charIndex % 7) {
							case 0:
								mask = 59;
								break;
							case 1:
								mask = 24;
								break;
							case 2:
								mask = 77;
								break;
							case 3:
								mask = 67;
								break;
							case 4:
								mask = 113;
								break;
							case 5:
								mask = 49;
								break;
							default:
								mask = 67;
								break;
						}
						chars[target] = (char) (chars[target] ^ (key ^ mask));
						charIndex++;
						if (key != 0) {
							checkDone = true;
							break;
						}
						target = key;
					}
				}
			}
		}
	}
}
