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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class PropertyDialog extends JDialog {
    MainFrame owner;
    Vector names;
    Vector records;
    SettingField[] rows = new SettingField[10];
    int[] columnWidths = new int[] {150, 100};

    int listWidth = 125;
    int margin = 10;
    int topY = 5;
    int rightX = margin + listWidth + 10;
    int totalWidth = rightX + columnWidths[0] + columnWidths[1] + margin;

    private static final String[] strings;
    JPanel contentPane;
    public boolean confirmed = false;
    private boolean suppressEvents = false;

    Action upAction = new AcceptAction(this);
    JButton upButton = new JButton(upAction);

    Action downAction = new RejectAction(this);
    JButton downButton = new JButton(downAction);

    Action addAction = new ApplyAction(this);
    JButton addButton = new JButton(addAction);

    Action deleteAction = new ExportAction(this);
    JButton deleteButton = new JButton(deleteAction);

    Action closeAction = new PrintAction(this);
    JButton closeButton = new JButton(closeAction);

    JButton topButton = new JButton();
    JList list = new JList();
    JScrollPane listScroll = new JScrollPane(list);
    JButton headerLeftButton = new JButton();
    JButton headerRightButton = new JButton();
    public JCheckBox flagCheckBox = new JCheckBox();

    int selectedIndex = 0;
    private static Vector defaultRecords;

    public PropertyDialog(MainFrame owner) {
        super(owner, strings[34], true);
        super.setResizable(false);
        this.setSize(totalWidth, 265);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }

        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        super.setLocation(UiHelper.centerDialogOnFrame(this, owner));
        this.owner = owner;

        try {
            this.initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents() throws Exception {
        this.setDefaultCloseOperation(0);
        this.contentPane = (JPanel)this.getContentPane();
        this.contentPane.setLayout(null);
        this.topButton.setBounds(new Rectangle(this.margin, this.topY, this.listWidth, 18));
        this.topButton.setText(strings[47]);
        this.topButton.setFocusable(false);
        this.topButton.setDefaultCapable(false);
        this.topButton.setContentAreaFilled(false);
        this.topButton.setOpaque(true);
        this.topButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.topButton.setBackground(Theme.headerBackground);
        this.topButton.setForeground(Theme.headerForeground);
        this.contentPane.add(this.topButton, null);
        this.names = this.owner.rockCatalog.names;
        this.list.setListData(this.names);
        this.list.setBounds(new Rectangle(this.margin, this.topY + 18, this.listWidth, 171));
        this.list.setSelectionMode(0);
        this.list.setSelectedIndex(0);
        this.list.setBorder(BorderFactory.createLineBorder(Color.gray));
        this.list.addListSelectionListener(new SelectionForwarder(this));
        this.listScroll.setBorder(null);
        this.listScroll.setHorizontalScrollBarPolicy(31);
        this.listScroll.setViewportBorder(null);

        this.listScroll.setBounds(new Rectangle(this.margin, this.topY + 18, this.listWidth, 171));
        this.contentPane.add(this.listScroll, null);
        this.headerLeftButton.setBounds(new Rectangle(this.rightX, this.topY, this.columnWidths[0], 18));
        this.headerLeftButton.setText(strings[62]);
        this.headerLeftButton.setFocusable(false);
        this.headerLeftButton.setDefaultCapable(false);
        this.headerLeftButton.setContentAreaFilled(false);
        this.headerLeftButton.setOpaque(true);
        this.headerLeftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.headerLeftButton.setBackground(Theme.headerBackground);
        this.headerLeftButton.setForeground(Theme.headerForeground);
        this.contentPane.add(this.headerLeftButton, null);
        this.headerRightButton.setBounds(
            new Rectangle(this.rightX + this.columnWidths[0], this.topY, this.columnWidths[1], 18));
        this.headerRightButton.setText(strings[0]);
        this.headerRightButton.setFocusable(false);
        this.headerRightButton.setDefaultCapable(false);
        this.headerRightButton.setContentAreaFilled(false);
        this.headerRightButton.setOpaque(true);
        this.headerRightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.headerRightButton.setBackground(Theme.headerBackground);
        this.headerRightButton.setForeground(Theme.headerForeground);
        this.contentPane.add(this.headerRightButton, null);

        for (int row = 0; row < this.rows.length; row++) {
            this.rows[row] = new SettingField(this.owner, this.columnWidths);
            this.rows[row].setBounds(
                this.rightX,
                this.topY + 18 + row * 17,
                this.columnWidths[0] + this.columnWidths[1],
                18);
            this.contentPane.add(this.rows[row], null);
        }

        this.closeButton.setDefaultCapable(false);
        this.closeButton.setMargin(new Insets(2, 2, 2, 2));
        this.closeButton.setText(strings[29]);
        this.closeButton.setBounds(10, this.getHeight() - 65, 50, 21);
        this.deleteButton.setDefaultCapable(false);
        this.deleteButton.setMargin(new Insets(2, 2, 2, 2));
        this.deleteButton.setText(strings[16]);
        this.deleteButton.setBounds(
            this.list.getX() + this.list.getWidth() - 58, this.getHeight() - 65, 50, 21);
        this.addButton.setDefaultCapable(false);
        this.addButton.setMargin(new Insets(2, 2, 2, 2));
        this.addButton.setText(strings[46]);
        this.addButton.setBounds(this.totalWidth - 65 - 58 - 58, this.getHeight() - 60, 50, 21);
        this.upButton.setDefaultCapable(false);
        this.upButton.setMargin(new Insets(2, 2, 2, 2));
        this.upButton.setText(strings[59]);
        this.upButton.setBounds(this.totalWidth - 65 - 58, this.getHeight() - 60, 50, 21);
        this.downButton.setMargin(new Insets(2, 2, 2, 2));
        this.downButton.setText(strings[7]);
        this.downButton.setDefaultCapable(false);
        this.downButton.setBounds(this.totalWidth - 65, this.getHeight() - 60, 50, 21);
        this.flagCheckBox.setText(strings[60]);
        this.flagCheckBox.setBounds(this.margin, this.getHeight() - 65, 50, 20);
        this.flagCheckBox.setSelected(true);
        this.flagCheckBox.setVisible(false);
        this.contentPane.add(this.addButton, null);
        this.contentPane.add(this.upButton, null);
        this.contentPane.add(this.downButton, null);
        this.contentPane.add(this.flagCheckBox, null);
        this.contentPane.add(this.deleteButton, null);
        this.contentPane.add(this.closeButton, null);
    }

    @Override
    protected void processWindowEvent(WindowEvent event) {
        super.processWindowEvent(event);

        if (event.getID() == 201) {
            this.dispose();
        }

        switch (event.getID()) {
        }
    }

    public void setRecords(Vector record) {
        this.suppressEvents = true;
        this.records = record;
        this.refreshRows();
        this.suppressEvents = false;
    }

    private void refreshRows() {
        this.selectedIndex = this.list.getSelectedIndex();
        Hashtable current = (Hashtable)this.records.get(this.selectedIndex);
        boolean editable = UiHelper.getBoolean(current, strings[30], Boolean.valueOf(false));

        this.closeButton.setEnabled(editable);

        for (int row = 0; row < this.rows.length; row++) {
            if (row >= defaultRecords.size()) {
                continue;
            }

            try {
                Hashtable setting = (Hashtable)defaultRecords.get(row);
                String type = UiHelper.getString(setting, strings[63], "");
                String key = UiHelper.getString(setting, strings[11], "");

                if (type.equals(strings[21])) {
                    setting.put(strings[55], UiHelper.getDouble(current, key, (Double)null));
                } else if (type.equals(strings[48])) {
                    setting.put(strings[55], UiHelper.getInteger(current, key, (Integer)null));
                } else if (type.equals(strings[13])) {
                    setting.put(strings[55], UiHelper.getString(current, key, null));
                } else if (type.equals(strings[22])) {
                    setting.put(strings[55], UiHelper.getBoolean(current, key, (Boolean)null));
                } else if (type.equals(strings[43])) {
                    setting.put(strings[55], UiHelper.getColor(current, key, (Color)null));
                }

                this.rows[row].loading = true;
                this.rows[row].loadSettings(setting);
                this.rows[row].loading = false;
            } catch (Exception ignored) {
                // a row whose value cannot be loaded keeps its previous content
            }
        }
    }

    public Vector applyRows(Vector record) {
        Hashtable current = (Hashtable)record.get(this.selectedIndex);

        for (int row = 0; row < defaultRecords.size(); row++) {
            this.rows[row].saveSettings((Hashtable)defaultRecords.get(row));

            Hashtable setting = (Hashtable)defaultRecords.get(row);
            String type = UiHelper.getString(setting, strings[44], "");
            String key = UiHelper.getString(setting, strings[61], "");

            if (type.equals(strings[12])) {
                current.put(key, UiHelper.getDouble(setting, strings[3], (Double)null));
            } else if (type.equals(strings[4])) {
                current.put(key, UiHelper.getInteger(setting, strings[55], (Integer)null));
            }

            if (type.equals(strings[9])) {
                current.put(key, UiHelper.getString(setting, strings[55], null));
            }

            if (type.equals(strings[40])) {
                current.put(key, UiHelper.getColor(setting, strings[55], (Color)null));
            }

            if (type.equals(strings[10])) {
                current.put(key, UiHelper.getBoolean(setting, strings[55], (Boolean)null));
            }
        }

        record.setElementAt(current, this.selectedIndex);
        return record;
    }

    private void reloadRecords() {
        this.records = EntryCatalog.createDefaults();
        this.owner.rockCatalog.entries = this.records;
        this.names = this.owner.rockCatalog.names;
        this.suppressEvents = true;
        this.list.setListData(this.names);
        this.list.setSelectedValue((String)this.names.get(0), true);
        this.refreshRows();
        this.suppressEvents = false;
    }

    private void addItem() {
        MessageDialog inputDialog = new MessageDialog(this.owner, strings[53], 300, 120);
        String name = null;

        inputDialog.showInput(strings[38], "");

        if (inputDialog.confirmed) {
            name = inputDialog.getInputText();
        }

        if (name != null && !name.equals("")) {
            if (this.names.contains(name)) {
                return;
            }

            Hashtable entry = new Hashtable();
            entry.put(strings[11], name);
            entry.put(strings[6], 0.0D);
            entry.put(strings[17], 0.5D);
            entry.put(strings[24], 0.0D);
            entry.put(strings[50], 2.65D);
            entry.put(strings[26], 40.0D);
            entry.put(strings[18], Color.yellow);
            entry.put(strings[19], true);
            entry.put(strings[51], true);
            this.names.add(name);
            this.records.add(entry);
            this.suppressEvents = true;
            this.list.setListData(this.names);
            this.list.setSelectedValue(name, true);
            this.refreshRows();
            this.suppressEvents = false;
        }
    }

    private void removeItem() {
        this.suppressEvents = true;
        this.selectedIndex = this.list.getSelectedIndex();
        this.records.remove(this.selectedIndex);
        this.names.remove(this.selectedIndex);
        this.list.setListData(this.names);
        --this.selectedIndex;

        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }

        this.list.setSelectedIndex(this.selectedIndex);
        this.refreshRows();
        this.suppressEvents = false;
    }

    void onListSelectionChanged(ListSelectionEvent e) {
        if (!this.suppressEvents) {
            this.applyRows(this.records);
            this.selectedIndex = this.list.getSelectedIndex();
            this.refreshRows();
        }
    }

    private static Vector createDefaults() {
        Vector defaults = new Vector();
        Hashtable entry1 = new Hashtable();
        entry1.put(strings[11], strings[45]);
        entry1.put(strings[63], strings[21]);
        entry1.put(strings[33], strings[14]);
        entry1.put(strings[23], strings[41]);
        entry1.put(strings[49], "");
        entry1.put(strings[42], 3);
        defaults.add(entry1);
        Hashtable entry2 = new Hashtable();
        entry2.put(strings[11], strings[25]);
        entry2.put(strings[63], strings[21]);
        entry2.put(strings[54], strings[1]);
        entry2.put(strings[2], strings[8]);
        entry2.put(strings[27], "");
        entry2.put(strings[39], 3);
        defaults.add(entry2);
        Hashtable entry3 = new Hashtable();
        entry3.put(strings[11], strings[35]);
        entry3.put(strings[63], strings[21]);
        entry3.put(strings[54], strings[1]);
        entry3.put(strings[2], strings[36]);
        entry3.put(strings[27], "");
        entry3.put(strings[39], 3);
        defaults.add(entry3);
        Hashtable separator = new Hashtable();
        defaults.add(separator);
        Hashtable entry4 = new Hashtable();
        entry4.put(strings[11], strings[57]);
        entry4.put(strings[63], strings[21]);
        entry4.put(strings[54], strings[1]);
        entry4.put(strings[2], strings[20]);
        entry4.put(strings[27], strings[28]);
        entry4.put(strings[39], 1);
        defaults.add(entry4);
        Hashtable entry5 = new Hashtable();
        entry5.put(strings[11], strings[32]);
        entry5.put(strings[63], strings[21]);
        entry5.put(strings[54], strings[1]);
        entry5.put(strings[2], strings[58]);
        entry5.put(strings[27], strings[52]);
        entry5.put(strings[39], 2);
        defaults.add(entry5);
        Hashtable entry6 = new Hashtable();
        entry6.put(strings[11], strings[5]);
        entry6.put(strings[63], strings[22]);
        entry6.put(strings[54], strings[37]);
        entry6.put(strings[2], strings[56]);
        entry6.put(strings[27], "");
        entry6.put(strings[64], true);
        defaults.add(entry6);
        Hashtable entry7 = new Hashtable();
        entry7.put(strings[11], strings[31]);
        entry7.put(strings[63], strings[43]);
        entry7.put(strings[54], strings[43]);
        entry7.put(strings[2], strings[15]);
        defaults.add(entry7);
        return defaults;
    }

    static void accessReloadRecords(PropertyDialog dialog) {
        dialog.reloadRecords();
    }

    static void accessAddItem(PropertyDialog dialog) {
        dialog.addItem();
    }

    static void accessRemoveItem(PropertyDialog dialog) {
        dialog.removeItem();
    }

    // Decodes the string table: each segment is XOR-masked and prefixed by its length.
    static {
        String[] decoded = new String[65];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '\u0005';
        int position = -1;
        int key = 100;
        boolean lastPart = false;

        while (true) {
            ++position;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;

            do {
                int mask;

                switch (index % 7) {
                    case 0:
                        mask = 83;
                        break;
                    case 1:
                        mask = 50;
                        break;
                    case 2:
                        mask = 12;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 59;
                        break;
                    default:
                        mask = 95;
                        break;
                }

                chars[index] = (char)(chars[index] ^ (key ^ mask));
                ++index;
            } while (index < chars.length);

            decoded[count++] = new String(chars).intern();
            position += segmentLength;

            if (position < dataLength) {
                segmentLength = data.charAt(position);
            } else if (!lastPart) {
                data = "";
                dataLength = "".length();
                segmentLength = '\u0007';
                position = -1;
                key = 106;
                lastPart = true;
            } else {
                break;
            }
        }

        strings = decoded;
        defaultRecords = createDefaults();
    }
}
