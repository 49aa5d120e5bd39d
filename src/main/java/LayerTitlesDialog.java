/*
 * A modal dialog holding three numbered text fields for the lower layers' series labels, laid out
 * with absolute bounds. loadSettings copies frame.lowerLayers' three labels into the fields.
 * saveSettings writes the texts back in the same order and then calls refresh on lowerLayers. The
 * OK and Cancel buttons run LayerTitlesOkAction and CancelAction, each built with this dialog.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Version B's dialog for the titles of the three lower layers (MainWindow.lowerLayers), the
 * counterpart of version A's case titles dialog SettingsDialog5; Flags opens it for its
 * settings item.
 */
public class LayerTitlesDialog extends JDialog {

	MainWindow frame;
	public boolean confirmed = false;
	JPanel panel;
	/**
	 * Index i holds the label of layer i + 1. loadSettings, saveSettings and the numbered captions
	 * all follow this order.
	 */
	JTextField[] fields = { new JTextField(), new JTextField(), new JTextField() };
	int dialogWidth = 260;
	int dialogHeight = 160;
	Action okAction = new LayerTitlesOkAction(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new CancelAction(this);
	JButton cancelButton = new JButton(cancelAction);

	public LayerTitlesDialog(MainWindow frame) {
		// The dialog is modal, so showing it blocks the caller until it closes.
		super(frame, true);
		this.frame = frame;
		setResizable(false);
		setSize(new Dimension(dialogWidth, dialogHeight));
		setLocation(AppUtils.centerDialogOnFrame(this, frame));
		buildLayout();
	}

	protected void processWindowEvent(WindowEvent windowEvent) {
		super.processWindowEvent(windowEvent);
		// buildLayout sets DO_NOTHING_ON_CLOSE, so this explicit dispose is what closes the window
		// from its title bar. That close leaves the layers untouched.
		if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
	}

	private void buildLayout() {
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setLayout(null);
		panel = new JPanel();
		panel.setLayout(null);
		panel.setBounds(0, 0, dialogWidth, 80);
		panel.setBorder(BorderFactory.createEtchedBorder());
		// one numbered row for each layer title
		for (int i = 0; i < fields.length; i++) {
			JLabel label = new JLabel(String.valueOf(i + 1));
			label.setBounds(10, 10 + i * 20, 30, 20);
			panel.add(label);
			// Fields start one pixel below their labels and end at x 240, inside the 260-pixel
			// dialog.
			fields[i].setBounds(40, 11 + i * 20, 200, 18);
			panel.add(fields[i]);
		}
		add(panel, null);
		// Neither button can become the dialog's default button, so Enter in a field does not
		// trigger OK.
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(UIManager.getString("OptionPane.okButtonText"));
		// OK sits at x 138 and Cancel at x 196, both at y 95, which leaves an 8-pixel gap between
		// the two 50-pixel buttons.
		okButton.setBounds(dialogWidth - 122, dialogHeight - 65, 50, 21);
		add(okButton, null);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
		cancelButton.setDefaultCapable(false);
		cancelButton.setBounds(dialogWidth - 64, dialogHeight - 65, 50, 21);
		add(cancelButton, null);
	}

	public void loadSettings() {
		fields[0].setText(frame.lowerLayers.firstSeriesLabel);
		fields[1].setText(frame.lowerLayers.secondSeriesLabel);
		fields[2].setText(frame.lowerLayers.thirdSeriesLabel);
	}

	public void saveSettings() {
		frame.lowerLayers.firstSeriesLabel = fields[0].getText();
		frame.lowerLayers.secondSeriesLabel = fields[1].getText();
		frame.lowerLayers.thirdSeriesLabel = fields[2].getText();
		// refresh runs only after all three labels are stored, so it sees the whole new set at
		// once.
		frame.lowerLayers.refresh();
	}
}
