import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Dialog for a table export, opened by Flags.exportGraph, MainMenuBar.exportData and
 * ImportExportPanel.importFile. It has one row for each key its caller gives, in this order:
 * folder, name, extension, column separator, decimals, then whether the first, second and
 * third value column is written. The rows show and take back the caller's table under those keys.
 */
public class TableExportDialog extends JDialog {

    static final String[] captions = { "Folder", "Name", "Extension", "Separator", "Decimals", "Column 1", "Column 2", "Column 3" };
    static final int DECIMALS_ROW = 4;
    static final int FIRST_FLAG_ROW = 5;

    public boolean confirmed = false;
    String[] keys;
    JComponent[] fields;
    JPanel contentPanel;
    Action okAction = new TableExportOkAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CancelAction(this);
    JButton cancelButton = new JButton(cancelAction);

    public TableExportDialog(JFrame owner, String title, String... keys) {
        super(owner, title, true);
        buildLayout(keys);
        setLocation(UiHelper.centerDialogOnFrame(this, owner));
    }

    public TableExportDialog(JDialog owner, String title, String... keys) {
        super(owner, title, true);
        buildLayout(keys);
        setLocation(UiHelper.centerDialogOnDialog(this, owner));
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            confirmed = false;
            dispose();
        }
    }

    private void buildLayout(String[] keys) {
        this.keys = keys;
        setResizable(false);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        contentPanel = (JPanel) getContentPane();
        contentPanel.setLayout(null);

        // a caption and a text field or check box for each key
        fields = new JComponent[keys.length];
        for (int i = 0; i < keys.length; i++) {
            JLabel label = new JLabel(captions[i]);
            label.setBounds(8, 8 + i * 22, 120, 20);
            contentPanel.add(label, null);
            fields[i] = i < FIRST_FLAG_ROW ? new JTextField() : new JCheckBox();
            fields[i].setBounds(128, 8 + i * 22, 200, 20);
            contentPanel.add(fields[i], null);
        }

        // the dialog buttons, right-aligned under the rows
        int top = 16 + keys.length * 22;
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(UIManager.getString("OptionPane.okButtonText"));
        okButton.setDefaultCapable(false);
        okButton.setBounds(188, top, 66, 21);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.setDefaultCapable(false);
        cancelButton.setBounds(262, top, 66, 21);
        contentPanel.add(okButton, null);
        contentPanel.add(cancelButton, null);
        setSize(352, top + 21 + 46);
    }

    // shows the caller's values; a key the table does not hold leaves its row empty
    public void populateRows(Hashtable table) {
        for (int i = 0; i < keys.length; i++) {
            Object value = table.get(keys[i]);
            if (i < FIRST_FLAG_ROW) {
                ((JTextField) fields[i]).setText(value == null ? "" : value.toString());
            } else {
                ((JCheckBox) fields[i]).setSelected(Boolean.TRUE.equals(value));
            }
        }
    }

    // puts the rows back under the caller's keys, the decimals as an Integer; an empty row
    // (or decimals that are no number) takes its key out, so that the caller's default holds
    public void saveRows(Hashtable table) {
        for (int i = 0; i < keys.length; i++) {
            if (i >= FIRST_FLAG_ROW) {
                table.put(keys[i], Boolean.valueOf(((JCheckBox) fields[i]).isSelected()));
                continue;
            }
            String text = ((JTextField) fields[i]).getText();
            if (text.equals("")) {
                table.remove(keys[i]);
            } else if (i != DECIMALS_ROW) {
                table.put(keys[i], text);
            } else {
                try {
                    table.put(keys[i], Integer.valueOf(text.trim()));
                } catch (NumberFormatException e) {
                    table.remove(keys[i]);
                }
            }
        }
    }
}
