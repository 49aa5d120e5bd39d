/*
 * Builds a modal settings dialog with a fixed list of rows, each described by a Hashtable of
 * properties such as key, type, labels, units and choices, and shown through one SettingField per
 * row. The constructor calls buildRows to create the row descriptors and default values, then
 * layoutComponents to size the dialog from the row count and place the fields, so that order is
 * required. loadValues fills each descriptor's current value from a caller's table or the defaults
 * and pushes it into its field, and saveValues reads the fields back into a new table keyed by
 * setting key. validateInput range-checks the saved values and is reachable from outside through
 * checkValid. All visible text and property keys come from the strings table filled by the static
 * initializer.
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

public class OptionsDialog3 extends JDialog {

    MainFrame frame;
    /**
     * Row descriptors in display order; the entry at index i belongs to rowPanels[i].
     */
    Vector rows;
    /**
     * Fallback values by setting key, read by loadValues when the caller's table has no entry.
     */
    Hashtable defaults;
    /**
     * Column widths shared by the tab headers and every SettingField; their sum becomes totalWidth
     * (128 + 140 = 268).
     */
    int[] buttonWidths;
    int totalWidth;
    JPanel contentPane;
    SettingField[] rowPanels;
    public boolean accepted;
    /**
     * Empty table handed to a row's field in place of its descriptor when loadValues finds no
     * value.
     */
    Hashtable changedValues;
    Action okAction;
    JButton okButton;
    Action cancelAction;
    JButton cancelButton;
    Action helpAction;
    JButton helpButton;
    JButton leftTabButton;
    JButton rightTabButton;

    public OptionsDialog3(MainFrame mainFrame) {

        // Modal dialog owned by the main frame, titled with strings[1].
        super(mainFrame, strings[1], true);
        totalWidth = 0;
        buttonWidths = (new int[] {128, 140});
        accepted = false;
        changedValues = new Hashtable();
        okAction = new OptionsDialog3OkAction(this);
        okButton = new JButton(okAction);
        cancelAction = new OptionsDialog3CancelAction(this);
        cancelButton = new JButton(cancelAction);
        helpAction = new OptionsDialog3HelpAction(this);
        helpButton = new JButton(helpAction);
        leftTabButton = new JButton();
        rightTabButton = new JButton();
        super.setResizable(false);
        // Provisional size; layoutComponents later replaces it with one derived from the number of
        // rows.
        setSize(new Dimension(490, 390));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        if(dialogSize.height > screenSize.height)
            dialogSize.height = screenSize.height;
        if(dialogSize.width > screenSize.width)
            dialogSize.width = screenSize.width;
        super.setLocation(UiHelper.centerDialogOnFrame(this, mainFrame));
        frame = mainFrame;
        // buildRows must run first, because layoutComponents reads rows to size the dialog and to
        // create the fields.
        buildRows();
        try {
            // A layout failure is only printed, and construction still completes.
            layoutComponents();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void layoutComponents()
        throws Exception {

        // 0 is DO_NOTHING_ON_CLOSE, so closing is handled by processWindowEvent instead.
        setDefaultCloseOperation(0);
        contentPane = (JPanel)getContentPane();
        // With no layout manager, every component below is placed by absolute bounds.
        contentPane.setLayout(null);
        // Each tab header is one pixel narrower than its column (127 and 139), so the right tab
        // starts at x = 8 + 127 = 135.
        leftTabButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
        leftTabButton.setText(strings[38]);
        // The header buttons take no focus and cannot be the default button, so they act as column
        // labels.
        leftTabButton.setFocusable(false);
        leftTabButton.setDefaultCapable(false);
        leftTabButton.setContentAreaFilled(false);
        leftTabButton.setOpaque(true);
        leftTabButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftTabButton.setBackground(Theme.headerBackground);
        leftTabButton.setForeground(Theme.headerForeground);
        contentPane.add(leftTabButton, null);
        rightTabButton.setBounds(new Rectangle(leftTabButton.getX() + leftTabButton.getWidth(), 8, buttonWidths[1] - 1, 18));
        rightTabButton.setText(strings[14]);
        rightTabButton.setFocusable(false);
        rightTabButton.setDefaultCapable(false);
        rightTabButton.setContentAreaFilled(false);
        rightTabButton.setOpaque(true);
        rightTabButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightTabButton.setBackground(Theme.headerBackground);
        rightTabButton.setForeground(Theme.headerForeground);
        contentPane.add(rightTabButton, null);
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[44]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[36]);
        cancelButton.setDefaultCapable(false);
        helpButton.setDefaultCapable(false);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.setText(strings[22]);
        contentPane.add(okButton, null);
        contentPane.add(cancelButton, null);
        contentPane.add(helpButton, null);
        // Height allows 17 px per row plus one extra row, plus 95 px for headers, buttons and
        // frame; seven rows give 8 × 17 + 95 = 231.
        int dialogHeight = (rows.size() + 1) * 17 + 95;
        totalWidth = 0;
        for(int j = 0; j < buttonWidths.length; j++)
            totalWidth += buttonWidths[j];

        // Width is the total column width plus 20, e.g. 268 + 20 = 288.
        setSize(new Dimension(totalWidth + 20, dialogHeight));
        // OK and Cancel are placed relative to the new width, at x = 166 and 224 for a width of
        // 288, and 65 px above the bottom (y = 166 for a height of 231); Help sits at the left
        // margin.
        okButton.setBounds(new Rectangle(getWidth() - 122, dialogHeight - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(getWidth() - 64, dialogHeight - 65, 50, 21));
        helpButton.setBounds(new Rectangle(8, dialogHeight - 65, 50, 21));
        // Each field gets the same column widths as the headers, so row content lines up under the
        // two tabs.
        rowPanels = new SettingField[rows.size()];
        for(int k = 0; k < rows.size(); k++)
        {
            rowPanels[k] = new SettingField(frame, buttonWidths);
            // Rows start just below the headers at y = 26 and step 17 px while being 18 px high,
            // so neighbouring rows overlap by one pixel; row 6 sits at y = 128.
            rowPanels[k].setBounds(new Rectangle(8, 26 + k * 17, totalWidth, 18));
            contentPane.add(rowPanels[k], null);
        }

    }

    @Override
    protected void processWindowEvent(WindowEvent event) {

        super.processWindowEvent(event);
        // 201 is WindowEvent.WINDOW_CLOSING; the superclass dispatches the event to listeners
        // before the dialog is disposed here.
        if(event.getID() == 201)
            dispose();
        event.getID();
    }

    /**
     * For each row, reads its type and key, finds a value of that type, stores it in the
     * descriptor under strings[13] and passes the descriptor to the row's field; rowPanels must
     * already exist, so layoutComponents has to have run.
     */
    public void loadValues(Hashtable values) {

        for(int i = 0; i < rows.size(); i++) {
            boolean missing = false;
            Hashtable row = (Hashtable)rows.get(i);
            String type = UiHelper.getString(row, strings[35], "");
            String key = UiHelper.getString(row, strings[9], "");
            if(type.equals(strings[24]))
            {
                // The caller's value wins, the default is second, and null results when neither
                // table has the key.
                Double value = UiHelper.getDouble(values, key, UiHelper.getDouble(defaults, key, (Double)null));
                if(value != null)
                    row.put(strings[13], value);
                else
                    missing = true;
            }
            else if(type.equals(strings[53])) {
                Integer value = UiHelper.getInteger(values, key, UiHelper.getInteger(defaults, key, (Integer)null));
                if(value != null) {
                    // For this key a value that Units.isEven accepts is raised by one, so a stored
                    // 30 reaches the field as 31.
                    if(key.equals(strings[3]) && Units.isEven(value.intValue()))
                        value = Integer.valueOf(value.intValue() + 1);
                    row.put(strings[13], value);
                } else {
                    missing = true;
                }
            }
            else if(type.equals(strings[58])) {
                String value = UiHelper.getString(values, key, UiHelper.getString(defaults, key, null));
                if(value != null)
                    row.put(strings[13], value);
                else
                    missing = true;
            }
            else if(type.equals(strings[62])) {
                Boolean value = UiHelper.getBoolean(values, key, UiHelper.getBoolean(defaults, key, (Boolean)null));
                if(value != null)
                    row.put(strings[13], value);
                else
                    missing = true;
            }
            else if(type.equals(strings[4])) {
                // Colours are held as palette indexes, defaulting to 0, and turned into a Color
                // through ColorPalette.colors.
                Integer colorIndex = UiHelper.getInteger(values, key, UiHelper.getInteger(defaults, key, Integer.valueOf(0)));
                Color color = ColorPalette.colors[colorIndex.intValue()];
                if(color != null)
                    row.put(strings[13], color);
                else
                    missing = true;
            }
            // Without a value the field is loaded from changedValues rather than from the row's
            // descriptor.
            if(missing)
            {
                rowPanels[i].loadSettings(changedValues);
            } else {
                rowPanels[i].loadSettings(row);
            }
        }

    }

    /**
     * Lets each field write into its descriptor, then copies the value under strings[13] into the
     * result under the row's key, converted according to the row's type.
     */
    public Hashtable saveValues() {

        Hashtable result = new Hashtable();
        for(int i = 0; i < rowPanels.length; i++) {
            Hashtable row = (Hashtable)rows.get(i);
            rowPanels[i].saveSettings(row);
            String type = UiHelper.getString(row, strings[51], "");
            String key = UiHelper.getString(row, strings[39], "");
            if(type.equals(strings[61])) {
                Double value = UiHelper.getDouble(row, strings[13], (Double)null);
                if(value != null)
                    result.put(key, value);
            }
            else if(type.equals(strings[0])) {
                Integer value = UiHelper.getInteger(row, strings[13], (Integer)null);
                if(value != null)
                {
                    // The same rule as in loadValues: a value accepted by Units.isEven is raised
                    // by one before being returned.
                    if(key.equals(strings[19]) && Units.isEven(value.intValue()))
                        value = Integer.valueOf(value.intValue() + 1);
                    result.put(key, value);
                }
            }
            else if(type.equals(strings[10])) {
                String value = UiHelper.getString(row, strings[13], null);
                if(value != null)
                    result.put(key, value);
            }
            else if(type.equals(strings[57])) {
                Boolean value = UiHelper.getBoolean(row, strings[13], (Boolean)null);
                if(value != null)
                    result.put(key, value);
            }
            else if(type.equals(strings[34])) {
                // The chosen colour is mapped back to a palette index through nearestPaletteIndex,
                // and the row is left out when no index comes back.
                Color color = UiHelper.getColor(row, strings[13], (Color)null);
                Integer paletteIndex = AppConfig.nearestPaletteIndex(color);
                if(paletteIndex != null)
                    result.put(key, paletteIndex);
            }
        }

        // Returns null instead of an empty table when no row produced a value.
        return result.size() != 0 ? result : null;
    }

    /**
     * Checks the saved values in a fixed order, showing the first failing check's message and
     * returning false; for example a lower value of -1 shows strings[50], lower 10 with upper 5
     * shows strings[25], and upper 80 shows strings[16].
     */
    private boolean validateInput() {

        // One message dialog serves every check.
        MessageDialog dialog = new MessageDialog(frame, strings[52], 300, 90);
        Hashtable values = saveValues();
        Integer lower = UiHelper.getInteger(values, strings[29], (Integer)null);
        Integer upper = UiHelper.getInteger(values, strings[30], (Integer)null);
        try {
            // A missing value throws NullPointerException on intValue, and the catch reports it
            // with a message separate from the negative-value case.
            if(lower.intValue() < 0)
            {
                dialog.showMessage(strings[50]);
                return false;
            }
        } catch(Exception e) {
            dialog.showMessage(strings[59]);
            return false;
        }
        try {
            // A missing upper value fails here, inside the try, and gets the strings[8] message.
            if(upper.intValue() < lower.intValue())
            {
                dialog.showMessage(strings[25]);
                return false;
            }
            if(upper.intValue() > 75)
            {
                dialog.showMessage(strings[16]);
                return false;
            }
        } catch(Exception e) {
            dialog.showMessage(strings[8]);
            return false;
        }
        // The second pair of checks requires the decimal value to be at least 1.0 and the integer
        // value to be at least 5.
        Double double1 = UiHelper.getDouble(values, strings[55], (Double)null);
        Integer integer2 = UiHelper.getInteger(values, strings[3], (Integer)null);
        try {
            if(double1.doubleValue() < 1.0D)
            {
                dialog.showMessage(strings[42]);
                return false;
            }
        } catch(Exception e) {
            dialog.showMessage(strings[47]);
            return false;
        }
        try {
            if(integer2.intValue() < 5)
            {
                dialog.showMessage(strings[6]);
                return false;
            }
        } catch(Exception e) {
            dialog.showMessage(strings[15]);
            return false;
        }
        return true;
    }

    /**
     * Creates one descriptor per displayed row in order, each with its key under strings[9] and
     * its type under strings[35] plus labels, units or choices, and records that key's default
     * alongside.
     */
    private void buildRows() {

        rows = new Vector();
        defaults = new Hashtable();
        Hashtable row1 = new Hashtable();
        row1.put(strings[9], strings[7]);
        row1.put(strings[35], strings[58]);
        row1.put(strings[43], strings[26]);
        row1.put(strings[12], strings[28]);
        row1.put(strings[23], strings[18]);
        // Choices come from the main frame's extra panel, and its first name becomes a default, so
        // the list must not be empty or firstElement throws.
        row1.put(strings[40], frame.extraPanel.names);
        rows.add(row1);
        defaults.put(strings[60], (String)frame.extraPanel.names.firstElement());
        Hashtable row2 = new Hashtable();
        row2.put(strings[9], strings[64]);
        row2.put(strings[35], strings[53]);
        row2.put(strings[49], strings[2]);
        row2.put(strings[67], strings[20]);
        row2.put(strings[45], strings[33]);
        rows.add(row2);
        defaults.put(strings[64], Integer.valueOf(0));
        Hashtable row3 = new Hashtable();
        row3.put(strings[9], strings[65]);
        row3.put(strings[35], strings[53]);
        row3.put(strings[49], strings[11]);
        row3.put(strings[67], strings[20]);
        row3.put(strings[45], strings[21]);
        rows.add(row3);
        defaults.put(strings[65], Integer.valueOf(35));
        // An empty descriptor with no key or type, which still takes a slot and a field in the
        // layout.
        rows.add(new Hashtable());
        Hashtable row5 = new Hashtable();
        row5.put(strings[9], strings[41]);
        row5.put(strings[35], strings[24]);
        row5.put(strings[49], strings[56]);
        row5.put(strings[45], strings[21]);
        // Unit and decimal settings are read from the main frame's options once, when the rows are
        // built.
        row5.put(strings[67], frame.options.getUnit(strings[5]));
        row5.put(strings[66], frame.options.getDecimals(strings[46]));
        rows.add(row5);
        defaults.put(strings[41], Double.valueOf(20D));
        Hashtable row6 = new Hashtable();
        row6.put(strings[9], strings[31]);
        row6.put(strings[35], strings[24]);
        row6.put(strings[49], strings[27]);
        row6.put(strings[45], strings[17]);
        // Fixed choice list for this row, from 1 up to 25.
        Vector choices = new Vector();
        choices.add(Double.valueOf(1.0D));
        choices.add(Double.valueOf(2D));
        choices.add(Double.valueOf(3D));
        choices.add(Double.valueOf(4D));
        choices.add(Double.valueOf(5D));
        choices.add(Double.valueOf(10D));
        choices.add(Double.valueOf(20D));
        choices.add(Double.valueOf(25D));
        row6.put(strings[48], choices);
        row6.put(strings[67], frame.options.getUnit(strings[46]));
        row6.put(strings[54], frame.options.getDecimals(strings[46]));
        rows.add(row6);
        defaults.put(strings[63], Double.valueOf(2D));
        Hashtable row7 = new Hashtable();
        row7.put(strings[9], strings[3]);
        row7.put(strings[35], strings[53]);
        row7.put(strings[49], strings[32]);
        row7.put(strings[45], strings[21]);
        rows.add(row7);
        defaults.put(strings[3], Integer.valueOf(30));
    }

    /**
     * Static access for other classes to the private validation of a given dialog.
     */
    static boolean checkValid(OptionsDialog3 x) {
        return x.validateInput();
    }

    /**
     * Shared text and property-key table, addressed by index throughout the class.
     */
    private static final String[] strings;

    // Decodes the string table from its two encoded sources.
    static
    {
        // Holds 68 entries; k counts how many have been produced.
        String as[] = new String[68];
        int k = 0;
        String s = "";
        int initialOffset = "".length();
        int index = 7;
        int position = -1;
        int offset = 80;
        boolean secondPart = false;
        while(true) {
            // The pre-increment skips the length character at position and takes the next index
            // characters as one entry; the first entry of each source uses a fixed length (7, then
            // 9).
            String text = s.substring(++position, position + index);
            char[] chars = text.toCharArray();
            int m = 0;
            do {
                int ch;
                // Each character is XORed with one of seven values chosen by its position within
                // the entry, combined with the source's offset (80 for the first source, 101 for
                // the second).
                switch(m % 7) {
                    case 0:
                        ch = 119;
                        break;

                    case 1:
                        ch = 47;
                        break;

                    case 2:
                        ch = 66;
                        break;

                    case 3:
                        ch = 45;
                        break;

                    case 4:
                        ch = 107;
                        break;

                    case 5:
                        ch = 30;
                        break;

                    default:
                        ch = 4;
                        break;
                }
                chars[m] = (char)(chars[m] ^ (offset ^ ch));
                m++;
            } while(m < chars.length);
            // Interned so equal entries share one String instance.
            as[k++] = new String(chars).intern();
            // While the source has more characters, the one at the new position gives the next
            // entry's length.
            if((position += index) < initialOffset) {
                index = s.charAt(position);
                continue;
            }
            // After the second source ends, the loop stops; after the first, it switches to the
            // second source with its own first length and offset.
            if(secondPart)
                break;
            secondPart = true;
            s = "";
            initialOffset = "".length();
            index = 9;
            position = -1;
            offset = 101;
        }
        strings = as;
    }
}
