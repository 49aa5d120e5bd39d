import java.awt.Color;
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
import javax.swing.JPanel;

public class ValueEditDialog extends JDialog
{
    javax.swing.JFrame owner;
    Vector rows;
    int[] columnWidths = new int[] { 128, 140 };
    int totalWidth = 0;
    JPanel contentPanel;
    SettingField[] rowEditors;
    public boolean accepted = false;
    Hashtable valueTable = new Hashtable();
    Action resetAction = new ConfirmWindowAction(this);
    JButton resetButton = new JButton(resetAction);
    Action okAction = new CloseWindowAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new SubmitDefaultsAction(this);
    JButton cancelButton = new JButton(cancelAction);
    JButton leftHeaderButton = new JButton();
    JButton rightHeaderButton = new JButton();
    private static final String[] strings;
    
    public ValueEditDialog(final javax.swing.JFrame owner) {
        super(owner, ValueEditDialog.strings[36], true);
        this.setResizable(false);
        this.setSize(new Dimension(490, 390));
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final Dimension size = this.getSize();
        if (size.height > screenSize.height) {
            size.height = screenSize.height;
        }
        if (size.width > screenSize.width) {
            size.width = screenSize.width;
        }
        this.setLocation(UiHelper.centerDialogOnFrame(this, owner));
        this.owner = owner;
        this.initRows();
        try {
            this.layoutComponents();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private void layoutComponents() throws Exception {
        this.setDefaultCloseOperation(0);
        this.contentPanel = (JPanel)this.getContentPane();
        this.contentPanel.setLayout(null);
        this.leftHeaderButton.setBounds(new Rectangle(8, 8, this.columnWidths[0] - 1, 18));
        this.leftHeaderButton.setText(ValueEditDialog.strings[30]);
        this.leftHeaderButton.setFocusable(false);
        this.leftHeaderButton.setDefaultCapable(false);
        this.leftHeaderButton.setContentAreaFilled(false);
        this.leftHeaderButton.setOpaque(true);
        this.leftHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.leftHeaderButton.setBackground(Theme.headerBackground);
        this.leftHeaderButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(this.leftHeaderButton, null);
        this.rightHeaderButton.setBounds(new Rectangle(this.leftHeaderButton.getX() + this.leftHeaderButton.getWidth(), 8, this.columnWidths[1] - 1, 18));
        this.rightHeaderButton.setText(ValueEditDialog.strings[44]);
        this.rightHeaderButton.setFocusable(false);
        this.rightHeaderButton.setDefaultCapable(false);
        this.rightHeaderButton.setContentAreaFilled(false);
        this.rightHeaderButton.setOpaque(true);
        this.rightHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.rightHeaderButton.setBackground(Theme.headerBackground);
        this.rightHeaderButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(this.rightHeaderButton, null);
        this.resetButton.setDefaultCapable(false);
        this.resetButton.setMargin(new Insets(2, 2, 2, 2));
        this.resetButton.setText(ValueEditDialog.strings[33]);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setText(ValueEditDialog.strings[38]);
        this.okButton.setDefaultCapable(false);
        this.cancelButton.setDefaultCapable(false);
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setText(ValueEditDialog.strings[7]);
        this.contentPanel.add(this.resetButton, null);
        this.contentPanel.add(this.okButton, null);
        this.contentPanel.add(this.cancelButton, null);
        final int height = (this.rows.size() + 1) * 17 + 70 + 25;
        this.totalWidth = 0;
        for (int column = 0; column < this.columnWidths.length; ++column) {
            this.totalWidth += this.columnWidths[column];
        }
        this.setSize(new Dimension(this.totalWidth + 20, height));
        this.resetButton.setBounds(new Rectangle(this.getWidth() - 122, height - 65, 50, 21));
        this.okButton.setBounds(new Rectangle(this.getWidth() - 64, height - 65, 50, 21));
        this.cancelButton.setBounds(new Rectangle(8, height - 65, 50, 21));
        this.rowEditors = new SettingField[this.rows.size()];
        for (int row = 0; row < this.rows.size(); ++row) {
            this.rowEditors[row] = new SettingField(this.owner, this.columnWidths);
            this.rowEditors[row].setBounds(new Rectangle(8, 8 + 18 + row * 17, this.totalWidth, 18));
            this.contentPanel.add(this.rowEditors[row], null);
        }
    }
    
    @Override
    protected void processWindowEvent(final WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == 201) {
            this.dispose();
        }
        windowEvent.getID();
    }
    
    public void loadValues(final Hashtable hashtable) {
        for (int index = 0; index < this.rows.size(); ++index) {
            final Hashtable row = (Hashtable)this.rows.get(index);
            final String type = UiHelper.getString(row, ValueEditDialog.strings[27], "");
            final String name = UiHelper.getString(row, ValueEditDialog.strings[17], "");
            // set when the given table has no value for this row
            boolean missing = false;
            if (type.equals(ValueEditDialog.strings[23])) {
                final Double doubleValue = UiHelper.getDouble(hashtable, name, null);
                if (doubleValue != null) {
                    row.put(ValueEditDialog.strings[16], doubleValue);
                }
                else {
                    missing = true;
                }
            }
            else if (type.equals(ValueEditDialog.strings[2])) {
                final Integer integerValue = UiHelper.getInteger(hashtable, name, null);
                if (integerValue != null) {
                    row.put(ValueEditDialog.strings[16], integerValue);
                }
                else {
                    missing = true;
                }
            }
            else if (type.equals(ValueEditDialog.strings[9])) {
                final String stringValue = UiHelper.getString(hashtable, name, null);
                if (stringValue != null) {
                    row.put(ValueEditDialog.strings[16], stringValue);
                }
                else {
                    missing = true;
                }
            }
            else if (type.equals(ValueEditDialog.strings[32])) {
                final Boolean booleanValue = UiHelper.getBoolean(hashtable, name, null);
                if (booleanValue != null) {
                    row.put(ValueEditDialog.strings[16], booleanValue);
                }
                else {
                    missing = true;
                }
            }
            else if (type.equals(ValueEditDialog.strings[3])) {
                final Color color = UiHelper.getColor(hashtable, name, null);
                if (color != null) {
                    row.put(ValueEditDialog.strings[16], color);
                }
                else {
                    missing = true;
                }
            }
            if (missing) {
                this.rowEditors[index].loadSettings(this.valueTable);
            }
            else {
                this.rowEditors[index].loadSettings(row);
            }
        }
    }
    
    public Hashtable collectValues() {
        Hashtable result = new Hashtable();
        for (int index = 0; index < this.rowEditors.length; ++index) {
            final Hashtable row = (Hashtable)this.rows.get(index);
            this.rowEditors[index].saveSettings(row);
            final String type = UiHelper.getString(row, ValueEditDialog.strings[27], "");
            final String name = UiHelper.getString(row, ValueEditDialog.strings[17], "");
            if (type.equals(ValueEditDialog.strings[23])) {
                final Double doubleValue = UiHelper.getDouble(row, ValueEditDialog.strings[11], null);
                if (doubleValue != null) {
                    result.put(name, doubleValue);
                }
            }
            else if (type.equals(ValueEditDialog.strings[2])) {
                final Integer integerValue = UiHelper.getInteger(row, ValueEditDialog.strings[16], null);
                if (integerValue != null) {
                    result.put(name, integerValue);
                }
            }
            else if (type.equals(ValueEditDialog.strings[48])) {
                final String stringValue = UiHelper.getString(row, ValueEditDialog.strings[16], null);
                if (stringValue != null) {
                    result.put(name, stringValue);
                }
            }
            else if (type.equals(ValueEditDialog.strings[15])) {
                final Boolean booleanValue = UiHelper.getBoolean(row, ValueEditDialog.strings[16], null);
                if (booleanValue != null) {
                    result.put(name, booleanValue);
                }
            }
            else if (type.equals(ValueEditDialog.strings[41])) {
                final Color color = UiHelper.getColor(row, ValueEditDialog.strings[16], null);
                if (color != null) {
                    result.put(name, color);
                }
            }
        }
        if (result.size() == 0) {
            result = null;
        }
        return result;
    }
    
    private boolean validateInput() {
        final MessageDialog messageDialog = new MessageDialog(this.owner, ValueEditDialog.strings[45], 300, 90);
        final Hashtable values = this.collectValues();
        final Double offset = UiHelper.getDouble(values, ValueEditDialog.strings[25], null);
        final Double step = UiHelper.getDouble(values, ValueEditDialog.strings[24], null);
        final Integer count = UiHelper.getInteger(values, ValueEditDialog.strings[5], null);
        // a missing value fails on unboxing and is reported by the catch blocks
        try {
            if (offset < 0.0) {
                messageDialog.showMessage(ValueEditDialog.strings[13]);
                return false;
            }
            if (offset > 30.0) {
                messageDialog.showMessage(ValueEditDialog.strings[34]);
                return false;
            }
        }
        catch (Exception ex) {
            messageDialog.showMessage(ValueEditDialog.strings[39]);
            return false;
        }
        try {
            if (step < 1.0) {
                messageDialog.showMessage(ValueEditDialog.strings[22]);
                return false;
            }
        }
        catch (Exception ex) {
            messageDialog.showMessage(ValueEditDialog.strings[43]);
            return false;
        }
        try {
            if (count.intValue() < 5) {
                messageDialog.showMessage(ValueEditDialog.strings[29]);
                return false;
            }
        }
        catch (Exception ex) {
            messageDialog.showMessage(ValueEditDialog.strings[50]);
            return false;
        }
        final double total = offset + step * count.intValue();
        if (total > 75.0) {
            messageDialog.showMessage(ValueEditDialog.strings[28]);
            return false;
        }
        return true;
    }
    
    private void initRows() {
        this.rows = new Vector();
        final Hashtable header = new Hashtable();
        header.put(ValueEditDialog.strings[21], ValueEditDialog.strings[51]);
        header.put(ValueEditDialog.strings[1], ValueEditDialog.strings[37]);
        header.put(ValueEditDialog.strings[46], ValueEditDialog.strings[35]);
        header.put(ValueEditDialog.strings[47], ValueEditDialog.strings[10]);
        header.put(ValueEditDialog.strings[12], ValueEditDialog.strings[49]);
        header.put(ValueEditDialog.strings[31], 0);
        this.rows.add(header);
        this.rows.add(new Hashtable());
        final Hashtable firstRow = new Hashtable();
        firstRow.put(ValueEditDialog.strings[17], ValueEditDialog.strings[40]);
        firstRow.put(ValueEditDialog.strings[27], ValueEditDialog.strings[23]);
        firstRow.put(ValueEditDialog.strings[0], ValueEditDialog.strings[8]);
        firstRow.put(ValueEditDialog.strings[42], ValueEditDialog.strings[14]);
        firstRow.put(ValueEditDialog.strings[19], ValueEditDialog.strings[20]);
        firstRow.put(ValueEditDialog.strings[18], 0);
        this.rows.add(firstRow);
        final Hashtable secondRow = new Hashtable();
        secondRow.put(ValueEditDialog.strings[17], ValueEditDialog.strings[4]);
        secondRow.put(ValueEditDialog.strings[27], ValueEditDialog.strings[6]);
        secondRow.put(ValueEditDialog.strings[0], ValueEditDialog.strings[26]);
        secondRow.put(ValueEditDialog.strings[42], ValueEditDialog.strings[14]);
        this.rows.add(secondRow);
    }
    
    static boolean isValid(final ValueEditDialog valueEditDialog) {
        return valueEditDialog.validateInput();
    }
    
    static {
        final String[] decoded = new String[52];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0007';
        int position = -1;
        int salt = 32;
        boolean secondPart = false;
        // the data holds length-prefixed chunks in two parts, each part with its own salt
        while (true) {
            ++position;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 102;
                        break;
                    case 1:
                        key = 112;
                        break;
                    case 2:
                        key = 83;
                        break;
                    case 3:
                        key = 64;
                        break;
                    case 4:
                        key = 111;
                        break;
                    case 5:
                        key = 50;
                        break;
                    default:
                        key = 23;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (salt ^ key));
                ++index;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\'';
            position = -1;
            salt = 31;
            secondPart = true;
        }
        strings = decoded;
    }
}
