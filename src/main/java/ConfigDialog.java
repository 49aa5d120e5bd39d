/*
 * A modal settings dialog owned by a MainWindow: it shows one editor panel per setting row, loads
 * values into those panels, and reads the edited values back into a map. buildRows describes each
 * row as a Hashtable of attributes and fills a separate defaults map. layoutControls then sizes
 * the dialog and places one ValueEditorPanel per row at fixed pixel positions. applyValues pushes
 * a parameter map into the panels by value type, falling back to defaults, and collectValues does
 * the reverse. validateValues applies range rules to the collected map. Index i always pairs
 * rows.get(i) with rowPanels[i], and every label and key comes from the class-load string table.
 */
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

public class ConfigDialog extends JDialog {
    
    public ConfigDialog(MainWindow parent) {
        super(parent, strings[15], true);
        
        super.setResizable(false);
        this.setSize(new Dimension(490, 390));
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlg = this.getSize();
        if (dlg.height > screen.height) dlg.height = screen.height;
        if (dlg.width > screen.width) dlg.width = screen.width;
        // Centering uses the 490x390 size set just above, because layoutControls resizes the
        // dialog only later.
        super.setLocation(AppUtils.centerDialogOnFrame(this, parent));
        
        // This must be set before buildRows, which reads config.gridSettings and
        // config.viewSettings to fill its choice lists.
        config = parent;
        
        // Rows must exist before layout, since layoutControls derives the dialog height and the
        // panel count from rows.size().
        buildRows();
        
        // A layout failure is printed and swallowed, so the dialog is still constructed, possibly
        // with some controls missing.
        try {
            layoutControls();
        } catch(Exception e) { e.printStackTrace(); }
    }
    
    private void layoutControls() throws Exception
    {
        // The window's close button does nothing by default, so closing is handled only in
        // processWindowEvent.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        // Now construct the user interface!
        this.contentPanel = (JPanel)this.getContentPane();
        AppUtils[] gr = Registry.flags();
        // With a null layout, every component is placed by absolute setBounds calls, and sizes in
        // this method are plain pixel arithmetic.
        this.contentPanel.setLayout(null);
        
        // Left column header:
        leftButton.setBounds(new Rectangle(8, 8, columnWidths[0]-1, 18));
        // The two header buttons are styled to act as non-focusable column captions. The right
        // header starts where the left one ends: 8 + (128 - 1) = 135.
        leftButton.setText(ConfigDialog.strings[23]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.headerBackground);
        leftButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(leftButton, null);
        
        // Right column header:
        rightButton.setBounds(new Rectangle(
                leftButton.getX()+leftButton.getWidth(), 8, columnWidths[1]-1, 18)
        );
        rightButton.setText(ConfigDialog.strings[62]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.headerBackground);
        rightButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(rightButton, null);
        
        defaultButton.setDefaultCapable(false);
        defaultButton.setMargin(new Insets(2,2,2,2));
        defaultButton.setText(ConfigDialog.strings[33]);
        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(ConfigDialog.strings[13]);
        cancelButton.setDefaultCapable(false);
        helpButton.setDefaultCapable(false);
        helpButton.setMargin(new Insets(2,2,2,2));
        helpButton.setText(ConfigDialog.strings[5]);
        this.contentPanel.add(defaultButton, null);
        this.contentPanel.add(cancelButton, null);
        this.contentPanel.add(helpButton, null);
        // Each row is 17 pixels high, and one extra row plus 95 pixels covers the header and the
        // button strip. With the seven rows built in buildRows, this gives (7 + 1) * 17 + 95 =
        // 231.
        int buttonsY = ((rows.size() + 1) * 17) + 95;
        
        // labelWidth is the sum of the column widths, 128 + 140 = 268. The loop runs only when
        // Registry.flags() returns non-null, so otherwise labelWidth stays 0.
        labelWidth = 0;
        for (int i = 0; gr != null && i < columnWidths.length; i++)
            labelWidth += columnWidths[i];
        // This replaces the constructor's 490x390 size. With the default widths the dialog becomes
        // 288 by 231.
        this.setSize(new Dimension(labelWidth + 20, buttonsY));
        
        // The buttons sit 65 pixels above the bottom edge, at y = 166 with the defaults. The
        // default button is placed at x = 288 - 122 = 166, the cancel button at 224, and the help
        // button at the left margin.
        defaultButton.setBounds(new Rectangle(
            this.getWidth() - 122, buttonsY - 65, 50, 21
        ));
        cancelButton.setBounds(new Rectangle(
            this.getWidth() - 64, buttonsY - 65, 50, 21
        ));
        helpButton.setBounds(new Rectangle(
            8, buttonsY - 65, 50, 21
        ));
        
        // The array gets one slot per row, including the blank row. The loop fills the slots only
        // when Registry.flags() is non-null, and collectValues later indexes rows by this array's
        // length.
        rowPanels = new ValueEditorPanel[rows.size()];
        for (int i = 0; gr != null && i < rows.size(); i++) {
            rowPanels[i] = new ValueEditorPanel(config, columnWidths);
            // Panels start at y = 26, just under the 18-pixel headers at y = 8. They step down by
            // 17 pixels while being 18 high, so neighbouring panels overlap by one pixel.
            rowPanels[i].setBounds(new Rectangle(8, 26 + (i*17), labelWidth, 18));
            this.contentPanel.add(rowPanels[i], null);
        }
    }
    
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first so that listeners see the event before the dialog is disposed.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) dispose();
        switch (e.getID()) {
        }
    }
    
    /**
     * For each row, the value comes from params, or from defaults when params lacks the key. If
     * neither map yields a value, the panel receives the shared values map instead of the row's
     * own settings.
     */
    public void applyValues(Hashtable params) {
        AppUtils[] gr = Registry.flags();
        for (int i = 0; gr != null && i < rows.size(); i++) {
            boolean errorFound = false;
            // The row's own Hashtable is updated in place, so the resolved value stays in rows for
            // later reads.
            Hashtable settings = (Hashtable)(rows.get(i));
            
            String type = AppUtils.getString(settings, ConfigDialog.strings[39], "");
            String key = AppUtils.getString(settings, ConfigDialog.strings[49], "");
            
            if (type.equals(ConfigDialog.strings[53])) {
                // The default is looked up first and passed as the fallback, so a key that is
                // missing from params still resolves when defaults holds it.
                Double def = AppUtils.getDouble(defaults, key, (Double)null);
                Double d = AppUtils.getDouble(params, key, def);
                if (d == null) errorFound = true;
                else settings.put(ConfigDialog.strings[32], d);
            } else if (type.equals(ConfigDialog.strings[47])) {
                Integer def = AppUtils.getInteger(defaults, key, (Integer)null);
                Integer n = AppUtils.getInteger(params, key, def);
                if(n==null) errorFound = true;
                else {
                    // Verify some specific settings:
                    if (key.equals(ConfigDialog.strings[67]) && NumericUtils.isEven(n)) ++n;
                    // The key checked just above is forced to an odd number before storing, for
                    // example 30 becomes 31. collectValues applies the same rule.
                    settings.put(ConfigDialog.strings[32], n);
                }
            } else if (type.equals(ConfigDialog.strings[2])) {
                String def = AppUtils.getString(defaults, key, null);
                String s = AppUtils.getString(params, key, def);
                if (s == null) errorFound = true;
                else settings.put(ConfigDialog.strings[32], s);
            } else if (type.equals(ConfigDialog.strings[51])) {
                Boolean def = AppUtils.getBoolean(defaults, key, (Boolean)null);
                Boolean b = AppUtils.getBoolean(params, key, def);
                if (b == null) errorFound = true;
                else settings.put(ConfigDialog.strings[32], b);
            } else if (type.equals(ConfigDialog.strings[14])) {
                // Color!
                Integer n = AppUtils.getInteger(
                    params, key, AppUtils.getInteger(defaults, key, Integer.valueOf(0))
                );
                // A color setting is stored as a palette index; when neither map has the key, the
                // index falls back to 0.
                Color c = ColorPalette.colors[n];
                if (c == null) errorFound = true;
                else settings.put(ConfigDialog.strings[32], c);
            }
            
            // On failure, the panel gets the values map, which buildRows never fills.
            if (errorFound) {
                ((ValueEditorPanel)rowPanels[i]).applySettings(values);
            } else {
                ((ValueEditorPanel)rowPanels[i]).applySettings(settings);
            }
        }
    }
    
    /**
     * Returns a map from each row's name entry to its typed value, or null when no row produced a
     * value, never an empty map.
     */
    public Hashtable collectValues() {
        Hashtable rv = new Hashtable(), settings;
        AppUtils[] gr = Registry.flags();
        for (int i = 0; gr != null && i < rowPanels.length; i++) {
            settings = (Hashtable)rows.get(i);
            // The panel writes its current state into the row's Hashtable first. The reads below
            // therefore see the edited values, not the values last applied.
            rowPanels[i].saveSettings(settings);
            String type = AppUtils.getString(settings, ConfigDialog.strings[16], "");
            String name = AppUtils.getString(settings, ConfigDialog.strings[36], "");
            if (type.equals(ConfigDialog.strings[3])) {
                Double d = AppUtils.getDouble(
                    settings, ConfigDialog.strings[32], (Double)null
                );
                // A row whose value is absent is skipped, not written as null; Hashtable would
                // reject a null value anyway.
                if (d == null) continue;
                rv.put(name, d);
            } else if (type.equals(ConfigDialog.strings[63])) {
                Integer n = AppUtils.getInteger(
                    settings, ConfigDialog.strings[32], (Integer)null
                );
                if (n == null) continue;
                
                // Verify settings:
                if (name.equals(ConfigDialog.strings[35]) && NumericUtils.isEven(n)) ++n;
                
                // After the odd-number adjustment above, for example 30 becomes 31 before it is
                // stored.
                rv.put(name, n);
            } else if (type.equals(ConfigDialog.strings[31])) {
                String s = AppUtils.getString(
                    settings, ConfigDialog.strings[32], (String)null
                );
                if (s == null) continue;
                rv.put(name, s);
            } else if (type.equals(ConfigDialog.strings[11])) {
                Boolean b = AppUtils.getBoolean(
                    settings, ConfigDialog.strings[32], (Boolean)null
                );
                if (b == null) continue;
                rv.put(name, b);
            } else if (type.equals(ConfigDialog.strings[57])) {
                Color c = AppUtils.getColor(
                    settings, ConfigDialog.strings[32], (Color)null
                );
                // Colors are converted back to their palette index. When Defaults.colorIndex
                // returns null, the row is left out of the result.
                Integer n = Defaults.colorIndex(c);
                if (n != null) {
                    rv.put(name, n);
                }
            }
        }
        return (rv.size()==0) ? null : rv;
    }
    
    /**
     * Reports at most one problem per call, the first failing rule, through a message dialog, and
     * returns false. Returns true only when every check passes.
     */
    private boolean validateValues() {
        MainWindow parent = config;
        MessageInputDialog dlg = new MessageInputDialog(
            parent, ConfigDialog.strings[55], 300, 90
        );
        
        // The rules read the freshly collected values, so this call also saves every panel's state
        // into rows.
        Hashtable params = collectValues();
        
        Integer lowerLimit = AppUtils.getInteger(
            params, ConfigDialog.strings[42], (Integer)null
        );
        Integer upperLimit = AppUtils.getInteger(
            params, ConfigDialog.strings[20], (Integer)null
        );
        
        // Comparing a null Integer throws NullPointerException through auto-unboxing. A missing
        // value therefore lands in the catch block and shows a different message than an
        // out-of-range value.
        try {
            if (lowerLimit < 0) {
                dlg.showMessage(ConfigDialog.strings[21]);
                return false;
            }
        } catch (Exception e) {
            dlg.showMessage(ConfigDialog.strings[54]);
            return false;
        }
        
        try {
            // The upper limit must be no less than the lower limit and at most 75. For example, a
            // lower limit of 10 with an upper of 5 fails the first test, and an upper of 80 fails
            // the second.
            if (upperLimit < lowerLimit) {
                dlg.showMessage(ConfigDialog.strings[65]);
                return false;
            } else if (upperLimit > 75) {
                dlg.showMessage(ConfigDialog.strings[44]);
                return false;
            }
        } catch (Exception e) {
            dlg.showMessage(ConfigDialog.strings[56]);
            return false;
        }
        
        Double tolerance = AppUtils.getDouble(
            params, ConfigDialog.strings[18], (Double)null
        );
        Integer pivotThreshold = AppUtils.getInteger(
            params, ConfigDialog.strings[35], (Integer)null
        );
        
        // The tolerance must be at least 1; a missing value is reported by the catch.
        try {
            if (tolerance < 1) {
                dlg.showMessage(ConfigDialog.strings[52]);
                return false;
            }
        } catch (Exception e) {
            dlg.showMessage(ConfigDialog.strings[50]);
            return false;
        }
        
        // The threshold is read under the same key that collectValues forces odd, so a stored 4
        // reaches this check as 5 and passes.
        try {
            if (pivotThreshold < 5) {
                dlg.showMessage(ConfigDialog.strings[58]);
                return false;
            }
        } catch (Exception e) {
            dlg.showMessage(ConfigDialog.strings[6]);
            return false;
        }
        
        return true;
    }
    
    // Lets the dialog's actions run the validation.
    static boolean checkValues(ConfigDialog dialog) {
        // The static form lets action classes run the private validation on a given dialog.
        return dialog.validateValues();
    }
    
    /**
     * Builds seven rows in display order, and rowPanels indexes them in this same order. Each row
     * maps attribute keys from the string table to labels, types or choice lists. The defaults
     * entries go into a separate map that applyValues consults.
     */
    private void buildRows() {
        rows = new Vector();
        
        // Initialize default values for all settings.
        defaults = new Hashtable();
        
        Hashtable fields;
        
        fields = new Hashtable();
        fields.put(ConfigDialog.strings[36], ConfigDialog.strings[40]);
        fields.put(ConfigDialog.strings[16], ConfigDialog.strings[31]);
        fields.put(ConfigDialog.strings[48], ConfigDialog.strings[38]);
        fields.put(ConfigDialog.strings[34], ConfigDialog.strings[66]);
        fields.put(ConfigDialog.strings[64], ConfigDialog.strings[41]);
        // The choice list is taken directly from the owner's grid settings. Its first element
        // becomes the default, so the list must not be empty, or firstElement throws
        // NoSuchElementException.
        fields.put(ConfigDialog.strings[24], config.gridSettings.options);
        rows.add(fields);
        defaults.put(ConfigDialog.strings[22],
            (String)config.gridSettings.options.firstElement()
        );
        
        fields = new Hashtable();
        fields.put(ConfigDialog.strings[36], ConfigDialog.strings[10]);
        fields.put(ConfigDialog.strings[16], ConfigDialog.strings[63]);
        fields.put(ConfigDialog.strings[45], ConfigDialog.strings[25]);
        fields.put(ConfigDialog.strings[46], ConfigDialog.strings[4]);
        fields.put(ConfigDialog.strings[60], ConfigDialog.strings[7]);
        rows.add(fields);
        defaults.put(ConfigDialog.strings[42], 0);
        
        fields = new Hashtable();
        fields.put(ConfigDialog.strings[36], ConfigDialog.strings[27]);
        fields.put(ConfigDialog.strings[16], ConfigDialog.strings[63]);
        fields.put(ConfigDialog.strings[45], ConfigDialog.strings[8]);
        fields.put(ConfigDialog.strings[46], ConfigDialog.strings[4]);
        fields.put(ConfigDialog.strings[60], ConfigDialog.strings[26]);
        rows.add(fields);
        defaults.put(ConfigDialog.strings[20], 35);
        
        // Empty row
        rows.add(new Hashtable());
        
        // The blank row added just above has no entries, but it still gets a panel slot and a
        // 17-pixel band in the layout.
        fields = new Hashtable();
        
        fields.put(ConfigDialog.strings[36], ConfigDialog.strings[9]);
        fields.put(ConfigDialog.strings[16], ConfigDialog.strings[3]);
        fields.put(ConfigDialog.strings[45], ConfigDialog.strings[17]);
        
        fields.put(ConfigDialog.strings[60], ConfigDialog.strings[26]);
        
        // The selected value and the list of options both come from the owner's view settings at
        // construction time.
        fields.put(ConfigDialog.strings[46],
            config.viewSettings.lookup(ConfigDialog.strings[59])
        );
        
        fields.put(ConfigDialog.strings[43],
            config.viewSettings.lookupAll(ConfigDialog.strings[61])
        );
        
        rows.add(fields);
        defaults.put(ConfigDialog.strings[18], 20.0);
        
        fields = new Hashtable();
        
        fields.put(ConfigDialog.strings[36], ConfigDialog.strings[19]);
        fields.put(ConfigDialog.strings[16], ConfigDialog.strings[3]);
        fields.put(ConfigDialog.strings[45], ConfigDialog.strings[0]);
        
        fields.put(ConfigDialog.strings[60], ConfigDialog.strings[12]);
        
        // This fixed list of eight Double options is offered for the row, and 2.0 below is its
        // default.
        Vector list = new Vector();
        list.add(1.0);
        list.add(2.0);
        list.add(3.0);
        list.add(4.0);
        list.add(5.0);
        list.add(10.0);
        list.add(20.0);
        list.add(25.0);
        fields.put(ConfigDialog.strings[28], list);
        
        fields.put(ConfigDialog.strings[46],
            config.viewSettings.lookup(ConfigDialog.strings[61])
        );
        
        fields.put(ConfigDialog.strings[29],
            config.viewSettings.lookupAll(ConfigDialog.strings[61])
        );
        
        rows.add(fields);
        defaults.put(ConfigDialog.strings[1], 2.0);
        
        fields = new Hashtable();
        // The name entry of this row equals the key used for its default and for the odd-number
        // rule in collectValues and validateValues.
        fields.put(ConfigDialog.strings[36], ConfigDialog.strings[35]);
        fields.put(ConfigDialog.strings[16], ConfigDialog.strings[63]);
        fields.put(ConfigDialog.strings[45], ConfigDialog.strings[30]);
        fields.put(ConfigDialog.strings[60], ConfigDialog.strings[26]);
        rows.add(fields);
        defaults.put(ConfigDialog.strings[35], 30);
    }
    
    /**
     * These are the widths of the two columns, shared by the headers, labelWidth and every
     * ValueEditorPanel.
     */
    private int columnWidths[] = { 128, 140 };
    private int labelWidth = 0;
    private JPanel contentPanel;
    private ValueEditorPanel[] rowPanels;
    
    public boolean confirmed = false;
    
    /**
     * This is the fallback map that applyValues hands to a panel when a row's value cannot be
     * resolved.
     */
    Hashtable values = new Hashtable();
    
    //************
    // Components:
    //************
    
    Action defaultAction = new OptionsOkAction(this);
    /**
     * Each button is built from its Action, so the action supplies the button's behavior and its
     * enabled state.
     */
    JButton defaultButton = new JButton(defaultAction);
    
    Action cancelAction = new DialogCloseAction2(this);
    JButton cancelButton = new JButton(cancelAction);
    
    Action helpAction = new OptionsApplyAction(this);
    JButton helpButton = new JButton(helpAction);
    
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    
    /**
     * The owning window supplies the settings lists for buildRows and is passed to each
     * ValueEditorPanel.
     */
    MainWindow config;
    /**
     * The rows Vector holds one Hashtable per row. The defaults map is keyed by setting key and
     * consulted only by applyValues.
     */
    Vector rows;
    Hashtable defaults;
    
    private static final String[] strings;
    
    // Decodes the dialog's string table.
    static {
        String[] decoded = new String[68];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Each pass reads a segment starting one character past position. After the segment,
        // position points at a character whose code gives the next segment's length, and the next
        // increment skips that character.
        int segmentLength = 18;
        int position = -1;
        int key = 52;
        boolean lastBlock = false;
        int[] mask = { 28, 61, 110, 39, 12, 16, 104 };
        while (true) {
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int j = 0;
            do {
                // Each character is XORed with the block key and with a seven-entry mask chosen by
                // the character's index modulo 7.
                chars[j] ^= key ^ mask[j % 7];
                j++;
            } while (j < chars.length);
            // Entries are interned so that equal strings share one instance.
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            // When the first block's data runs out, decoding switches once to a second block with
            // its own key and starting segment length, then stops after that block ends.
            if (lastBlock) break;
            data = "";
            dataLength = data.length();
            segmentLength = 3;
            position = -1;
            key = 93;
            lastBlock = true;
        }
        // Entries are stored in decode order, and callers index the table by that order.
        strings = decoded;
    }
}
