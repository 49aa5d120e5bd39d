/*
 * Builds a modal settings dialog whose rows are SettingField widgets, each described by a small
 * Hashtable, and whose components are all placed at fixed positions. The constructor places the
 * header and button controls and builds the row descriptors and their defaults. populateRows then
 * fills each row from a caller's table, falling back to the defaults, and sizes the window.
 * collectValues reads the widgets back into a new table keyed by setting name, and checkExpiry
 * validates that table. The Vector rs, the array fields and the content pane cp are shared by
 * these methods, so populateRows must run before collectValues or checkExpiry.
 */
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

/**
 * Modal dialog for editing application settings using SettingField widgets.
 * Supports string, int, double and boolean settings.
 */
public class PreferencesDialog extends JDialog {

    /**
     * Set to null in the constructor, so populateRows and checkExpiry take their podialog branches
     * whenever a parent dialog is given.
     */
    JFrame frame;
    JDialog podialog;
    JPanel cp;
    /**
     * One widget per entry of rs, in the same order; created by populateRows and read back by
     * collectValues.
     */
    SettingField[] fields;
    /**
     * Each element is a Hashtable describing one row; populateRows also stores the row's current
     * value into it.
     */
    Vector rs;
    /**
     * Fallback values, used when the caller's table passed to populateRows lacks a key.
     */
    Hashtable defs;
    /**
     * Widths of the two header columns, also passed to every SettingField so that row columns line
     * up under the headers.
     */
    int[] bw = new int[] {
        128, 125
    };
    int h = 400;
    /**
     * Cleared when the window is closed from the title bar; nothing in this class sets it to true.
     */
    public boolean accepted = false;

    JButton leftHeaderButton = new JButton();
    JButton rightHeaderButton = new JButton();
    /**
     * The button text set later in layoutButtons overrides any name these actions carry.
     */
    Action oac = new ConfirmPanelAction(this);
    JButton btnOK = new JButton(oac);
    Action cac = new RejectPanelAction(this);
    JButton btnCancel = new JButton(cac);
    /**
     * Shared by all instances; setFlags replaces the reference rather than copying the array.
     */
    private static int[] flags;
    /**
     * Filled once by the static initializer with 47 entries that supply the titles, labels, keys
     * and messages used here.
     */
    private static final String[] strings;

    /**
     * Constructor for PreferencesDialog.
     * @param d Parent dialog
     */
    public PreferencesDialog(JDialog d)
    {
        super(d, strings[2], true);
        super.setResizable(false);
        setModal(true);
        setSize(420, 390);
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension c = getSize();
        if(c.height > s.height)
            c.height = s.height;
        if(c.width > s.width)
            c.width = s.width;
        super.setLocation(UiHelper.centerDialogOnDialog(this, d));
        frame = null;
        podialog = d;
        // Any exception during layout is printed and swallowed, so the dialog still exists with
        // whatever was built before the failure.
        try {
            layoutButtons();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Processes window events for the dialog, handling the closing event.
     * @param p Window event
     */
    protected void processWindowEvent(WindowEvent p)
    {
        super.processWindowEvent(p);
        // 201 is WindowEvent.WINDOW_CLOSING. Because the default close operation is set to do
        // nothing, this branch is what actually closes the dialog, and it marks it as not
        // accepted.
        if(p.getID() == 201) {
            accepted = false;
            dispose();
            }
        if(p.getID() == 200);
    }

    /**
     * Lays out the two header buttons and the OK and Cancel buttons on the dialog.
     */
    private void layoutButtons()
    {
        // Must run first: populateRows later reads rs and defs, and rs.size() sets the row count.
        initEntries();
        // 0 is DO_NOTHING_ON_CLOSE, which leaves title-bar closing to processWindowEvent.
        setDefaultCloseOperation(0);
        cp = (JPanel)getContentPane();
        // With no layout manager, every component needs explicit bounds; populateRows supplies
        // them for the rows and the OK and Cancel buttons.
        cp.setLayout(null);
        // Left caption spans x=8 with width 127 (bw[0]-1); the right one starts at 8+127=135 with
        // width 124, and both are 18 high.
        leftHeaderButton.setBounds(new Rectangle(8, 8, bw[0] - 1, 18));
        leftHeaderButton.setText(strings[23]);
        leftHeaderButton.setFocusable(false);
        leftHeaderButton.setDefaultCapable(false);
        leftHeaderButton.setContentAreaFilled(false);
        leftHeaderButton.setOpaque(true);
        leftHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftHeaderButton.setBackground(Theme.faceColor);
        leftHeaderButton.setForeground(Theme.foreColor);
        cp.add(leftHeaderButton, null);
        rightHeaderButton.setBounds(new Rectangle(leftHeaderButton.getX() + leftHeaderButton.getWidth(), 8, bw[1] - 1, 18));
        rightHeaderButton.setText(strings[36]);
        rightHeaderButton.setFocusable(false);
        rightHeaderButton.setDefaultCapable(false);
        rightHeaderButton.setContentAreaFilled(false);
        rightHeaderButton.setOpaque(true);
        rightHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightHeaderButton.setBackground(Theme.faceColor);
        rightHeaderButton.setForeground(Theme.foreColor);
        cp.add(rightHeaderButton, null);
        btnOK.setDefaultCapable(false);
        btnOK.setMargin(new Insets(2, 2, 2, 2));
        btnOK.setText(strings[29]);
        btnCancel.setMargin(new Insets(2, 2, 2, 2));
        btnCancel.setText(strings[18]);
        btnCancel.setDefaultCapable(false);
        cp.add(btnOK, null);
        cp.add(btnCancel, null);
    }

    /**
     * Creates one SettingField per entry, fills it from the given values or the defaults,
     * and sizes the dialog to fit the rows.
     * @param t Table of setting values
     */
    public void populateRows(Hashtable t)
    {
        // Each widget gets frame as its parent when it is set, otherwise podialog.
        fields = new SettingField[rs.size()];
        int i = 0;
        for(; i < rs.size(); i++) {
            if(frame != null)
                fields[i] = new SettingField(frame, bw);
            else
                fields[i] = new SettingField(podialog, bw);
            Hashtable tb = (Hashtable)rs.get(i);
            String input_name = UiHelper.getString(tb, strings[37], "");
            String setting_key = UiHelper.getString(tb, strings[43], "");
            Boolean enableInt = Boolean.valueOf(false);
            // The row type picks the getter. Lookup order is the caller's table t, then defs, then
            // null. For example, if t lacks the key and defs holds 120.0, the value is 120.0 and
            // is stored in the row under strings[26].
            if(input_name.equals(strings[16])) {
                Double value = UiHelper.getDouble(t, setting_key, UiHelper.getDouble(defs, setting_key, null));
                if(value != null) {
                    tb.put(strings[26], value);
                } else {
                    // Neither table has a value, so the row is shown empty instead of with
                    // whatever its descriptor holds.
                    enableInt = Boolean.valueOf(true);
                }
            } else if(input_name.equals(strings[14])) {
                Integer value = UiHelper.getInteger(t, setting_key, UiHelper.getInteger(defs, setting_key, null));
                if(value != null) {
                    tb.put(strings[26], value);
                } else {
                    enableInt = Boolean.valueOf(true);
                }
            } else if(input_name.equals(strings[7])) {
                String value = UiHelper.getString(t, setting_key, UiHelper.getString(defs, setting_key, null));
                if(value != null) {
                    tb.put(strings[26], value);
                } else {
                    enableInt = Boolean.valueOf(true);
                }
            } else if(input_name.equals(strings[13])) {
                Boolean value = UiHelper.getBoolean(t, setting_key, UiHelper.getBoolean(defs, setting_key, null));
                if(value != null) {
                    tb.put(strings[26], value);
                } else {
                    enableInt = Boolean.valueOf(true);
                }
            }

            // rows without a value get an empty field
            if(enableInt.booleanValue() || setting_key.equals(strings[45]))
                fields[i].loadSettings(new Hashtable());
            else
                fields[i].loadSettings(tb);
            // Rows start just below the header (26 = 8+18) and step 17 px while being 18 high, so
            // neighbours overlap by one pixel; row 3 sits at y=77.
            fields[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
            cp.add(fields[i], null);
        }
        int buttonHeight = 17;
        // One extra row covers the header, plus 95 px for margins and buttons. With the four
        // entries from initEntries the height is 5*17+95=180, which puts the buttons at y=115.
        int dialogHeight = (rs.size() + 1) * buttonHeight + 95;
        setSize(new Dimension(274, dialogHeight));
        btnOK.setBounds(new Rectangle(152, dialogHeight - 65, 50, 21));
        // OK spans 152 to 202 and Cancel spans 210 to 260, so Cancel's right edge matches the
        // rows' right edge at 8+252=260.
        btnCancel.setBounds(new Rectangle(210, dialogHeight - 65, 50, 21));
    }

    /**
     * Collects and returns the current values from all settings fields as a table.
     * @return Table of current setting values
     */
    public Hashtable collectValues()
    {
        Hashtable t = new Hashtable();
        for(int i = 0; i < rs.size(); i++) {
            Hashtable tb = (Hashtable)rs.get(i);
            // Writes the widget's current state into the same descriptor that populateRows filled,
            // so the reads below see edited values.
            fields[i].saveSettings(tb);
            String input_name = UiHelper.getString(tb, strings[24], "");
            String key_name = UiHelper.getString(tb, strings[1], "");
            // Rows whose key name is empty or equals strings[31] contribute nothing to the result.
            if(!key_name.equals(strings[31]) && !key_name.equals("")) {
                if(input_name.equals(strings[42])) {
                    // Hashtable.put throws NullPointerException on a null value, so a row whose
                    // getter yields null makes this method throw; checkExpiry catches that and
                    // reports strings[10].
                    t.put(key_name, UiHelper.getDouble(tb, strings[4], null));
                } else if(input_name.equals(strings[20])) {
                    t.put(key_name, UiHelper.getInteger(tb, strings[26], null));
                } else if(input_name.equals(strings[11])) {
                    t.put(key_name, UiHelper.getString(tb, strings[26], null));
                } else if(input_name.equals(strings[22]))
                    t.put(key_name, UiHelper.getBoolean(tb, strings[26], null));
            }
        }

        return t;
    }

    /**
     * Validates the entered values, showing a message when they are not acceptable.
     * @return true if settings are valid, false otherwise
     */
    private boolean checkExpiry()
    {
        MessageDialog dlg;
        // The message parent is the parent dialog if there is one, otherwise frame; with neither,
        // validation fails without showing anything.
        if(podialog != null)
            dlg = new MessageDialog(podialog, strings[21], 300, 90);
        else if(frame != null)
            dlg = new MessageDialog(frame, strings[9], 300, 90);
        else
            return false;
        Hashtable t;
        boolean enabled;
        try {
            t = collectValues();
            enabled = UiHelper.getBoolean(t, strings[41], Boolean.valueOf(false)).booleanValue();
            // A true value under strings[41] skips the range checks; its default in defs is false.
            if(enabled)
                return true;

            // Missing values fall back to AppConfig.minValue. The rule is 0 <= header < footer:
            // the defaults 0.0 and 120.0 pass, 120 and 120 fails with strings[3], and -1 fails
            // with strings[38].
            double header = UiHelper.getDouble(t, strings[30], Double.valueOf(AppConfig.minValue));
            double footer = UiHelper.getDouble(t, strings[44], Double.valueOf(AppConfig.minValue));
            if(header < 0.0D) {
                dlg.showMessage(strings[38]);
                return false;
            }
            if(header >= footer) {
                dlg.showMessage(strings[3]);
                return false;
            }
        }
        catch(Exception e) {
            // Any failure while collecting or reading values, including null values, counts as
            // invalid input.
            dlg.showMessage(strings[10]);
            return false;
        }
        return true;
    }

    /**
     * Initializes the list of setting entries and default values for all preference fields.
     */
    private void initEntries()
    {
        // Builds four descriptors in display order: two using the Double branch of populateRows,
        // one empty table that becomes a blank row, and one using the Boolean branch. defs gets
        // 0.0, 120.0 and false under the three keys that checkExpiry reads.
        rs = new Vector();
        defs = new Hashtable();
        Hashtable tb = new Hashtable();
        tb.put(strings[43], strings[19]);
        tb.put(strings[37], strings[16]);
        tb.put(strings[8], strings[39]);
        tb.put(strings[15], strings[5]);
        tb.put(strings[32], strings[40]);
        rs.add(tb);
        defs.put(strings[30], Double.valueOf(0.0D));
        tb = new Hashtable();
        tb.put(strings[43], strings[0]);
        tb.put(strings[37], strings[16]);
        tb.put(strings[34], strings[27]);
        tb.put(strings[6], strings[28]);
        tb.put(strings[35], strings[17]);
        rs.add(tb);
        defs.put(strings[44], Double.valueOf(120D));
        rs.add(new Hashtable());
        tb = new Hashtable();
        tb.put(strings[43], strings[33]);
        tb.put(strings[37], strings[13]);
        tb.put(strings[34], strings[12]);
        tb.put(strings[6], strings[46]);
        tb.put(strings[25], Boolean.valueOf(true));
        rs.add(tb);
        defs.put(strings[41], Boolean.valueOf(false));
    }

    /**
     * Static method to run the validation on a PreferencesDialog instance.
     * @param o PreferencesDialog instance
     * @return true if settings are valid, false otherwise
     */
    static boolean runCheck(PreferencesDialog o)
    {
        // Lets code outside the instance run the private check; the result is exactly that of
        // checkExpiry.
        return o.checkExpiry();
    }

    /**
     * Sets the static flags array for internal use.
     * @param flags Array of integer flags
     */
    public static void setFlags(int[] flags)
    {
        // Stored by reference, so any holder of the passed array sees later changes to it.
        PreferencesDialog.flags = flags;
    }

    /**
     * Returns the static flags array for internal use.
     * @return Array of integer flags
     */
    public static int[] getFlags()
    {
        return flags;
    }

    static
    {
        // decodes the string table; the first block uses key 125, the second key 16
        String matriz[] = new String[47];
        int contar = 0;
        // Installs a two-element flags array before the string table is built.
        setFlags(new int[2]);
        String origem = "";
        int tamanho = "".length();
        char a = '\007';
        int inicial = -1;
        int chave = 125;
        boolean segundo = false;
        while(true)
        {
            // Each chunk starts one past inicial and is a characters long. The first length of
            // each pass is fixed (7, then 5); later lengths are read from the character that
            // follows the previous chunk.
            String parcial = origem.substring(++inicial, inicial + a);
            char caracteres[] = parcial.toCharArray();
            int loc = 0;
            do
            {
                // Each character is XORed with chave and with a constant chosen by its position
                // modulo 7, where position 6 uses the default constant. XOR is its own inverse, so
                // the same mask maps the result back.
                switch(loc % 7)
                {
                    default:
                        caracteres[loc] = (char)(caracteres[loc] ^ chave ^ 0x1e);
                        break;

                    case 0: // '\0'
                        caracteres[loc] = (char)(caracteres[loc] ^ chave ^ 0x32);
                        break;

                    case 1: // '\001'
                        caracteres[loc] = (char)(caracteres[loc] ^ chave ^ 0x3b);
                        break;

                    case 2: // '\002'
                        caracteres[loc] = (char)(caracteres[loc] ^ chave ^  81);
                        break;

                    case 3: // '\003'
                        caracteres[loc] = (char)(caracteres[loc] ^ chave ^  12);
                        break;

                    case 4: // '\004'
                        caracteres[loc] = (char)(caracteres[loc] ^ chave ^  117);
                        break;

                    case 5: // '\005'
                        caracteres[loc] = (char)(caracteres[loc] ^ chave ^  74);
                        break;
                }
                loc++;
            } while(loc < caracteres.length);
            // Entries are stored in the order decoded across both passes; interning lets them
            // compare with == against equal interned literals.
            matriz[contar++] = new String(caracteres).intern();
            inicial += a;
            if(inicial < tamanho)
            {
                a = origem.charAt(inicial);
                continue;
            }
            // After the second pass the table is published; after the first, the state is reset
            // for the second pass with a new key and a new initial length.
            if(segundo)
            {
                strings = matriz;
                break;
            }
            origem = "";
            tamanho = "".length();
            a = '\005';
            inicial = -1;
            chave = 16;
            segundo = true;
        }
    }
}
