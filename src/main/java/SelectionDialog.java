/*
 * Builds a modal dialog that holds one OptionGroupPanel for each option group named in the owner's
 * viewSettings, stacked down the window, with OK and Cancel buttons along the bottom. The
 * constructor sizes the window, centres it on the owner and lays out the panels. restoreSelections
 * copies stored indices from viewSettings.values into the panels, and saveSelections writes each
 * panel's chosen index back under its key. Both walk the entries array that layout builds, so they
 * must run after construction. Title, label and lookup-key text comes from a static table that is
 * filled when the class loads.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * GUI dialog-window that lets the user pick one choice for each option group.
 */
public class SelectionDialog extends JDialog {

    MainWindow owner;

    /**
     * One panel per name in owner.viewSettings.names, in the same order; sized and filled by
     * layoutEntries.
     */
    OptionGroupPanel[] entries;

    /**
     * Fixed dialog size in pixels; layoutEntries also places the buttons relative to it.
     */
    int width = 160;
    int height = 340;

    boolean accepted = false;
    /**
     * Each action receives this dialog; the button text set here is replaced in layoutEntries.
     */
    Action okAction = new AcceptEFlagAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new AcceptNegativeAction(this);
    JButton cancelButton = new JButton(cancelAction);

    /**
     * Constructs the window for choosing one entry per option group.
     */
    public SelectionDialog(MainWindow owner) {
        // The third argument makes the dialog modal, so while it shows it blocks input to the
        // owner.
        super(owner, strings[0], true);
        this.owner = owner;
        this.setResizable(false);
        this.setSize(new Dimension(width,height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation(AppUtils.centerDialogOnFrame(this, owner));
        try {
            // Layout needs owner.viewSettings already filled, since the panel count comes from its
            // names list.
            this.layoutEntries();
        }
        catch (Exception e) {

        };
    }

    /**
     * Override processWindowEvent(..) to dispose the dialog when the window
     * is closed (via the 'x' in the far upper right).
     */
    protected void processWindowEvent(WindowEvent e) {
        // The superclass call runs first so listeners still get the event; closing then disposes
        // explicitly because layoutEntries sets DO_NOTHING_ON_CLOSE.
        super.processWindowEvent(e);
        switch (e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                this.dispose();
                break;
            case WindowEvent.WINDOW_OPENED:
                break;
            case WindowEvent.WINDOW_CLOSED:
               break;
        }
    }

    /** layout the entries in a vertical row down the panel */
    private void layoutEntries() {
        // disable the normal close-operation
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // With no layout manager every child needs explicit bounds, hence the setBounds calls
        // below.
        this.setLayout(null);

        Hashtable group;
        int x = 10;
        int y = 10;
        // Leaves a 10-pixel margin on each side: with a width of 160 the panels are 140 wide.
        int width = this.width - 2 * x;
        int height = 48;
        String optKey;
        String[] opts;
        int i;

        entries = new OptionGroupPanel[owner.viewSettings.names.size()];

        for (i = 0; i < owner.viewSettings.names.size(); i++) {
            optKey = (String) owner.viewSettings.names.get(i);
            group = AppUtils.getHashtable(owner.viewSettings.definitions, optKey, null);

            // determine the 'label' for this option-group
            // by default, this option-key will also be the text
            String optLabel = AppUtils.getString(group, strings[1], optKey);

            opts = (String[]) group.get(strings[6]);
            entries[i] = new OptionGroupPanel(optKey, optLabel, opts);
            // Panels are 48 pixels tall, so panel i starts at y = 10 + 48*i; the third starts at
            // 106.
            entries[i].setBounds(x, y, width, height);
            this.add(entries[i]);

            // make sure that every option is on its own row
            y += height;
        };

        // create the bottom row with the two action buttons
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[2]);
        // Both buttons sit at y = 340 - 65 = 275; OK spans x 38 to 88 and Cancel spans x 96 to
        // 146.
        okButton.setBounds(this.width - 122, this.height - 65, 50, 21);
        this.add(okButton, null);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[3]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setBounds(this.width - 64, this.height - 65, 50, 21);
        this.add(cancelButton, null);
    }

    /** restore each option choice */
    public void restoreSelections() {
        int i;

        for (i = 0; i < entries.length; i++) {
            // A group with no stored value falls back to index 0, its first option.
            int selectedIndex = AppUtils.getInteger(owner.viewSettings.values, entries[i].key, Integer.valueOf(0));
            entries[i].options[selectedIndex].setSelected(true);
        };
    }

    /** save the user's choice for each option */
    public void saveSelections() {
        int i;

        for (i = 0; i < entries.length; i++) {
            // The index is stored rather than the option text, so restoreSelections can select the
            // same position again.
            int j = entries[i].getSelectedIndex();
            this.owner.viewSettings.values.put(entries[i].key, j);

            // one group's choice is also stored under a second key
            if (entries[i].key.equals(strings[4])) {
                this.owner.viewSettings.values.put(strings[5], j);
            }
        };
    }

    /**
     * Index 0 is the title, 1 and 6 are keys into each group table, 2 and 3 are button texts, and
     * 4 and 5 are value keys.
     */
    private static final String strings[];

    // decode the string table
    static {
        // Each pass takes one chunk of data and XORs every char with the key combined with one of
        // seven masks, picked by position modulo 7. It interns the result into the next slot. When
        // the first data runs out, a second pass starts with its own key and first chunk length.
        String[] s = new String[7];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 9;
        int key = 115;
        int pos = -1;
        boolean firstPart = true;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 90;
                        break;
                    case 1:
                        mask = 17;
                        break;
                    case 2:
                        mask = 28;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    case 4:
                        mask = 33;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 79;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);
            s[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                // The char just after a chunk holds the length of the next chunk.
                chunkLength = data.charAt(pos);
                continue;
            }
            if (!firstPart) {
                break;
            }
            firstPart = false;
            data = "";
            dataLength = "".length();
            chunkLength = 6;
            key = 108;
            pos = -1;
        }
        strings = s;
    }
}
