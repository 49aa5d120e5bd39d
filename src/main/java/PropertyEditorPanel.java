/*
 * Builds a panel with two header buttons above one editor row per entry in the owner's row
 * definitions. loadValues merges values from a hashtable and a cached profile into each row
 * definition and then into the row's controls, with ready held true so that control events fired
 * while loading are ignored. saveValues reads each row back into its definition and copies typed
 * values to a target table. Row text fields report focus and keys here, where Enter validates the
 * text and asks the owner to reload, and a combo-box selection is stored in the loaded values
 * table.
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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Serves as the focus and key listener for the row text fields; combo-box and check-box events
 * reach it through the two listener objects created in buildControls, which are given this panel.
 */
public class PropertyEditorPanel extends JPanel
implements FocusListener,
KeyListener {
    JButton firstButton;
    JButton secondButton;
    ValueEditorPanel[] rows;
    /**
     * Raised by any key press or typed character in a row field and cleared when an edit is
     * committed or a selection is handled.
     */
    boolean editing;
    OptionsPanel config;
    /**
     * True from construction until loadValues finishes; while true, onSelectionChanged and
     * onApplyClicked return at once. An early return from loadValues leaves it true, so those
     * handlers stay inert until a later complete load.
     */
    boolean ready;
    /**
     * The table last passed to loadValues; loadValues writes derived entries into it and
     * onSelectionChanged stores the combo selection in it.
     */
    Hashtable values;
    ClassLoader classLoader = this.getClass().getClassLoader();
    /**
     * Keys and labels filled once by the static initializer, in chunk order; loadValues,
     * saveValues and the handlers look them up by fixed index.
     */
    private static final String[] strings;

    public PropertyEditorPanel(OptionsPanel configPanel) {
        this.firstButton = new JButton();
        this.secondButton = new JButton();
        this.ready = true;
        this.editing = false;
        this.config = configPanel;
        // With no layout manager, every child is positioned by the explicit setBounds calls in
        // buildControls.
        this.setLayout(null);
        try {
            this.buildControls();
        }
        catch (Exception exception) {
            // An exception from buildControls is swallowed, leaving the panel with whatever
            // controls were added before it.
            return;
        }
    }

    /**
     * Places the buttons side by side at y=8, each one pixel narrower than its tab size, then one
     * 18-pixel-high row per definition starting at y=26 and stepping by 17, so neighbouring rows
     * overlap by one pixel: row 0 sits at 26 and row 2 at 60.
     */
    private void buildControls() {
        this.firstButton.setBounds(this.config.height, 8, this.config.tabSizes[0] - 1, 18);
        this.firstButton.setText(strings[5]);
        this.firstButton.setFocusable(false);
        this.firstButton.setDefaultCapable(false);
        this.firstButton.setContentAreaFilled(false);
        this.firstButton.setOpaque(true);
        this.firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.firstButton.setBackground(Theme.buttonBackground);
        this.firstButton.setForeground(Theme.buttonForeground);
        this.add(this.firstButton, null);
        // The second button starts where the first ends: with x 10 and tab sizes 80 and 60, the
        // first spans 10 to 89 and the second 89 to 148.
        this.secondButton.setBounds(this.firstButton.getX() + this.firstButton.getWidth(), 8, this.config.tabSizes[1] - 1, 18);
        this.secondButton.setText(strings[19]);
        this.secondButton.setFocusable(false);
        this.secondButton.setDefaultCapable(false);
        this.secondButton.setContentAreaFilled(false);
        this.secondButton.setOpaque(true);
        this.secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.secondButton.setBackground(Theme.buttonBackground);
        this.secondButton.setForeground(Theme.buttonForeground);
        this.add(this.secondButton, null);
        // The array is sized when the panel is built, and loadValues and saveValues pair rows[n]
        // with definition n, so the definition list must keep this length.
        this.rows = new ValueEditorPanel[this.config.owner.rowDefinitions.size()];
        for (int j = 0; j < this.config.owner.rowDefinitions.size(); j++) {
            this.rows[j] = new ValueEditorPanel(new JFrame(), this.config.tabSizes);
            this.rows[j].setVisible(true);
            this.rows[j].setBounds(this.config.height, j * 17 + 26, this.config.totalSize, 18);
            this.rows[j].textField.addFocusListener(this);
            this.rows[j].textField.addKeyListener(this);
            this.rows[j].comboBox.addActionListener(new PrimaryTargetActionListener(this));
            this.rows[j].checkBox.addActionListener(new SecondaryTargetActionListener(this));
            this.add(this.rows[j], null);
        }
    }

    /**
     * Does nothing while Defaults.cache is null. Otherwise it picks a profile name from ht,
     * falling back to the first cached name when the name is absent or unknown, and it stops
     * without touching the rows if that profile or its entry vector is absent.
     */
    public void loadValues(Hashtable ht) {
        if (Defaults.cache == null) return;
        this.ready = true;
        this.values = ht;
        String profileName = AppUtils.getString(ht, strings[12], null);
        Vector profileNames = Defaults.getProfileNames();
        // firstElement throws on an empty vector, so at least one profile name must exist.
        if (profileName == null || !profileNames.contains(profileName)) {
            profileName = (String)profileNames.firstElement();
        }
        Hashtable profile = AppUtils.getHashtable(Defaults.cache, profileName, null);
        if (profile == null) {
            return;
        }
        Vector entries = AppUtils.getVector(profile, strings[20], null);
        if (entries == null) {
            return;
        }
        // ht receives the entry count, a double that prefers the profile's value over ht's own and
        // falls back to 2.0 (profile lacking it and ht holding 1.5 gives 1.5; both lacking gives
        // 2.0), and a profile string defaulting to empty.
        ht.put(strings[6], entries.size());
        ht.put(strings[11], AppUtils.getDouble(profile, strings[3], AppUtils.getDouble(ht, strings[3], 2.0)));
        ht.put(strings[7], AppUtils.getString(profile, strings[0], ""));
        for (int n = 0; n < this.config.owner.rowDefinitions.size(); n++) {
            Hashtable row = (Hashtable)this.config.owner.rowDefinitions.get(n);
            String valueType = AppUtils.getString(row, strings[8], "");
            String controlType = AppUtils.getString(row, strings[30], "");
            String valueKey = AppUtils.getString(row, strings[26], "");
            // set when no value could be found for this row
            boolean missing = false;
            // The profile-name row gets the full name list as its choices, and its selection comes
            // from ht or else the row's stored value, replaced by the first name when it is not in
            // the list.
            if (valueKey.equalsIgnoreCase(strings[12])) {
                if (profileNames != null) {
                    row.put(strings[28], profileNames);
                    String selected = AppUtils.getString(ht, valueKey, AppUtils.getString(row, strings[2], ""));
                    if (!profileNames.contains(selected)) {
                        selected = (String)profileNames.firstElement();
                    }
                    row.put(strings[2], selected);
                } else {
                    missing = true;
                }
            } else if (valueType.equals(strings[9])) {
                Double d = AppUtils.getDouble(ht, valueKey, AppUtils.getDouble(row, strings[2], null));
                if (d != null) {
                    row.put(strings[2], d);
                } else {
                    missing = true;
                }
            } else if (valueType.equals(strings[27])) {
                Integer number = AppUtils.getInteger(ht, valueKey, AppUtils.getInteger(row, strings[2], null));
                if (number != null) {
                    row.put(strings[2], number);
                } else {
                    missing = true;
                }
            } else if (valueType.equals(strings[17])) {
                String text = AppUtils.getString(ht, valueKey, AppUtils.getString(row, strings[2], null));
                if (text != null) {
                    row.put(strings[2], text);
                } else {
                    missing = true;
                }
            } else if (valueType.equals(strings[18])) {
                Boolean flag = AppUtils.getBoolean(ht, valueKey, AppUtils.getBoolean(row, strings[2], null));
                if (flag != null) {
                    row.put(strings[2], flag);
                } else {
                    missing = true;
                }
            }

            this.rows[n].updating = true;
            // Missing values, an empty key or the key at strings[4] give the row an empty settings
            // table and detach this panel's listeners, so Enter no longer commits that field; no
            // later load reattaches them.
            if (missing || valueKey.equals(strings[4]) || valueKey.equals("")) {
                this.rows[n].applySettings(new Hashtable());
                this.rows[n].textField.removeFocusListener(this);
                this.rows[n].textField.removeKeyListener(this);
            } else {
                this.rows[n].applySettings(row);
            }

            // The row's active control is named after its value key, which keyPressed reads back
            // from the field's name; a combo box also shows its stored value as a tooltip.
            if (controlType.equals(strings[1])) {
                this.rows[n].textField.setName(valueKey);
            } else if (controlType.equals(strings[14])) {
                this.rows[n].comboBox.setName(valueKey);
                this.rows[n].comboBox.setToolTipText(AppUtils.getString(row, strings[2], ""));
            } else if (controlType.equals(strings[29])) {
                this.rows[n].checkBox.setName(valueKey);
            }

            // Two keys lock their control, the text field for one and the combo box for the other,
            // so those values are shown but cannot be edited.
            if (valueKey.equalsIgnoreCase(strings[24])) {
                this.rows[n].textField.setEnabled(false);
            } else if (valueKey.equalsIgnoreCase(strings[3])) {
                this.rows[n].comboBox.setEnabled(false);
            }
        }
        // ready is cleared only after every row is filled, which is what lets later user
        // selections reach onSelectionChanged.
        this.ready = false;
    }

    /**
     * Copies each row's control state into its definition through saveSettings, then puts the
     * typed value into target under the row's key. Null values are skipped, so target keeps any
     * earlier entry for that key. A null target is replaced by a local table that the caller never
     * receives.
     */
    public void saveValues(Hashtable target) {
        if (target == null)
            target = new Hashtable();

        // Loops over rows and indexes the definitions with the same n, so both must have the same
        // length.
        for (int n = 0; n < this.rows.length; n++) {
            this.rows[n].saveSettings((Hashtable) this.config.owner.rowDefinitions.get(n));

            Hashtable row = (Hashtable) this.config.owner.rowDefinitions.get(n);
            String valueType = AppUtils.getString(row, strings[10], "");
            String valueKey = AppUtils.getString(row, strings[13], "");

            if (valueType.equals(strings[21])) {
                Double d = AppUtils.getDouble(row, strings[16], null);
                if (d != null)
                    target.put(valueKey, d);
            } else if (valueType.equals(strings[15])) {
                Integer number = AppUtils.getInteger(row, strings[2], null);
                if (number != null)
                    target.put(valueKey, number);
            } else if (valueType.equals(strings[23])) {
                String text = AppUtils.getString(row, strings[2], null);
                if (text != null)
                    target.put(valueKey, text);
            } else if (valueType.equals(strings[22])) {
                Boolean flag = AppUtils.getBoolean(row, strings[2], null);
                if (flag != null)
                    target.put(valueKey, flag);
            }
        }
    }

    /**
     * Shared commit step for Enter and onApplyClicked: reloads the owner with false, then clears
     * editing.
     */
    private void finishEdit() {
        this.config.owner.reload(false);
        this.editing = false;
    }

    /**
     * Selecting all the text of an enabled field on focus lets typing replace it; a source that is
     * not a text field fails the cast and the event is ignored.
     */
    public void focusGained(FocusEvent focusEvent) {
        try {
            JTextField textField = (JTextField) focusEvent.getSource();
            if (textField.isEnabled())
                textField.selectAll();
        } catch (Exception exception) {
            return;
        }
    }

    public void focusLost(FocusEvent focusEvent) {
    }

    public void keyPressed(KeyEvent keyEvent) {
        this.editing = true;
        // only the Enter key commits the value
        if (keyEvent.getKeyCode() != 10)
            return;
        // On Enter, a field named strings[31] is parsed as an angle: 400 is reset to 0 and
        // unparsable text like "abc" takes the owner's default angle, and both are accepted. Any
        // other field must pass AppUtils.isDecimal; failing text turns red and is not committed.
        JTextField textField = null;
        try {
            textField = (JTextField) keyEvent.getSource();
        } catch (Exception exception) {
        }
        if (textField == null)
            return;
        String name = textField.getName();
        String text = textField.getText();
        boolean valid = true;
        if (name.equalsIgnoreCase(strings[31])) {
            try {
                Integer angle = Integer.valueOf(text);
                if (angle < 0 || angle >= 360)
                    textField.setText(String.valueOf(0));
            } catch (Exception exception) {
                textField.setText(String.valueOf(this.config.owner.defaults.angle));
            }
        } else if (!AppUtils.isDecimal(text)) {
            valid = false;
        }
        if (valid) {
            textField.setBackground(Color.WHITE);
            textField.setToolTipText("");
            this.finishEdit();
            return;
        }
        textField.setBackground(Color.RED);
    }

    public void keyReleased(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() != 10) {
            return;
        }
        JTextField textField = (JTextField)keyEvent.getSource();
        // Reselects the text once Enter is released, so the next typed value replaces what was
        // just committed.
        textField.selectAll();
    }

    /**
     * Each typed character except newline marks the field yellow as unsaved, until keyPressed
     * turns it white on commit or red on rejection.
     */
    public void keyTyped(KeyEvent keyEvent) {
        if (String.valueOf(keyEvent.getKeyChar()).equals("\n")) {
            return;
        }
        this.editing = true;
        JTextField textField = (JTextField)keyEvent.getSource();
        textField.setBackground(Color.YELLOW);
    }

    /**
     * Stores the selected string in values under strings[25], reloads the owner and mirrors the
     * choice in the tooltip; values must have been set by an earlier complete loadValues.
     */
    void onSelectionChanged(ActionEvent actionEvent) {
        if (this.ready) return;

        JComboBox comboBox = (JComboBox)actionEvent.getSource();
        String selected = (String)comboBox.getSelectedItem();

        this.values.put(strings[25], selected);
        this.config.owner.reload(false);
        comboBox.setToolTipText(selected);
        this.editing = false;
    }

    /**
     * Ignored while loading; otherwise commits through finishEdit just as Enter does.
     */
    void onApplyClicked(ActionEvent actionEvent) {if (this.ready) return;

    this.finishEdit();
    this.editing = false;}

    // Decodes the packed string table used by this panel.
    static {
        String[] decoded = new String[32];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk is 11 characters long; after each chunk, the character that follows it
        // gives the next chunk's length as its char code.
        int chunkLength = 11;
        int position = -1;
        int seed = 46;
        boolean secondPart = false;
        while (true) {
            ++position;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Each character is XORed with the seed combined with one of seven masks chosen by
                // its index modulo 7, so index 8 uses the same mask as index 1, namely 90.
                switch (index % 7) {
                    case 0:
                        mask = 8;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    case 4:
                        mask = 120;
                        break;
                    case 5:
                        mask = 124;
                        break;
                    default:
                        mask = 90;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                ++index;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            // position now rests on the length character, and the increment at the top of the loop
            // steps past it to the next chunk's start.
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // When the first part runs out, decoding restarts on the second part with a fresh
            // position, chunk length and seed 61; running out of the second part ends the loop.
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 11;
            position = -1;
            seed = 61;
        }
        strings = decoded;
    }

}
