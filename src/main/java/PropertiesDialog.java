/*
 * Builds a modal Swing dialog that shows a fixed list of setting rows in a two-column grid, fills
 * them from a Hashtable, reads the edits back into one, and checks them before the OK action goes
 * on. The constructors call initLayout, which calls buildEntries to create the row descriptions,
 * then sizes the dialog from their count and places the header and OK/Cancel buttons. A caller
 * must then call populate, which creates one SettingField per description and lays it out under
 * the header. collectValues reads each row back through saveSettings into a table keyed by
 * parameter name. save, reached through performSave, runs collectValues into a fresh table and
 * checks the directory, the name and the mode flags, showing a MessageDialog and returning false
 * on the first problem. Titles, labels and the keys of the row descriptions are all looked up in
 * the strings array filled by the static initializer.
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

/**
 * One of the two owner fields is set from the constructor argument and the other to null; every
 * method that needs an owner for a child dialog tests parentDialog != null first, so a dialog
 * owner takes precedence.
 */
public class PropertiesDialog
  extends JDialog
{
    /**
     * Owner from the JDialog constructor, null when built with a frame.
     */
    JDialog        parentDialog;
    JFrame         parentFrame;
    /**
     * Content pane cast to JPanel in initLayout; populate adds the rows to it, so it must be set
     * before populate runs.
     */
    JPanel         contentPanel;
    /**
     * One SettingField per entry, created in populate; collectValues indexes it by entry position,
     * so populate has to run before collectValues or save.
     */
    SettingField[] rows;
    /**
     * Row descriptions rebuilt by buildEntries; each one is a Hashtable keyed by strings entries,
     * and an empty Hashtable serves as a blank spacer row.
     */
    Vector         entries;
    /**
     * Pixel widths of the two columns; initLayout adds them into contentWidth (128 + 200 = 328),
     * and every SettingField receives the same array.
     */
    int[]          columnWidths = new int[] { 128, 200 };
    /**
     * The starting value is replaced in initLayout by the column sum before anything reads it.
     */
    int            contentWidth = 228;
    /**
     * Public result flag for the caller; a close through the window frame resets it to false.
     */
    public boolean confirmed    = false;
    /**
     * The two header buttons act only as column captions: not focusable, not default-capable, and
     * painted flat with a raised bevel.
     */
    JButton        leftButton   = new JButton();
    JButton        middleButton = new JButton();
    /**
     * Field initializers run before the constructor body, so both actions and their buttons
     * already exist when initLayout configures and places them.
     */
    Action okAction =
        new
        ConfirmSecondHostAction(this);
    JButton        okButton     = new JButton(okAction);
    Action cancelAction =
        new
        RejectSecondHostAction(this);
    JButton        cancelButton = new JButton(cancelAction);



    /** Konstruktor für das Properties-Dialogfenster mit einem Dialog als Parent.
     *  Parameter: -Parent vom Typ JDialog
     *             -modal und der 3. Parameter werden nicht ausgewertet,
     *              der Dialog ist immer modal
     */
    public PropertiesDialog(JDialog parent, boolean modal, boolean isDecoy)
    {
        // The third argument true makes the dialog modal whatever is passed as modal.
        super(parent,strings[74],true);
        // The layout uses absolute pixel bounds from initLayout and populate, so resizing would
        // not move any component.
        setResizable(false);
        parentDialog = parent;
        parentFrame  = null;

        // An exception from initLayout is only printed; the dialog object still exists but may be
        // partly laid out.
        try
        {
            initLayout();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }



    /** Konstruktor für das Properties-Dialogfenster mit einem Frame als Parent.
     *  Parameter: -Parent vom Typ JFrame
     *             -modal und der 3. Parameter werden nicht ausgewertet,
     *              der Dialog ist immer modal
     */
    public PropertiesDialog(JFrame parent, boolean modal, boolean isDecoy)
    {
        super(parent,strings[46],true);
        setResizable(false);
        parentFrame  = parent;
        parentDialog = null;

        try
        {
            initLayout();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /***********************************************************************/
    /* Methoden                                                            */
    /***********************************************************************/
    //Schließen über den Fensterrahmen gilt als Abbruch:
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        // The superclass handles the event first, then a frame close is treated like Cancel:
        // confirmed is cleared and the dialog disposed.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            confirmed = false;
            dispose();
        }
    }

    /** Methode zum Positionieren und Gestalten der Oberflächenelemente des Dialogfensters:.
    */
    private void initLayout()
    {
        // Read once here; when true, layout stops right after setSize below, so no components are
        // added and no position is set.
        boolean isDecoy = LineEditorDialog.isInactive();
        // Must run before the height calculation, which depends on entries.size().
        buildEntries();
        int      rowHeight = 17;
        int      upper     = 8;
        int      down      = 18;
        // The +1 adds the header row. With the nine entries from buildEntries: 17*10 + 2*8 + 18 +
        // 61 = 265 pixels.
        int      height    =
            rowHeight
            * (entries.size()+1)
            + 2 * upper
            + down
            + 61;
        contentWidth = 0;
        // Extra width for the dialog border; with the two columns the width becomes 328 + 46 =
        // 374.
        int externalFrame = 46;

        for (int i=0; i<columnWidths.length; i++)
        {
            contentWidth += columnWidths[i];
        }
        setSize(new Dimension(contentWidth+externalFrame,height));
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogDim  = getSize();
        if (isDecoy)
        {
            return;
        }

        //Dann Max.größe=Bildschirmgröße:
        if (dialogDim.height > dim.height)
        {
            dialogDim.height = dim.height;
        }
        if (dialogDim.width > dim.width)
        {
            dialogDim.width = dim.width;
        }
        // The dialog is centered over whichever owner was given to the constructor.
        if (parentDialog != null)
        {   // über dem übergeordneten Dialog zentrieren:
            this.setLocation(UiHelper.centerDialogOnDialog(this,parentDialog));
        }
        else
        {   // über dem übergeordneten Fenster zentrieren:
            this.setLocation(UiHelper.centerDialogOnFrame(this, parentFrame));
        }

        contentPanel = (JPanel)getContentPane();
        // With no layout manager, every component below and each row in populate must get explicit
        // bounds.
        contentPanel.setLayout(null);
        // Left header at (8, 8), 127 wide and 18 high; the middle header starts at its right edge,
        // 8 + 127 = 135.
        leftButton.setBounds(
            new Rectangle(
                upper,
                upper,
                columnWidths[0]-1,
                down));
        leftButton.setText(strings[32]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(
            BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.headerBackground);
        leftButton.setForeground(Theme.headerForeground);
        contentPanel.add(leftButton,null);

        // Middle header at x = 135, width 199, so the header row ends at x = 334.
        middleButton.setBounds(
            new Rectangle(
                leftButton.getX()+leftButton.getWidth(),
                upper,
                columnWidths[1]-1,
                down));
        middleButton.setText(strings[50]);
        middleButton.setFocusable(false);
        middleButton.setDefaultCapable(false);
        middleButton.setContentAreaFilled(false);
        middleButton.setOpaque(true);
        middleButton.setBorder(
            BorderFactory.createRaisedBevelBorder());
        middleButton.setBackground(Theme.headerBackground);
        middleButton.setForeground(Theme.headerForeground);
        contentPanel.add(middleButton,null);
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[41]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[3]);
        cancelButton.setDefaultCapable(false);
        int buttonWidth = 50;
        int buttonHeight = 21;
        int buttonSpace = 10;
        // Offset from the right edge to the OK button: two button widths plus the gap, 50 + 10 +
        // 50 = 110.
        int rightMoveTwo =
            buttonWidth
            + buttonSpace
            + buttonWidth;

        // Buttons rechtsbündig unter der zweiten Spalte:
        int rightBound = middleButton.getX()+middleButton.getWidth();
        // With height 265 the y position is 265 - 8 - 63 + 6 = 200; Cancel spans x 284 to 334,
        // flush with the middle header.
        cancelButton.setBounds(
            rightBound-buttonWidth,
            height-upper-3*buttonHeight+6,
            buttonWidth,
            buttonHeight);
        // OK starts at 334 - 110 = 224 and ends at 274, leaving the 10-pixel gap before Cancel.
        okButton.setBounds(
            rightBound-rightMoveTwo,
            height-upper-3*buttonHeight+6,
            buttonWidth,
            buttonHeight);
        contentPanel.add(cancelButton,null);
        contentPanel.add(okButton,null);
    }



    /** Methode zum Verteilen der Daten an die Dialogfeldelemente.
    *    Empfängt eine Hashtable, ersetzt Vorgabewerte durch die Hashtable-Inhalte.
    */
    public void populate(Hashtable value)
    {
        // These constants repeat the ones in initLayout; they must stay equal or the rows will not
        // line up under the header row.
        int     rowHeight = 17;
        int     upper     = 8;
        int     down      = 18;
        boolean ready =
            LineEditorDialog.isReady();

        // Sized from entries, so every description gets a row, spacer entries included.
        rows = new SettingField[entries.size()];

        for (int i=0; (!ready && i == 0) || (i<entries.size()); i++)
        {
            // Each row gets the same owner that child dialogs use, plus the shared column widths.
            if (parentDialog != null)
            {
                rows[i] = new SettingField(parentDialog, columnWidths);
            }
            else
            { rows[i] = new SettingField(parentFrame,  columnWidths); }
            // The visualization type picks one of the branches below; a spacer entry yields "" for
            // both the type and the parameter name, so no branch runs and the row is loaded from
            // its empty entry.
            Hashtable    entry = (Hashtable)entries.get(i);
            String visualizationType =
                UiHelper.getString(entry, strings[35], "");
            String parameterName =
                UiHelper.getString(entry, strings[68], "");
            boolean isExceptional = false;
            // Each branch works the same way: the caller's value under the parameter name wins,
            // otherwise the entry's own default is used, and the result is written back into the
            // entry under the value key so loadSettings sees it. If both are missing the result is
            // null and the row is marked exceptional.
            if (visualizationType.equals(
                strings[70]))
            {
                // Double-Eingaben:
                Double defaultValue =
                    UiHelper.getDouble(
                        entry,
                        strings[54],
                        (Double)null);
                Double temp =
                    UiHelper.getDouble(
                        value,
                        parameterName,
                        defaultValue);
                if (temp != null)
                {
                    entry.put(strings[54], temp);
                }
                else
                { isExceptional = true; }
            }
            else if (visualizationType.equals(
                strings[15]))
            {
                // Integer-Eingaben:
                Integer defaultValue =
                    UiHelper.getInteger(
                        entry,
                        strings[54],
                        (Integer)null);
                Integer temp =
                    UiHelper.getInteger(
                        value,
                        parameterName,
                        defaultValue);
                if (temp != null)
                {
                    entry.put(strings[54], temp);
                }
                else
                { isExceptional = true; }
            }
            else if (visualizationType.equals(
                strings[61]))
            {
                // String-Eingaben:
                String defaultValue =
                    UiHelper.getString(
                        entry,
                        strings[54],
                        (String)null);
                String temp =
                    UiHelper.getString(
                        value,
                        parameterName,
                        defaultValue);
                if (temp != null)
                {
                    entry.put(strings[54], temp);
                }
                else
                { isExceptional = true; }
            }
            else if (visualizationType.equals(
                strings[21]))
            {
                // Checkbox-Eingaben:
                Boolean defaultValue =
                    UiHelper.getBoolean(
                        entry,
                        strings[54],
                        (Boolean)null);
                Boolean temp =
                    UiHelper.getBoolean(
                        value,
                        parameterName,
                        defaultValue);
                if (temp != null)
                {
                    entry.put(strings[54], temp);
                }
                else
                { isExceptional = true; }
            }
            else if (visualizationType.equals(
                strings[66]))
            {
                // List-Eingaben:
                Vector defaultValue =
                    UiHelper.getVector(
                        entry,
                        strings[54],
                        (Vector)null);
                Vector temp =
                    UiHelper.getVector(
                        value,
                        parameterName,
                        defaultValue);
                // The list branch also gives the row the list itself as items, even when it is
                // null.
                rows[i].items =
                    temp;
                if (temp != null)
                {
                    entry.put(strings[54], temp);
                    // When not ready, a found list still marks the row exceptional, so it goes
                    // through the two-step load below.
                    if (!ready)
                    { isExceptional = true; }
                }
                else
                { isExceptional = true; }
            }
            // Exceptional rows, and the row whose parameter name equals strings[67], are first
            // loaded with an empty table; when not ready they are loaded a second time with the
            // full entry.
            if (isExceptional || parameterName.equals(strings[67]))
            {
                rows[i].loadSettings(new Hashtable());
                if (!ready)
                {
                    rows[i].loadSettings(entry);
                }
            }
            else
            {
                rows[i].loadSettings(entry);
            }
            // Row i sits at y = 8 + 18 + 17*i, just under the header; row 0 is at y = 26 and row 8
            // at y = 162, ending at 180, above the buttons at 200.
            rows[i].setBounds(
                upper,
                upper+down
                +i*rowHeight,
                contentWidth-1,
                down);
            contentPanel.add(rows[i],null);
        }
    }



    /** Methode zum Einsammeln der Eingaben zur Weiterverwendung.
    *   Legt die Werte der Zeilen unter ihrem Parameternamen in der übergebenen Hashtable ab.
    */
    public void collectValues(Hashtable value)
    {
        boolean isDecoy = LineEditorDialog.isInactive();
        // A null argument is replaced by a local table so the puts below have a target.
        if (value == null)
        {
            value = new Hashtable();
        }

        // rows[i] is read for each index, so populate must have created the rows first.
        for (int i = 0; (isDecoy && i == 0) || (i<entries.size()); i++)
        {
            Hashtable entry =
                (Hashtable) entries.get(i);
            // Copies the current row state into its description before the values are read back
            // out of it.
            rows[i].saveSettings(entry);
            String visualizationType=
                UiHelper.getString(entry, strings[18], "");
            String parameterName =
                UiHelper.getString(entry, strings[49], "");
            // Rows whose parameter name equals strings[8] are skipped and write nothing into the
            // result.
            if (!parameterName.equals(strings[8]))
            {
                // Each branch stores the typed value under the parameter name. Hashtable rejects
                // null values, so a missing value makes put throw; save catches that and reports
                // it.
                if (visualizationType.equals(
                    strings[6]))
                {
                    // Double-Eingaben:
                    value.put(
                        parameterName,
                        UiHelper.getDouble(
                            entry,
                            strings[36],
                            (Double)null));
                }
                else if (visualizationType.equals(
                    strings[0]))
                {
                    // Integer-Eingaben:
                    value.put(
                        parameterName,
                        UiHelper.getInteger(
                            entry,
                            strings[54],
                            (Integer)null));
                } 
                else if (visualizationType.equals(
                    strings[14]))
                {
                    // String-Eingaben:
                    value.put(
                        parameterName,
                        UiHelper.getString(
                            entry,
                            strings[54],
                            (String)null));
                }
                else if (visualizationType.equals(
                    strings[53]))
                {
                    // Checkbox-Eingaben:
                    value.put(
                        parameterName,
                        UiHelper.getBoolean(
                            entry,
                            strings[54],
                            (Boolean)null));
                }
                else if (visualizationType.equals(
                    strings[38]))
                {
                    // List-Eingaben:
                    value.put(
                        parameterName,
                        UiHelper.getVector(
                            entry,
                            strings[54],
                            (Vector)null));
                }
            }
        }
    }

    /** Prüft die eingegebenen Werte.
    *    Bei einem Problem wird eine Meldung angezeigt und false geliefert.
    */
    private boolean save()
    {
        boolean isDecoy = LineEditorDialog.isInactive();
        // General message dialog for the checks below, owned by the dialog owner if there is one,
        // otherwise by the frame.
        MessageDialog messageDialog = null;

        if (parentDialog != null)
        {
            messageDialog =
                new MessageDialog(
                    parentDialog,
                    strings
                    [10],
                    300,
                    90);
        }
        else
        { messageDialog =
            new MessageDialog(
                parentFrame,
                strings
                [25],
                300,
                90); }
        try
        {
            Hashtable value =
                new Hashtable();
            // The checks read a fresh copy of all row values rather than the descriptions.
            collectValues(value);

            //Verzeichnis prüfen, nach Rückfrage anlegen:
            String libDir =
                UiHelper.getString(
                    value,
                    strings[12],
                    AppConfig.exportFolder);
            // A missing directory is created only after the user confirms in a taller confirm
            // dialog.
            if(!FileParseUtils.fileExists(libDir))
            {
                String message0 =
                    libDir+strings[45];
                MessageDialog messageDialog2 = null;
                if (parentDialog != null)
                {
                    messageDialog2 =
                        new MessageDialog(
                            parentDialog,
                            strings
                            [17],
                            300,
                            120);
                }
                else
                { messageDialog2 =
                    new MessageDialog(
                        parentFrame,
                        strings
                        [75],
                        300,
                        120); }
                messageDialog2.showConfirm(message0,false);

                // A closed confirm dialog counts as declining, and saving stops.
                if (messageDialog2.closed)
                {
                    return false;
                }
                else
                {
                    File theDir =
                        new File(libDir);
                    // File.mkdir creates only the last path element and returns false on failure,
                    // which is reported with the path and stops the save.
                    if(!theDir.mkdir())
                    { messageDialog.
                        showMessage(
                            strings[26]+
                            libDir);
                        return false;
                    }
                }
            }

            String scriptName =
                UiHelper.getString(
                    value,
                    strings[42],
                    "");

            // An empty script name stops the save with a message.
            if (scriptName.equals(""))
            {
                messageDialog.showMessage(
                    strings[7]);

                return false;
            }

            String prefix =
                UiHelper.getString(
                    value,
                    strings[2],
                    "");

                // The prefix and the script name are checked together as one name.
                if (!FileParseUtils.isAllowedName(
                    prefix+""+scriptName))
                {
                    messageDialog.showMessage(
                        strings[39]);

                    return false;
                }

            // Defaults when a flag is absent: the first mode on, the second mode and the change
            // confirmation off.
            Boolean java7mode =
                UiHelper.getBoolean(
                    value,
                    strings[69],
                    true);

            Boolean javacJVMMode =
                UiHelper.getBoolean(
                    value,
                    strings[22],
                    false);
            
            Boolean confirmChange =
                UiHelper.getBoolean(
                    value,
                    strings[62],
                    false);

            // At least one of the two modes has to be on.
            if (!java7mode && !javacJVMMode)
            {
                messageDialog.showMessage(
                    strings[65]);
                return false;
            }
            // Target path for the first mode: the directory with a trailing separator, then the
            // prefix, a fixed part and the script name.
            String fileName0 =
                UiHelper.withTrailingSeparator(
                    libDir)+
                prefix+strings[24]+scriptName;
            // An existing target file blocks the save unless confirmChange is set. With a dialog
            // owner and isDecoy false, the message is shown from a dialog owned by it; otherwise a
            // frame-owned dialog shows it. Every path through this block returns false.
            if (java7mode)
            {
                if(FileParseUtils.fileExists(fileName0))
                {
                    if (!confirmChange)
                    {
                        String message2 =
                            strings[52];
                        MessageDialog messageDialog3 = null;
                        if (parentDialog != null)
                        {
                            messageDialog3 =
                                new MessageDialog(
                                    parentDialog,
                                    strings
                                    [23],
                                    340,
                                    120);
                            if (!isDecoy)
                            {
                                messageDialog3.
                                showMessage(
                                    message2);
                                return false;
                            }
                        }
                        messageDialog3 =
                            new MessageDialog(
                                parentFrame,
                                strings
                                [71],
                                340,
                                120);
                        messageDialog3.
                        showMessage(
                            message2);
                        return false;
                    }
                }
            }

            // Same check for the second mode, whose path differs only in the fixed part between
            // prefix and script name.
            String fileName1 =
                UiHelper.withTrailingSeparator(
                    libDir)+
                prefix+strings[19]+scriptName;
            if (javacJVMMode)
            {
                if(FileParseUtils.fileExists(fileName1))
                {
                    if (!confirmChange)
                    {
                        String message3 =
                            strings[31];
                        MessageDialog messageDialog4 = null;
                        if (parentDialog != null)
                        {
                            messageDialog4 =
                                new MessageDialog(
                                    parentDialog,
                                    strings
                                    [71],
                                    340,
                                    120);
                            if (!isDecoy)
                            {
                                messageDialog4.
                                showMessage(
                                    message3);
                                return false;
                            }
                        }
                        messageDialog4 =
                            new MessageDialog(
                                parentFrame,
                                strings
                                [71],
                                340,
                                120);
                        messageDialog4.
                            showMessage(
                                message3);
                        return false;
                    }
                }
            }
        }
        catch (Exception e)
        {
            messageDialog.showMessage(
                strings[11]);
            return false;
        }

        // Reached only when every check above has passed.
        return true;
    }



    /** Zugriff der OK-Aktion auf die Prüfung der Eingaben.
    */
    static boolean performSave(PropertiesDialog dialog)
    {
        // Package-level static entry point so the OK action can run the private checks; it returns
        // save's result unchanged.
        return dialog.save();
    }



    /**   Baut die Beschreibungen der Dialogzeilen auf.
    */
    private void buildEntries()
    {
        // A new Vector on each call, so calling it again discards earlier descriptions and any
        // values that populate wrote into them.
        entries = new Vector();
        Hashtable libDirEntry = new Hashtable();

        // populate reads strings[68] as the parameter name, strings[35] as the visualization type
        // and strings[54] as the value, so these three keys appear in every non-empty description.
        libDirEntry.put(strings[68], strings[33]);
        libDirEntry.put(strings[35], strings[61]);
        libDirEntry.put(strings[34], strings[72]);
        libDirEntry.put(strings[58], strings[55]);
        // The first row's default is the export folder, which save also uses when the row gives no
        // value.
        libDirEntry.put(strings[54], AppConfig.exportFolder);
        entries.add(libDirEntry);

        Hashtable entry = new Hashtable();
        entry.put(strings[68], strings[48]);
        entry.put(strings[35], strings[61]);
        entry.put(strings[47], strings[43]);
        entry.put(strings[51], strings[5]);
        entry.put(strings[54], strings[59]);
        entries.add(entry);

        entry = new Hashtable();
        // Two-item list stored in the third description under strings[20]; that description's type
        // is strings[61], so populate handles it in the string branch, not the list branch.
        Vector v = new Vector();
        v.add(strings[56]);
        v.add(strings[37]);
        entry.put(strings[68], strings[73]);
        entry.put(strings[35], strings[61]);
        entry.put(strings[47], strings[4]);
        entry.put(strings[51], strings[30]);
        entry.put(strings[20], v);
        entry.put(strings[54], strings[64]);
        entry.put(strings[27], true);
        entries.add(entry);

        // Leerzeile vor den Optionen:
        entries.add(new Hashtable());

        // The checkbox descriptions use type strings[21], which populate and its checkbox branch
        // recognize, and each defaults to true.
        entry = new Hashtable();
        entry.put(strings[68], strings[28]);
        entry.put(strings[35], strings[21]);
        entry.put(strings[47], strings[1]);
        entry.put(strings[51], strings[13]);
        entry.put(strings[16], true);
        entry.put(strings[54], true);
        entries.add(entry);

        entry = new Hashtable();
        entry.put(strings[68], strings[57]);
        entry.put(strings[35], strings[21]);
        entry.put(strings[47], strings[29]);
        entry.put(strings[51], strings[60]);
        entry.put(strings[40], true);
        entry.put(strings[54], true);
        entries.add(entry);

        entry = new Hashtable();
        entry.put(strings[68], strings[9]);
        entry.put(strings[35], strings[21]);
        entry.put(strings[47], strings[63]);
        entry.put(strings[51], strings[60]);
        entry.put(strings[40], true);
        entry.put(strings[54], true);
        entries.add(entry);

        // Second blank spacer row, separating the last checkbox from the three above.
        entries.add(new Hashtable());

        entry = new Hashtable();
        entry.put(strings[68], strings[44]);
        entry.put(strings[35], strings[21]);
        entry.put(strings[47], strings[76]);
        entry.put(strings[51], strings[60]);
        entry.put(strings[40], true);
        entry.put(strings[54], true);
        entries.add(entry);
    }



    // Verschlüsselte Texte des Dialogs
    private static final String[] strings;

    /**
     * Fills strings from two encoded sources in turn. Each source starts with a chunk of fixed
     * length (7 for the first, 16 for the second), and after every chunk one character gives the
     * length of the next. Each chunk is decoded with the current key (71, then 79) and stored at
     * the next index. When the first source runs out the second is loaded; when the second runs
     * out the loop ends.
     */
    static
    {
        // 77 slots; together the two sources must hold no more than 77 chunks or the store below
        // goes out of bounds.
        String[] decoded = new String[77];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        int chunkLength = 7;
        int key = 71;
        boolean secondPart = false;
        // Starts at -1 so the increment at the top of the loop lands on 0; later the same
        // increment steps past the length character.
        int pos = -1;
        // Jedem Abschnitt folgt ein Zeichen mit der Länge des nächsten Abschnitts:
        while (true)
        {
            pos++;
            decoded[count++] = decode(encoded.substring(pos, pos + chunkLength), key);
            pos += chunkLength;
            if (pos < encodedLength)
            {
                // The character's numeric value is the length of the chunk that follows it.
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (secondPart)
            {
                break;
            }
            // Switches to the second source with its own first-chunk length and key, and resets
            // the position.
            encoded = "";
            encodedLength = encoded.length();
            chunkLength = 16;
            key = 79;
            pos = -1;
            secondPart = true;
        }
        strings = decoded;
    }

    // Entschlüsselt einen Abschnitt; das erste Zeichen wird immer bearbeitet.
    private static String decode(String chunk, int key)
    {
        // Each character is XORed with the key combined with one of seven masks chosen by its
        // position modulo 7; for key 71 at position 0 the combined value is 71 ^ 36 = 99. Since
        // XOR undoes itself, applying it twice with the same key restores the input.
        char[] chars = chunk.toCharArray();
        int i = 0;
        do
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 4;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 88;
                    break;
                default:
                    mask = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        }
        while (i < chars.length);
        // Interned, so equal decoded texts share one String instance.
        return new String(chars).intern();
    }
}
