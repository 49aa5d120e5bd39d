/*
 * Shows a modal, fixed-size settings dialog whose rows come from a list of descriptor tables, most
 * of which hold a setting name, a value type and a current value. Construction lays out two header
 * buttons and the OK/Cancel buttons. applySettings must then be called to create one
 * ValueEditorPanel per descriptor, seeding each from a caller's table or from the descriptor's own
 * value. collectSettings reads the editors back into the descriptors and copies typed values into
 * a caller's table. validateAndSave runs that collection and checks the directory, file name and
 * output options before reporting success. Keys and labels are taken from a static string table
 * filled when the class loads.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog7 extends JDialog {
    /**
     * Filled once by the static initializer at the end of the class; every index used below must
     * stay within its 77 slots.
     */
    static final private String[] strings;
    /**
     * Only one parent is stored, depending on which constructor ran, and the other stays null;
     * every branch below tests parentDialog first.
     */
    JDialog parentDialog;
    JFrame parentFrame;
    JPanel contentPanel;
    /**
     * Parallel to items, so rows[i] edits items.get(i). It stays null until applySettings runs, so
     * collectSettings and validateAndSave need that call first.
     */
    ValueEditorPanel[] rows;
    /**
     * Descriptor tables built by initItems. Entry 3 is the same Hashtable object as entry 0, so a
     * change made through one shows in the other.
     */
    Vector items;
    /**
     * Widths of the two header columns, also handed to each ValueEditorPanel. jbInit recomputes
     * contentWidth as their sum, 128 + 200 = 328, so the 228 here is overwritten before it is
     * read.
     */
    int[] buttonWidths = new int[] { 128, 200 }; int contentWidth = 228;
    /**
     * Read by callers after the modal dialog returns; closing the window resets it to false.
     */
    public boolean confirmed = false;
    JButton firstTabButton = new JButton();
    JButton secondTabButton = new JButton();
    /**
     * Field initialisers run top to bottom, so each Action exists before the button that wraps it
     * is built.
     */
    Action cancelAction = new RejectSettingsHostAction(this);
    JButton cancelButton = new JButton(cancelAction);
    Action okAction = new ConfirmSettingsHostAction(this);
    JButton okButton = new JButton(okAction);

    /**
     * The modal and resizable arguments are not read: super always receives true, and the dialog
     * is made non-resizable. Any exception from jbInit is printed and swallowed, which leaves a
     * partly built dialog.
     */
    public SettingsDialog7(JDialog parent, boolean modal,
                           boolean resizable) {
        super(parent, strings[26], true);
        this.setResizable(false);
        parentDialog = parent;
        parentFrame = null;
        try  {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the dialog-parent constructor, but with a frame parent and a different title
     * string.
     */
    public SettingsDialog7(JFrame parent, boolean modal,
                           boolean resizable) {
        super(parent, strings[45], true);
        this.setResizable(false);
        parentFrame = parent;
        parentDialog = null;
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }	

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first, so registered window listeners see the event before the
        // dialog is disposed; a window close is treated as a cancel.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            confirmed = false;
            dispose();
        } else if (e.getID() == WindowEvent.WINDOW_OPENED) {
        }
    }

    /**
     * Builds the fixed layout. initItems must run first because the height depends on the
     * descriptor count. With the nine descriptors from initItems, the dialog is 328 + 46 = 374
     * wide.
     */
    private void jbInit() {
        initItems();
        Vector items_ = items;
        // One 17-pixel line per descriptor plus one for the header, plus fixed margins for the
        // buttons. With nine descriptors this gives 17 * 10 + 78 + 17 = 265.
        int dialogHeight = (17 * (items_.size() + 1)) + 78 + 17;
        contentWidth = 0;
        for(int i = 0; i < buttonWidths.length;i++) contentWidth +=
                    buttonWidths[i];
        this.setSize(new Dimension(contentWidth + 46,
                                   dialogHeight));
        Dimension dlgSize  = Toolkit.getDefaultToolkit().
            getScreenSize();
        Dimension frmSize = this.getSize();
        if (frmSize.height > dlgSize.height) {
            frmSize.height = dlgSize.height;
        }
        if (frmSize.width > dlgSize.width) {
            frmSize.width = dlgSize.width;
        }
        // Centers on whichever parent the constructor stored.
        if (parentDialog != null) {
            this.setLocation(AppUtils.
                             centerDialogOnDialog(this,
                                                  parentDialog));
        } else {
            this.setLocation(AppUtils.
                        centerDialogOnFrame(this,
                                            parentFrame));
        }

        contentPanel = (JPanel) this.getContentPane();
        // With a null layout every child is placed by explicit bounds, so size changes must be
        // made here and in applySettings together.
        contentPanel.setLayout(null);
        // Header cells are non-focusable, never default and carry no action; they are styled with
        // a raised bevel and theme colours. Each is one pixel narrower than its column, so this
        // one spans x = 8 to 135.
        firstTabButton.setBounds(new Rectangle(8, 8,
        buttonWidths[0]-1, 18));
        firstTabButton.setText(SettingsDialog7.strings[55]);
        firstTabButton.setFocusable(false);
        firstTabButton.setDefaultCapable(false);
        firstTabButton.setContentAreaFilled(false);
        firstTabButton.setOpaque(true);
        firstTabButton.setBorder(BorderFactory.
                                     createRaisedBevelBorder());
        firstTabButton.setBackground(Theme.buttonBackground);
        firstTabButton.setForeground(Theme.buttonForeground);
        contentPanel.add(firstTabButton, null);
        // Starts where the first header ends: x = 8 + 127 = 135, width 199, right edge 334.
        secondTabButton.setBounds(new Rectangle(firstTabButton.
            getX() + firstTabButton.getWidth(), 8,
            buttonWidths[1] - 1, 18));
        secondTabButton.setText(SettingsDialog7.strings[22]);
        secondTabButton.setFocusable(false);
        secondTabButton.setDefaultCapable(false);
        secondTabButton.setContentAreaFilled(false);
        secondTabButton.setOpaque(true);
        secondTabButton.setBorder(BorderFactory.
                                     createRaisedBevelBorder());
        secondTabButton.setBackground(Theme.buttonBackground);
        secondTabButton.setForeground(Theme.buttonForeground);
        contentPanel.add(secondTabButton, null);
        cancelButton.setDefaultCapable(false);
        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(SettingsDialog7.strings[72]);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(SettingsDialog7.strings[75]);
        okButton.setDefaultCapable(false);
        int buttonWidth = 50;
        int buttonsHeight = 21;
        int spaceBetween = 10;
        // Right-aligns OK under the second header at 334 - 50 = 284. Cancel sits one button width
        // plus 10 px further left, at 224, and both sit at y = 265 - 65 = 200.
        int leftSpace = secondTabButton.getX() + secondTabButton.
            getWidth() - buttonWidth;
        okButton.setBounds(new Rectangle(leftSpace, dialogHeight -
            65, buttonWidth, buttonsHeight));
        cancelButton.setBounds(new Rectangle(leftSpace -
            buttonWidth - spaceBetween, dialogHeight - 65,
            buttonWidth, buttonsHeight));
        contentPanel.add(okButton, null);
        contentPanel.add(cancelButton, null);
    }

    /**
     * Call once after construction: each call creates a new set of editor rows and adds them to
     * the content panel. For each descriptor it reads the type and setting name, looks the name up
     * in ht with the descriptor's stored value as the fallback, and writes any result back into
     * the descriptor.
     */
    public void applySettings(Hashtable ht) {
        rows = new ValueEditorPanel[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Each row gets the same owner as the dialog and the shared column widths.
            if (parentDialog != null) {
                rows[i] = new ValueEditorPanel(parentDialog,
                                 buttonWidths);
            } else {
                rows[i] = new ValueEditorPanel(parentFrame,
                                 buttonWidths);
            }

            Hashtable item = (Hashtable) items.get(i);

            String type = AppUtils.getString(item,
                        SettingsDialog7.strings[12], "");
            String settingName = AppUtils.getString(
                item, SettingsDialog7.strings[48], "");
            // Set when the lookup in ht and the descriptor together yield no value, in which case
            // the row is initialised from an empty table.
            boolean useDefaults = false;
            if (type.equals(SettingsDialog7.strings[8])) {
                // The descriptor's current value is passed as the fallback for the lookup in ht,
                // so a non-null d comes from ht first and from the descriptor second.
                Double d = AppUtils.getDouble(ht,
                    settingName, AppUtils.getDouble(item,
                    SettingsDialog7.strings[37], (Double) null));
                if (d != null) {
                    item.put(SettingsDialog7.strings[37], d);
                } else {
                    useDefaults = true;
                }
            } else if (type.equals(SettingsDialog7.
                       strings[24])) {
                Integer n = AppUtils.getInteger(ht,
                    settingName, AppUtils.getInteger(item,
                    SettingsDialog7.strings[37], (Integer) null));
                if (n != null) {
                    item.put(SettingsDialog7.strings[37], n);
                } else {
                    useDefaults = true;
                }
            } else if (type.equals(SettingsDialog7.
                       strings[54])) {
                String o = AppUtils.getString(ht, settingName,
                    (String) AppUtils.getString(item,
                    SettingsDialog7.strings[37], null));
                if (o != null) {
                    item.put(SettingsDialog7.strings[37], o);
                } else {
                    useDefaults = true;
                }
            } else if (type.equals(SettingsDialog7.
                           strings[58])) {
                Boolean b = AppUtils.getBoolean(ht,
                    settingName, AppUtils.getBoolean(item,
                    SettingsDialog7.strings[37], (Boolean) null));
                if (b != null) {
                    item.put(SettingsDialog7.strings[37], b);
                } else {
                    useDefaults = true;
                }
            } else if (type.equals(SettingsDialog7.strings[38])) {
                // Unlike the other branches, the list found here is also stored in the row's
                // values field, whether or not it is null.
                Vector v = AppUtils.getVector(ht, settingName,
                                              AppUtils.
                                              getVector(item,
                    SettingsDialog7.strings[37], (Vector) null));
                rows[i].values = v;
                if (v != null) {
                    item.put(SettingsDialog7.strings[37], v);
                } else {
                    useDefaults = true;
                }
            }

            // The row is seeded from an empty table when no value was found, or for the one
            // setting name singled out here. Otherwise it receives the descriptor, which now holds
            // the resolved value.
            if(useDefaults || settingName.equals(SettingsDialog7.
                    strings[60]))
            {
                rows[i].applySettings(new Hashtable());
            } else {
                rows[i].applySettings(item);
            }

            // Rows stack 17 px apart below the 18 px header at y = 8, so row i starts at 26 + 17i.
            // The ninth row (i = 8) sits at y = 162, above the buttons at 200.
            rows[i].setBounds(8, 26 + (17 * i), contentWidth - 1, 18);
            contentPanel.add(rows[i], null);
        }
    }

    /**
     * Requires the rows built by applySettings. Each editor first writes its state back into its
     * descriptor, then the descriptor's value is copied into ht under the setting name, typed by
     * the descriptor's type string. One setting name is skipped entirely. Entries 0 and 3 save
     * into the same table, and entry 3 writes last.
     */
    public void collectSettings(Hashtable ht) {
        // A null argument is replaced by a local table, so the values gathered then stay inside
        // this method.
        if (ht == null) ht = new Hashtable();
        for (int i = 0; i < items.size(); i++) {
            Hashtable item = (Hashtable) items.get(i);
            rows[i].saveSettings(item);
            String type = AppUtils.getString(item,
                        SettingsDialog7.strings[12], "");
            String settingName = AppUtils.getString(
                item, SettingsDialog7.strings[48], "");
            if(settingName.equals(SettingsDialog7.strings[46])) continue;
            if (type.equals(SettingsDialog7.strings[28])) {
                Double d = AppUtils.getDouble(item,
                    SettingsDialog7.strings[37], (Double) null);
                // Hashtable rejects null values, so a missing value in any branch below throws
                // NullPointerException; validateAndSave catches that and shows its generic
                // message.
                ht.put(settingName, d);
            } else if (type.equals(SettingsDialog7.
                       strings[27])) {
                Integer n = AppUtils.getInteger(item,
                    SettingsDialog7.strings[37], (Integer) null);
                ht.put(settingName, n);
            } else if (type.equals(SettingsDialog7.
                       strings[54])) {
                String text = AppUtils.getString(item,
                    SettingsDialog7.strings[37],
                                                 (String) null);
                ht.put(settingName, text);
            } else if (type.equals(SettingsDialog7.
                           strings[58])) {
                Boolean b = AppUtils.getBoolean(item,
                    SettingsDialog7.strings[37], (Boolean) null);
                ht.put(settingName, b);
            } else if (type.equals(SettingsDialog7.strings[1])) {
                Vector v = AppUtils.getVector(item,
                    SettingsDialog7.strings[37], (Vector) null);
                ht.put(settingName, v);
            }
        }
    }

    /**
     * Collects the editors' values into a fresh table and checks them in order. At the first
     * failure it tells the user why and returns false; true means every check passed. The
     * directory must exist, or be created, before the output paths inside it are checked.
     */
    private boolean validateAndSave() {
        // A general alert owned by whichever parent exists, reused by most checks and by the catch
        // block.
        MessageDialog alertDialog = null;
        if (parentDialog != null) alertDialog = new MessageDialog
            (parentDialog, SettingsDialog7.strings[57], 300, 90);
        else alertDialog = new MessageDialog
            (parentFrame, SettingsDialog7.strings[32], 300, 90);
        try {
            Hashtable toolbarSettings = new Hashtable();
            collectSettings(toolbarSettings);

            // A missing directory setting falls back to AppConstants.DEFAULT_DIRECTORY.
            String importDir = AppUtils.getString(toolbarSettings,
                SettingsDialog7.strings[61], AppConstants.DEFAULT_DIRECTORY);

            // The user is shown a confirmation naming the absent directory. If that dialog reports
            // closed, validation stops; otherwise the directory is created.
            if (!FileTextUtil.exists(importDir)) {
                String message = importDir + SettingsDialog7.
                    strings[18];
                MessageDialog dlg = null;
                if (parentDialog != null) dlg = new
                    MessageDialog(parentDialog, SettingsDialog7.
                       strings[53], 300, 120);
                else dlg = new MessageDialog(parentFrame,
                                  SettingsDialog7.
                                  strings[15], 300, 120);
                dlg.showConfirm(message, false);
                if (dlg.closed) return false;
                else if (!(new File(importDir)).mkdir()) {
                    alertDialog.
                        showMessage(SettingsDialog7.
                                    strings[17] + importDir);
                    return false;
                }
            }

            String importFileName =
                AppUtils.getString(toolbarSettings,
                                   SettingsDialog7.strings[16],
                                   "");
            // An absent file name defaults to an empty string and is rejected.
            if (importFileName.equals(""))
                {
                    alertDialog.showMessage(SettingsDialog7.
                                            strings[69]);
                    return false;
                }

            String prefix = AppUtils.getString(toolbarSettings,
                SettingsDialog7.strings[29], "");
            // The prefix and file name are validated together as one name, since both output paths
            // join them the same way.
            if (!FileTextUtil.
                isValid(prefix + "" + importFileName)) {
                alertDialog.showMessage(SettingsDialog7.
                                        strings[30]);
                return false;
            }

            // When the settings lack these entries, the defaults are toolbar on, menu bar off and
            // overwrite off. If a lookup returned null, unboxing in the check below would throw,
            // and the catch would show the generic message.
            Boolean useToolbar =
                AppUtils.getBoolean(toolbarSettings,
                                    SettingsDialog7.
                                    strings[64],
                                    Boolean.valueOf(true));

            Boolean useMenuBar =
                AppUtils.getBoolean(toolbarSettings,
                                    SettingsDialog7.
                                    strings[2], Boolean.valueOf(false));

            Boolean overWrite =
                AppUtils.getBoolean(toolbarSettings,
                                    SettingsDialog7.
                                    strings[66],
                                    Boolean.valueOf(false));

            // At least one of the two outputs must be chosen.
            if (!useToolbar &&
                !useMenuBar) {
                alertDialog.showMessage(SettingsDialog7.strings[25]);
                return false;
            }

            // Built from the directory, the prefix, a marker string and the file name, in that
            // order.
            String toolbarFilePath = AppUtils.
                addTrailingSeparator(importDir) + prefix +
                SettingsDialog7.strings[76] + importFileName;
            // An existing file is refused unless overwrite is set; for this message the alert is
            // rebuilt at 340 x 120.
            if (useToolbar) {
                if (FileTextUtil.exists(toolbarFilePath) &&
                    !overWrite) {
                    String message = SettingsDialog7.
                        strings[4];
                    if (parentDialog != null) {
                        alertDialog = new MessageDialog
                            (parentDialog, SettingsDialog7.
                             strings[39], 340, 120);
                        alertDialog.showMessage(message);
                        return false;
                    } else {
                        alertDialog = new MessageDialog
                            (parentFrame, SettingsDialog7.
                             strings[14], 340, 120);
                        alertDialog.showMessage(message);
                        return false;
                    }
                }
            }

            String menuBarFilePath = AppUtils.
                addTrailingSeparator(importDir) + prefix +
                SettingsDialog7.strings[19] + importFileName;
            // Same existence check for the menu bar file, reached only after the toolbar check has
            // passed.
            if (useMenuBar) {
                if (FileTextUtil.exists(menuBarFilePath) &&
                    !overWrite) {
                    String message =
                        SettingsDialog7.
                        strings[49];
                    if (parentDialog != null) {
                        alertDialog = new MessageDialog
                            (parentDialog, SettingsDialog7.
                             strings[14], 340, 120);
                        alertDialog.showMessage(message);
                        return false;
                    } else {
                        alertDialog = new MessageDialog
                            (parentFrame, SettingsDialog7.
                             strings[14], 340, 120);
                        alertDialog.showMessage(message);
                        return false;
                    }
                }
            }
        } catch(Exception e) {
            // Any exception during the checks, including a NullPointerException from
            // collectSettings, is reported with this one generic message.
            alertDialog.
                showMessage(SettingsDialog7.strings[43]);
            return false;
        }
        return true;
    }

    /**
     * Builds nine descriptor tables in row order. The first table uses keys that the later ones do
     * not, including one that holds AppConstants.DEFAULT_DIRECTORY.
     */
    private void initItems() {
        items = new Vector();
        Hashtable item = new Hashtable();
        item.put(SettingsDialog7.strings[74], SettingsDialog7.
                 strings[9]);
        item.put(SettingsDialog7.strings[3], SettingsDialog7.
                 strings[6]);
        item.put(SettingsDialog7.strings[41], SettingsDialog7.
                 strings[59]);
        item.put(SettingsDialog7.strings[20], SettingsDialog7.
                 strings[31]);
        item.put(SettingsDialog7.strings[73], AppConstants.DEFAULT_DIRECTORY);
        items.add(item);

        item = new Hashtable();
        item.put(SettingsDialog7.strings[48], SettingsDialog7.
                 strings[50]);
        item.put(SettingsDialog7.strings[12], SettingsDialog7.
                 strings[54]);
        item.put(SettingsDialog7.strings[21], SettingsDialog7.
                 strings[36]);
        item.put(SettingsDialog7.strings[67], SettingsDialog7.
                 strings[44]);
        item.put(SettingsDialog7.strings[37], SettingsDialog7.
                 strings[5]);
        items.add(item);

        item = new Hashtable();
        // List of choices for the third descriptor, stored under its own key alongside a default
        // value and a flag.
        Vector vec = new Vector();
        vec.add(SettingsDialog7.strings[70]);
        vec.add(SettingsDialog7.strings[42]);
        item.put(SettingsDialog7.strings[48], SettingsDialog7.
                 strings[40]);
        item.put(SettingsDialog7.strings[12], SettingsDialog7.
                 strings[54]);
        item.put(SettingsDialog7.strings[21], SettingsDialog7.
                 strings[0]);
        item.put(SettingsDialog7.strings[67], SettingsDialog7.
                 strings[33]);
        item.put(SettingsDialog7.strings[47], vec);
        item.put(SettingsDialog7.strings[37], SettingsDialog7.
                 strings[23]);
        item.put(SettingsDialog7.strings[65], true);
        items.add(item);

        // Adds the first descriptor again by reference rather than as a copy.
        item = (Hashtable) items.get(0);
        items.add(item);

        item = new Hashtable();
        item.put(SettingsDialog7.strings[48], SettingsDialog7.
                 strings[7]);
        item.put(SettingsDialog7.strings[12], SettingsDialog7.
                 strings[35]);
        item.put(SettingsDialog7.strings[21], SettingsDialog7.
                 strings[68]);
        item.put(SettingsDialog7.strings[67], SettingsDialog7.
                 strings[11]);
        item.put(SettingsDialog7.strings[52], true);
        item.put(SettingsDialog7.strings[37], true);
        items.add(item);

        item = new Hashtable();
        item.put(SettingsDialog7.strings[48], SettingsDialog7.
                 strings[10]);
        item.put(SettingsDialog7.strings[12], SettingsDialog7.
                 strings[58]);
        item.put(SettingsDialog7.strings[21], SettingsDialog7.
                 strings[13]);
        item.put(SettingsDialog7.strings[67], SettingsDialog7.
                 strings[56]);
        item.put(SettingsDialog7.strings[34], true);
        item.put(SettingsDialog7.strings[37], true);
        items.add(item);

        item = new Hashtable();
        item.put(SettingsDialog7.strings[48], SettingsDialog7.
                 strings[51]);
        item.put(SettingsDialog7.strings[12], SettingsDialog7.
                 strings[58]);
        item.put(SettingsDialog7.strings[21], SettingsDialog7.
                 strings[71]);
        item.put(SettingsDialog7.strings[67], SettingsDialog7.
                 strings[56]);
        item.put(SettingsDialog7.strings[34], true);
        item.put(SettingsDialog7.strings[37], true);
        items.add(item);

        // A descriptor with no keys at all; it still gets an editor row and a 17 px line in the
        // dialog height.
        item = new Hashtable();
        items.add(item);

        item = new Hashtable();
        item.put(SettingsDialog7.strings[48], SettingsDialog7.
                 strings[63]);
        item.put(SettingsDialog7.strings[12], SettingsDialog7.
                 strings[58]);
        item.put(SettingsDialog7.strings[21], SettingsDialog7.
                 strings[62]);
        item.put(SettingsDialog7.strings[67], SettingsDialog7.
                 strings[56]);
        item.put(SettingsDialog7.strings[34], true);
        item.put(SettingsDialog7.strings[37], true);
        items.add(item);
    }

    /**
     * Package-level entry point to the private validation, taking the dialog as an argument.
     */
    static boolean checkSettings(SettingsDialog7 dialog) {
        return dialog.validateAndSave();
    }

    // Decodes the dialog's string table from two length-prefixed blocks.
    static {
        // array[count++] throws if the two blocks together yield more than 77 strings.
        String[] array = new String[77];
        int count = 0;
        String string = "";
        int stringLength = "".length();
        int segmentLength = 14;
        // Starts at -1 because each pass first steps offset forward. The first pass reads from 0,
        // and later passes skip the length character that ends the previous segment.
        int offset = -1;
        int seed = 38;
        boolean secondBlock = false;

        while (true) {
            offset++;
            char[] chars = string.substring(offset, offset + segmentLength)
                .toCharArray();
            int pos = 0;
            do {
                int key;
                // Each character's mask combines the block's seed with one of seven keys chosen by
                // position modulo 7, so the key pattern restarts every seven characters within a
                // segment.
                switch (pos % 7) {
                    case 0:
                        key = 54;
                        break;
                    case 1:
                        key = 105;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 3:
                        key = 117;
                        break;
                    case 4:
                        key = 94;
                        break;
                    case 5:
                        key = 97;
                        break;
                    default:
                        key = 102;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ key));
                pos++;
            } while (pos < chars.length);
            // Interned so that equal strings share one instance.
            array[count++] = new String(chars).intern();

            offset += segmentLength;
            // While characters remain, the one just past the segment gives the next segment's
            // length.
            if (offset < stringLength) {
                segmentLength = string.charAt(offset);
                continue;
            }
            // When the first block is used up, the loop switches to the second block with its own
            // starting length and seed; after the second block it stops.
            if (secondBlock) {
                break;
            }
            string = "";
            stringLength = "".length();
            segmentLength = 6;
            offset = -1;
            seed = 10;
            secondBlock = true;
        }
        strings = array;
    }
}
