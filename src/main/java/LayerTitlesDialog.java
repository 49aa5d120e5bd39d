import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Version B's dialog for the titles of the three lower layers (MainWindow.filterList), the
 * counterpart of version A's case titles dialog SettingsDialog5; Flags opens it for its
 * settings item.
 */
public class LayerTitlesDialog extends JDialog {

	MainWindow frame;
	public boolean confirmed = false;
	JTextField[] fields = { new JTextField(16), new JTextField(16), new JTextField(16) };

	public LayerTitlesDialog(MainWindow frame) {
		super(frame, true);
		this.frame = frame;
		JPanel rows = new JPanel(new GridLayout(3, 2, 4, 4));
		for (int i = 0; i < fields.length; i++) {
			rows.add(new JLabel(String.valueOf(i + 1)));
			rows.add(fields[i]);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JButton(new AbstractAction(UIManager.getString("OptionPane.okButtonText")) {
			public void actionPerformed(ActionEvent e) {
				confirmed = true;
				dispose();
			}
		}));
		JButton cancelButton = new JButton(new CancelAction(this));
		cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
		buttons.add(cancelButton);
		getContentPane().add(rows, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(frame);
	}

	public void loadSettings() {
		fields[0].setText(frame.filterList.firstSeriesLabel);
		fields[1].setText(frame.filterList.secondSeriesLabel);
		fields[2].setText(frame.filterList.thirdSeriesLabel);
	}

	public void saveSettings() {
		frame.filterList.firstSeriesLabel = fields[0].getText();
		frame.filterList.secondSeriesLabel = fields[1].getText();
		frame.filterList.thirdSeriesLabel = fields[2].getText();
		frame.filterList.refresh();
	}
}
