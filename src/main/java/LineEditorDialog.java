import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.CaretListener;

public class LineEditorDialog extends JDialog {
    JPanel contentPanel;
    Vector lines;
	JTextField fields[] = new JTextField[40];
	FlowLayout fieldLayout = new FlowLayout(FlowLayout.LEFT);
	JPanel buttonPanel = new JPanel();
	JPanel fieldPanel = new JPanel();
	JTextArea textArea = new JTextArea();
	JLabel statusLabel = new JLabel("");
	FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);
	BorderLayout mainLayout = new BorderLayout();
	public boolean accepted = false;
	int buttonWidth = 50;
	int buttonHeight = 25;
	Action firstAction = new EnableFlagAction(this);
	JButton firstButton = new JButton(firstAction);
	Action secondAction = new DisableFlagAction(this);
	JButton secondButton = new JButton(secondAction);
	CaretListener caretListener = new EditorCaretListener(this);

    public LineEditorDialog(final JFrame parent) {
        super(parent, labels[5], true);
        setResizable(false);

        setLocation(UiHelper.centerDialogOnFrame(this, parent));

        setSize(495, 460);

        try {
            buildLayout();
        } catch ( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    public LineEditorDialog(final JDialog parent) {
        super(parent, labels[1], true);
        setResizable(false);

        setLocation(UiHelper.centerDialogOnDialog(this, parent));

        setSize(495, 460);

        try {
            buildLayout();
        } catch ( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    private void buildLayout() {
        contentPanel = (JPanel) getContentPane();
        contentPanel.setLayout(mainLayout);

		fieldLayout.setVgap(0);
		fieldPanel.setLayout(fieldLayout);

		for (int i = 0; i < fields.length; ++i) {
			fields[i] = new JTextField();
			fields[i].setPreferredSize(new Dimension(getWidth(), 18));
			fields[i].setColumns(80);
			fieldPanel.add(fields[i]);
        }

		textArea.setBorder(BorderFactory.createRaisedBevelBorder());
		textArea.setEditable(true);
		textArea.setOpaque(true);
		textArea.setFont(Theme.textFont);
		textArea.addCaretListener(caretListener);
		textArea.setColumns(80);
		textArea.setLineWrap(true);
		textArea.setRows(40);

		firstButton.setDefaultCapable(false);
		firstButton.setMargin(new Insets(2, 2, 2, 2));
		firstButton.setText(labels[7]);
		firstButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

		secondButton.setDefaultCapable(false);
		secondButton.setMargin(new Insets(2, 2, 2, 2));
		secondButton.setText(labels[6]);
		secondButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

		buttonLayout.setHgap(6);
		buttonLayout.setVgap(4);
		buttonPanel.setLayout(buttonLayout);
		buttonPanel.setPreferredSize(new Dimension(getWidth(), 32));
		buttonPanel.add(statusLabel, null);
		buttonPanel.add(firstButton, null);
		buttonPanel.add(secondButton, null);
		contentPanel.add(buttonPanel, labels[0]);
		contentPanel.add(textArea, labels[4]);
    }

    public void setLines(final Vector lines) {
    	this.lines = lines;

    	String text = "";

		for (int i = 0; i < lines.size(); ++i) {
			text += (String) lines.get(i);

			if (i < lines.size() - 1) {
				text += "\n";
			}
		}

		textArea.setText(text);
	}

    public Vector getLines() {
    	lines = new Vector();

		String text = UiHelper.stripAllPatterns(textArea.getText());


		if (text.contains("\n")) {
			String[] t = text.split("\n");
			for (int i = 0; i < t.length; ++i) {
				String s = UiHelper.stripAllPatterns(t[i]);
				if (s.length() > 80) {
					splitInto(lines, s, 80);
				} else {
					lines.add(s);
				}
			}
		} else {
			String d = UiHelper.stripAllPatterns(text);

			if (d.length() > 80) {
				splitInto(lines, d, 80);
			} else {
				lines.add(d);
			}
		}

		return(lines);
	}

	// Splits text into chunks of at most 80 characters
	private void splitInto(final Vector data, final String text, final int length) {
		for (int lines = (text.length() / length) + 1, i = 0; i < lines; ++i) {
			int begin = i * length;
			int end = (i * length) + 80;

			if (end > text.length()) {
				end = text.length();
			}

			data.add(text.substring(begin, end));
		}
	}

	private void updateStatus(int index) {
		String text = UiHelper.stripAllPatterns(textArea.getText());
		int lineNumber = 1;
		int cursorPosition = index;
		int charactersPast = 0;

		if (text.contains("\n")) {
			String[] t = text.split("\n");
			int charCount = 0;

			for (int i = 0; i < t.length; ++i) {
				charCount += t[i].length() + 1;

				if (index <= charCount) {
					lineNumber = i + 1;
					cursorPosition = index - charactersPast - i;
					break;
				}

				charactersPast += t[i].length();
			}
		}

		statusLabel.setText(labels[3] + lineNumber + labels[2] + cursorPosition);
	}

	private static boolean active;

	public static void setActive(boolean value) {
		active = value;
	}

	public static boolean isReady() {
		return active;
	}

	public static boolean isInactive() {
		return !isReady();
	}

	static void refreshStatus(LineEditorDialog dialog, int index) {
		dialog.updateStatus(index);
	}

	private static String[] strings;

	public static void setStrings(String[] value) {
		strings = value;
	}

	public static String[] getStrings() {
		return strings;
	}

	private static final String[] labels;

	// Decodes the label strings
  	static {
  		String[] strings = new String[8];
  		int stringCount = 0;
  		String data = "";
  		int dataLength = "".length();
  		char chunkLength = '\u0005';
  		int key = 125;
  		boolean secondPart = false;
  		LineEditorDialog.setActive(true);
  		int position = -1;

  		while (true) {
  			position++;
  			char[] chars = data.substring(position, position + chunkLength).toCharArray();
  			int index = 0;

  			do {
  				int mask;

  				switch (index % 7) {
  					case 0:
  						mask = 98;
  					break;
  					case 1:
  						mask = 73;
  					break;
  					case 2:
  						mask = 24;
  					break;
  					case 3:
  						mask = 13;
  					break;
  					case 4:
  						mask = 112;
  					break;
  					case 5:
  						mask = 39;
  					break;
  					default:
  						mask = 4;
  				}

  				chars[index] = (char) (chars[index] ^ (key ^ mask));
  				index++;
  			} while (index < chars.length);

  			strings[stringCount++] = new String(chars).intern();
  			position += chunkLength;

  			if (position < dataLength) {
  				chunkLength = data.charAt(position);
  				continue;
  			}

  			if (secondPart) {
  				break;
  			}

  			data = "";
  			dataLength = "".length();
  			chunkLength = '\u0006';
  			position = -1;
  			key = 6;
  			secondPart = true;
  		}
  		labels = strings;
	}

}
