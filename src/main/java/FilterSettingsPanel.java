/*
 * A Swing options tab with one editor row per parameter definition taken from the owning options
 * panel, plus two header buttons, placed by absolute bounds. loadRows copies typed values from a
 * settings table into each definition and applies them to the rows; storeRows saves the rows back
 * into the definitions, writes the typed values into a target table and recomputes a derived count
 * shown in a disabled row. Text fields are checked when Enter is pressed: they turn yellow while
 * typed in, red if rejected, and white when accepted, which also reloads the owner. The values
 * table set by loadRows is what updateCount later reads and updates.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FilterSettingsPanel extends JPanel
    implements FocusListener, KeyListener
{

    /**
     * Sets the starting state before any UI is built; lockedRow starts at row 0 until loadRows
     * finds the locked parameter.
     */
    public FilterSettingsPanel(OptionsPanel optionsPanel)
    {
        values = null;
        ready = true;
        edited = false;
        lockedRow = 0;
        leftButton = new JButton();
        rightButton = new JButton();
        context = optionsPanel;
        setLayout(null);
        try
        {
            buildUi();
            return;
        }
        catch(Exception e)
        {
            // Any exception from buildUi ends construction here, and the panel keeps whatever
            // components were added before it.
            return;
        }
    }

    private void buildUi()
    {
        // With a null layout each component needs explicit bounds: both buttons sit at y 8, are 18
        // high, and are one pixel narrower than their column widths, starting at x context.height.
        leftButton.setBounds(context.height, 8, context.tabSizes[0] - 1, 18);
        leftButton.setText(strings[3]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.buttonBackground);
        leftButton.setForeground(Theme.buttonForeground);
        add(leftButton, null);
        // The second button starts where the first ends, so the two line up with the first two
        // column widths of the rows.
        rightButton.setBounds(leftButton.getX() + leftButton.getWidth(), 8, context.tabSizes[1] - 1, 18);
        rightButton.setText(strings[28]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        String key = SignalSettings.getKey();
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.buttonBackground);
        rightButton.setForeground(Theme.buttonForeground);
        add(rightButton, null);
        // The rows array is sized from the definition list, so rows[i] always edits
        // definitions().get(i) and both indexes must stay aligned.
        rows = new ValueEditorPanel[definitions().size()];
        // one editor row per parameter definition
        int i = 0;
        boolean checkBound = key != null;
        // Each pass first checks the index against the definition count; while in range it clears
        // the flag and continues into the row-building branch, and once past the end with a
        // non-null key it returns.
        do
        {
            if(checkBound)
            {
                if(i < definitions().size())
                {
                    checkBound = false;
                    continue;
                }
                if(key != null)
                    return;
            } else
            {
                rows[i] = new ValueEditorPanel(new JFrame(), context.tabSizes);
                rows[i].setVisible(true);
                // Rows are 17 pixels apart but 18 high, so neighbouring rows overlap by one pixel;
                // for example row 2 is placed at y 26 + 2 * 17 = 60.
                rows[i].setBounds(context.height, 26 + i * 17, context.totalSize, 18);
                rows[i].textField.addFocusListener(this);
                rows[i].textField.addKeyListener(this);
                addRowListeners(rows[i]);
                add(rows[i], null);
            }
            i++;
            checkBound = true;
        } while(true);
    }

    public void loadRows(Hashtable settings)
    {
        String key = SignalSettings.getKey();
        // ready stays true while rows are filled, so combo-box and check-box actions fired by
        // applySettings are ignored by onAction; it becomes false only when the loop ends, after
        // which user actions trigger a reload.
        ready = true;
        // This table is kept for updateCount, which reads its inputs from it and writes the
        // computed count back into it.
        values = settings;
        int i = 0;
        boolean checkBound = key != null;
        do
        {
            Object entry;
            if(checkBound)
            {
                if(i < definitions().size())
                {
                    checkBound = false;
                    continue;
                }
                entry = this;
                if(key != null)
                {
                    ready = false;
                    return;
                }
            } else
            {
                entry = definitions().get(i);
            }
            Hashtable definition = (Hashtable)entry;
            String type = AppUtils.getString(definition, strings[29], "");
            String widget = AppUtils.getString(definition, strings[4], "");
            String paramName = AppUtils.getString(definition, strings[17], "");
            Boolean missing = Boolean.valueOf(false);
        typed:
            {
                if(type.equals(strings[27]))
                {
                    // The fallback reads the definition under strings[0], while the other types
                    // fall back to the value already stored under strings[13]; either way a found
                    // value is written to strings[13], which is what the row displays.
                    Double value = AppUtils.getDouble(settings, paramName, AppUtils.getDouble(definition, strings[0], (Double)null));
                    if(value != null)
                    {
                        definition.put(strings[13], value);
                        if(key != null)
                            break typed;
                    }
                    // With a non-null key, missing is set only when neither the settings nor the
                    // definition supplies a value.
                    missing = Boolean.valueOf(true);
                    if(key != null)
                        break typed;
                }
                if(type.equals(strings[9]))
                {
                    Integer value = AppUtils.getInteger(settings, paramName, AppUtils.getInteger(definition, strings[13], (Integer)null));
                    if(value != null)
                    {
                        definition.put(strings[13], value);
                        if(key != null)
                            break typed;
                    }
                    missing = Boolean.valueOf(true);
                    if(key != null)
                        break typed;
                }
                if(type.equals(strings[16]))
                {
                    String value = AppUtils.getString(settings, paramName, AppUtils.getString(definition, strings[13], null));
                    if(value != null)
                    {
                        definition.put(strings[13], value);
                        if(key != null)
                            break typed;
                    }
                    missing = Boolean.valueOf(true);
                    if(key != null)
                        break typed;
                }
                if(type.equals(strings[20]))
                {
                    Boolean value = AppUtils.getBoolean(settings, paramName, AppUtils.getBoolean(definition, strings[13], (Boolean)null));
                    if(value != null)
                    {
                        definition.put(strings[13], value);
                        if(key == null)
                            missing = Boolean.valueOf(true);
                    } else
                    {
                        missing = Boolean.valueOf(true);
                    }
                }
            }
            rows[i].updating = true;
            // Rows with a missing value, a name equal to strings[6] or an empty name first get an
            // empty table, clearing their controls.
            if(missing.booleanValue() || paramName.equals(strings[6]) || paramName.equals(""))
            {
                rows[i].applySettings(new Hashtable());
                if(key == null)
                    rows[i].applySettings(definition);
            } else
            {
                rows[i].applySettings(definition);
            }
        naming:
            {
                // The control matching the row's widget kind takes the parameter name, which is
                // how keyPressed later tells fields apart through getName.
                if(widget.equals(strings[22]))
                {
                    rows[i].textField.setName(paramName);
                    if(key != null)
                        break naming;
                }
                if(widget.equals(strings[21]))
                {
                    rows[i].comboBox.setName(paramName);
                    if(key != null)
                        break naming;
                }
                if(widget.equals(strings[11]))
                    rows[i].checkBox.setName(paramName);
            }
            // The row whose name matches strings[15], ignoring case, cannot be edited; its index
            // becomes lockedRow so updateCount can write the derived count into it.
            if(lockedRow >= 0 && paramName.equalsIgnoreCase(strings[15]))
            {
                rows[i].textField.setEnabled(false);
                lockedRow = i;
            }
            rows[i].updating = false;
            i++;
            checkBound = true;
        } while(true);
    }

    /**
     * Writes into the given table, or into a fresh one when it is null; a row whose value is null
     * leaves any existing entry under its name unchanged.
     */
    public void storeRows(Hashtable settings)
    {
        String key = SignalSettings.getKey();
        Hashtable target = settings;
        if(target == null)
            target = new Hashtable();
        int i = 0;
        boolean checkBound = key != null;
        do
        {
            if(checkBound)
            {
                if(i < rows.length)
                {
                    checkBound = false;
                    continue;
                }
                // After all rows are stored, the derived count is recomputed from the values table
                // loaded earlier.
                updateCount();
                if(key != null)
                    return;
            } else
            {
                // The row's controls are saved into its definition before the value is read back
                // out below, so the target gets what is on screen.
                rows[i].saveSettings((Hashtable)definitions().get(i));
            }
            Hashtable definition = (Hashtable)definitions().get(i);
            // The type and name are read here under strings[12] and strings[14], not under the
            // keys loadRows uses.
            String type = AppUtils.getString(definition, strings[12], "");
            String paramName = AppUtils.getString(definition, strings[14], "");
        store:
            {
                if(type.equals(strings[26]))
                {
                    Double value = AppUtils.getDouble(definition, strings[13], (Double)null);
                    if(value == null)
                        break store;
                    target.put(paramName, value);
                    if(key != null)
                        break store;
                }
                if(type.equals(strings[7]))
                {
                    Integer value = AppUtils.getInteger(definition, strings[13], (Integer)null);
                    if(value == null)
                        break store;
                    target.put(paramName, value);
                    if(key != null)
                        break store;
                }
                if(type.equals(strings[23]))
                {
                    String value = AppUtils.getString(definition, strings[13], null);
                    if(value == null)
                        break store;
                    target.put(paramName, value);
                    if(key != null)
                        break store;
                }
                if(type.equals(strings[19]))
                {
                    Boolean value = AppUtils.getBoolean(definition, strings[13], (Boolean)null);
                    if(value != null)
                        target.put(paramName, value);
                }
            }
            i++;
            checkBound = true;
        } while(true);
    }

    // the row definitions of this tab; the other tabs of OptionsPanel extend this one with their own
    Vector definitions()
    {
        // The list is owned by the owner panel and shared, so loadRows and storeRows change the
        // owner's definitions in place.
        return context.owner.parameters;
    }

    void addRowListeners(ValueEditorPanel row)
    {
        // Each row's combo box and check box get listeners built around this panel; the row's
        // text-field listeners are added in buildUi.
        row.comboBox.addActionListener(new TertiaryForwardingActionListener(this));
        row.checkBox.addActionListener(new QuaternaryForwardingActionListener(this));
    }

    /**
     * Asks the owner to reload, then clears the edited flag set by the key handlers.
     */
    private void clearEdited()
    {
        context.owner.reload(false);
        edited = false;
    }

    private void updateCount()
    {
        // A negative lockedRow turns off the derived count.
        if(lockedRow < 0)
            return;
        Integer count = null;
        try
        {
            Double double_ = AppUtils.getDouble(values, strings[1], (Double)null);
            Double double1 = AppUtils.getDouble(values, strings[24], (Double)null);
            Double double2 = AppUtils.getDouble(values, strings[10], (Double)null);
            Double double3 = AppUtils.getDouble(values, strings[18], (Double)null);
            // Computes (v24 / v1) * 2 * v10 / v18, truncated to int, then rounds even results up
            // to odd. For example v1=2, v24=10, v10=3, v18=4 gives 7.5 → 7 → 6 → 7, and a raw 8
            // becomes 9. A zero divisor yields infinity, which casts to Integer.MAX_VALUE and
            // stays there.
            double d = 1.0D / double_.doubleValue();
            int i = (int)(double1.doubleValue() * d * 2D * double2.doubleValue() / double3.doubleValue());
            i /= 2;
            i *= 2;
            i++;
            count = Integer.valueOf(i);
        }
        catch(Exception e)
        {
            // A missing input makes doubleValue throw, so the owner's default count is used
            // instead.
            count = Integer.valueOf(context.owner.defaults.count);
        }
        values.put(strings[5], count);
        rows[lockedRow].textField.setText(String.valueOf(count));
    }

    @Override
    public void focusGained(FocusEvent event)
    {
        try
        {
            JTextField field;
            try
            {
                // Sources that are not text fields end up here and are ignored.
                field = (JTextField)event.getSource();
            }
            catch(Exception e)
            {
                return;
            }
            try
            {
                // Selecting all text means the next keystroke replaces the whole value; disabled
                // fields such as the locked row are left alone.
                if(field.isEnabled())
                    field.selectAll();
                return;
            }
            catch(Exception e)
            {
                throw e;
            }
        }
        catch(Exception e)
        {
            return;
        }
    }

    @Override
    public void focusLost(FocusEvent event)
    {
    }

    @Override
    public void keyPressed(KeyEvent event)
    {
        String key = SignalSettings.getKey();
        // Any key press marks the panel edited; only Enter (key code 10) goes on to check and
        // apply the value.
        edited = true;
        int keyCode;
        try
        {
            keyCode = event.getKeyCode();
            if(keyCode != 10)
                return;
        }
        catch(Exception e)
        {
            throw e;
        }
        JTextField field = null;
        try
        {
            field = (JTextField)event.getSource();
        }
        catch(Exception e) { }
        try
        {
            if(field == null)
                return;
        }
        catch(Exception e)
        {
            throw e;
        }
        String fieldName = field.getName();
        String text = field.getText();
        boolean accept = true;
    checks:
        {
            // This field's value is clamped to 1..301, so "0" becomes "1" and "500" becomes "301";
            // unparsable text is replaced by the owner's default level.
            if(fieldName.equalsIgnoreCase(strings[8]))
            {
                try
                {
                    Integer level = Integer.valueOf(text);
                    if(level.intValue() < 1)
                    {
                        field.setText(String.valueOf(1));
                        if(key != null)
                            break checks;
                    }
                    if(level.intValue() <= 301)
                        break checks;
                    field.setText(String.valueOf(301));
                    break checks;
                }
                catch(Exception e)
                {
                    field.setText(String.valueOf(context.owner.defaults.level));
                    if(key != null)
                        break checks;
                }
            }
            if(fieldName.equalsIgnoreCase(strings[2]))
            {
                try
                {
                    // A factor below 1.0 is raised to 1.0, and unparsable text is replaced by the
                    // default primary factor with two decimals.
                    Double factor = Double.valueOf(text);
                    if(factor.doubleValue() < 1.0D)
                        field.setText(String.valueOf(1.0D));
                    break checks;
                }
                catch(Exception e)
                {
                    field.setText(AppUtils.formatDouble(context.owner.defaults.primaryFactor, 2));
                    if(key != null)
                        break checks;
                }
            }
            if(fieldName.equalsIgnoreCase(strings[30]))
            {
                try
                {
                    // Same floor of 1.0 as above, with the default secondary factor as the
                    // fallback.
                    Double factor = Double.valueOf(text);
                    if(factor.doubleValue() < 1.0D)
                        field.setText(String.valueOf(1.0D));
                    break checks;
                }
                catch(Exception e)
                {
                    field.setText(AppUtils.formatDouble(context.owner.defaults.secondaryFactor, 2));
                    if(key != null)
                        break checks;
                }
            }
            if(fieldName.equalsIgnoreCase(strings[25]))
            {
                try
                {
                    // Angles outside 0..359 reset to 0, so 360 becomes "0"; unparsable text takes
                    // the owner's default angle.
                    Integer angle = Integer.valueOf(text);
                    if(angle.intValue() < 0 || angle.intValue() >= 360)
                        field.setText(String.valueOf(0));
                    break checks;
                }
                catch(Exception e)
                {
                    field.setText(String.valueOf(context.owner.defaults.angle));
                    if(key != null)
                        break checks;
                }
            }
            // Fields that match none of the named checks are accepted only if their text passes
            // AppUtils.isDecimal.
            if(!AppUtils.isDecimal(text))
                accept = false;
        }
        if(accept)
        {
            // An accepted value clears the yellow editing mark and any tooltip, then reloads the
            // owner through clearEdited.
            field.setBackground(Color.WHITE);
            field.setToolTipText("");
            clearEdited();
            if(key != null)
                return;
        }
        // A rejected value stays in the field, marked red, and no reload happens.
        field.setBackground(Color.RED);
    }

    @Override
    public void keyReleased(KeyEvent event)
    {
        // Selects the text again after Enter so the next input replaces the checked value.
        if(event.getKeyCode() != 10)
            return;
        ((JTextField)event.getSource()).selectAll();
    }

    @Override
    public void keyTyped(KeyEvent event)
    {
        String typed = String.valueOf(event.getKeyChar());
        // Enter is skipped here so the white or red colour set by keyPressed is not overwritten
        // with yellow.
        if(typed.equals("\n"))
        {
            return;
        } else
        {
            edited = true;
            JTextField field = (JTextField)event.getSource();
            // Yellow marks a field whose typed text has not yet been checked with Enter.
            field.setBackground(Color.YELLOW);
            return;
        }
    }

    void onAction(ActionEvent event)
    {
        // Actions are ignored while ready is true, which loadRows sets during loading; otherwise
        // any action reloads the owner.
        if(ready)
        {
            return;
        } else
        {
            clearEdited();
            return;
        }
    }

    /**
     * The owning options panel; it supplies the column sizes, the row x offset, and the owner with
     * its definitions, defaults and reload.
     */
    OptionsPanel context;
    /**
     * The settings table last passed to loadRows; updateCount reads its inputs from it and stores
     * the count in it.
     */
    Hashtable values;
    boolean ready;
    /**
     * Set by key events and cleared by clearEdited after a reload.
     */
    boolean edited;
    /**
     * Index of the non-editable row that shows the derived count; a negative value disables
     * updateCount.
     */
    int lockedRow;
    JButton leftButton;
    JButton rightButton;
    /**
     * One editor per definition, in the same order as definitions().
     */
    ValueEditorPanel rows[];
    private static final String strings[];

    // Decodes the packed string table: two blocks, each a run of length-prefixed XOR-masked segments.
    static
    {
        String as[] = new String[31];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\005';
        int pos = -1;
        int key = 117;
        boolean lastBlock = false;
        int mask[] = { 56, 60, 104, 30, 100, 11, 6 };
        while(true)
        {
            pos++;
            char chars[] = packed.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;
            do
            {
                // Each character is XORed with the block key combined with a seven-entry mask
                // cycled by position within the segment.
                chars[index] = (char)(chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while(index < chars.length);
            as[count++] = new String(chars).intern();
            // pos moves past the segment; if more data remains, the character there gives the next
            // segment's length, and the pos++ at the top of the loop then steps over it.
            if((pos += segmentLength) < packedLength)
            {
                segmentLength = packed.charAt(pos);
                continue;
            }
            // After the first block, the second block is decoded the same way with its own
            // starting length and key, continuing into the same array.
            if(lastBlock)
                break;
            lastBlock = true;
            packed = "";
            packedLength = packed.length();
            segmentLength = '\007';
            pos = -1;
            key = 10;
        }
        strings = as;
    }
}
