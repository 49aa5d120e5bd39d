/*
 * Builds one 18-pixel-high row of a property grid: a caption on the left and, on the right, an
 * editor chosen by the row's settings table. The editor can be a text field, combo box, check box,
 * colour swatch, or text field with a file, folder, line-list or map button. applySettings reads
 * the table and shows and places the matching widgets. saveSettings later reads the widgets back
 * into a table under the same keys, so it relies on fieldType, subType and textValue set by
 * applySettings. The file, folder, dialog and colour helpers run through the static run* entry
 * points and write their result back into the text field or the values field.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Uses absolute positioning (null layout), so every child is placed by hand from the two column
 * widths; it listens to its own text field's focus.
 */
public class ValueEditorPanel extends JPanel implements FocusListener {
    /**
     * Owner window for pop-up choosers and dialogs; exactly one of frame and dialog is non-null,
     * depending on the constructor used.
     */
    JFrame frame;
    JDialog dialog;
    /**
     * Settings table last passed to applySettings; browseFile and browseDirectory read their
     * options from it.
     */
    Hashtable settings;
    /**
     * Line list edited through openDialog and written back as a whole by saveSettings.
     */
    public Vector values;
    /**
     * Two column widths: index 0 is the caption column and index 1 is the editor column.
     */
    int[] widths;
    int totalWidth;
    /**
     * Value read from the settings under strings[33]; when it is empty the row is blanked, and its
     * contents also choose how combo items are built and read back.
     */
    String textValue;
    public JLabel label = new JLabel();
    public JTextField textField = new JTextField();
    public JLabel unitLabel = new JLabel();
    public JComboBox comboBox = new JComboBox();
    Action browseAction = new EditorUndoAction(this);
    JButton browseButton = new JButton(browseAction);
    Action directoryAction = new EditorRedoAction(this);
    JButton directoryButton = new JButton(directoryAction);
    Action dialogAction = new EditorCutAction(this);
    JButton dialogButton = new JButton(dialogAction);
    Action noopAction = new EditorCopyAction(this);
    JButton noopButton = new JButton(noopAction);
    Action colorAction = new EditorPasteAction(this);
    public JButton colorButton = new JButton(colorAction);
    /**
     * Nested table for the map field type; its strings[38] entry is what the text field shows.
     */
    public Hashtable mapValue;
    public JCheckBox checkBox = new JCheckBox();
    JLabel placeholderLabel = new JLabel();
    /**
     * Size of the last approved file chooser, reused as the preferred size of the next one so the
     * dialog keeps the size the user gave it.
     */
    Dimension chooserSize;
    /**
     * Four one-pixel labels with grey line borders draw the grid lines around the row and between
     * the two columns.
     */
    JLabel bottomBorder = new JLabel();
    JLabel leftBorder = new JLabel();
    JLabel dividerBorder = new JLabel();
    JLabel rightBorder = new JLabel();
    String subType;
    String fieldType;
    /**
     * True while applySettings fills the widgets, so listeners elsewhere can ignore the changes it
     * causes.
     */
    public boolean updating = false;



    /**
     * Frame-owned variant; widthIn must hold at least two entries, because buildBorders reads
     * indexes 0 and 1.
     */
    public ValueEditorPanel(JFrame frame,int[] widthIn){
        widths = widthIn;
        this.frame = frame;
        dialog = null;
        this.setLayout(null);
        this.setBorder(null);
        this.setBackground(Color.WHITE);
        // A failure while building the borders is only printed, so the panel is still created,
        // possibly without its grid lines.
        try{
                buildBorders();
        }catch(Exception ex){
                ex.printStackTrace();
        }
    }

    /**
     * Dialog-owned variant; choosers and sub-dialogs opened from this row are parented to this
     * dialog instead of a frame.
     */
    public ValueEditorPanel(JDialog dialog,int[] widthIn){
        widths = widthIn;
        this.frame = null;
        this.dialog = dialog;
        this.setLayout(null);
        this.setBorder(null);
        this.setBackground(Color.WHITE);
        try{
                buildBorders();
        }catch(Exception ex){
                ex.printStackTrace();
        }
    }

   /**
    * Sizes the panel to both columns and adds the grid lines. With widths {100,150} the panel is
    * 250 wide, the bottom line runs from x 0 to 248 at y 17, the divider sits at x 100, and the
    * right line at x 248.
    */
   private void buildBorders(){
        totalWidth = widths[0] + widths[1];
        this.setSize(totalWidth,18);

        bottomBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
        bottomBorder.setBounds(new Rectangle(0,17,totalWidth - 1,1));
        add(bottomBorder,null);

        leftBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
        leftBorder.setBounds(new Rectangle(0,0,1,18));
        add(leftBorder,null);

        dividerBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
        dividerBorder.setBounds(new Rectangle(widths[0],0,1,18));
        add(dividerBorder,null);

        rightBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
        rightBorder.setBounds(new Rectangle(totalWidth - 2,0,1,18));
        add(rightBorder,null);

        // Registered once here instead of in applySettings, so repeated refreshes do not stack
        // focus listeners.
        textField.addFocusListener(this);
    }

    /**
     * Rebuilds the row from a settings table; it can be called again on the same panel, and
     * widgets from a previous field type that are not hidden here stay added.
     */
    public void applySettings(Hashtable settings ){

        updating = true;

        this.settings = settings;
        boolean isHidden = AppUtils.getBoolean(settings,strings[37],Boolean.FALSE);

        textValue = AppUtils.getString(settings,strings[33],"");
        // With no value, or the sentinel strings[57], every editor is hidden and the caption is
        // cleared, leaving an empty grid row; fieldType keeps its previous value.
        if(textValue.equals("") || textValue.equals(strings[57])){
            label.setText("");
            textField.setText("");
            this.unitLabel.setText("");
            this.textField.setVisible(false);
            this.unitLabel.setVisible(false);
            this.comboBox.setVisible(false);
            this.checkBox.setVisible(false);
            this.dialogButton.setVisible(false);
            this.noopButton.setVisible(false);
            this.colorButton.setVisible(false);
            this.browseButton.setVisible(false);
            this.directoryButton.setVisible(false);
            placeholderLabel.setVisible(false);
            return;
        }

        label.setBorder(null);
        // The caption fills the left column minus a small inset: 3 pixels from the left and 1 from
        // the top, so a 100-wide column gives a 96-wide label.
        label.setBounds(new Rectangle(3,1,widths[0] - 4,16));
        label.setText(AppUtils.getString(settings,strings[55],""));
        label.setBackground(Color.WHITE);
        label.setEnabled(AppUtils.getBoolean(settings,strings[43],Boolean.TRUE));
        add(label,null);

        this.fieldType = AppUtils.getString(settings,strings[30],"");
        this.subType = AppUtils.getString(settings,strings[60],"");
        String unit = AppUtils.getString(settings,strings[22],"");

        // A unit suffix takes a third of the editor column. For example, a 150-wide column gives
        // unitWidth 50, and the text field shrinks by that amount.
        int unitWidth = 0;
        if(!unit.equals("")){
            unitWidth = widths[1]/3;
        }

        // Plain text field; the subType decides whether the value is shown as stored text, a
        // formatted double, a low–high pair or an integer.
        if(fieldType.equals(strings[23])){
            textField.setBorder(null);
            // With widths {100,150} and a unit, the field starts at x 102 and is 150 - 50 - 2 = 98
            // wide.
            textField.setBounds(new Rectangle(widths[0] + 2,1,widths[1] - unitWidth - 2,16));
            textField.setVisible(true);
            this.add(textField,null);
            if(subType.equals(strings[28])){
                textField.setText((String) settings.get(strings[34]));
            }else if(subType.equals(strings[17])){
                // The decimal count for a single double comes from strings[3], while the pair
                // branch below reads it from strings[13].
                int decimals = AppUtils.getInteger(settings,strings[3],0);
                double dValue = AppUtils.getDouble(settings,strings[14],0.0);
                textField.setText(AppUtils.formatDouble(dValue,decimals));
            }else if(subType.equals(strings[54])){
                int decimals = AppUtils.getInteger(settings,strings[13],0);
                String value = AppUtils.getString(settings,strings[14],strings[39]);
                String[] parts = value.split("");
                Double lowValue = Double.valueOf(parts[0]);
                Double highValue = Double.valueOf(parts[1]);
                String lowString = AppUtils.formatDouble(lowValue,decimals);
                String highString = AppUtils.formatDouble(highValue,decimals);
                // When both ends of the pair format to the same text, only one is shown.
                if(lowString.equals(highString)){
                    textField.setText(lowString);
                }else{
                    textField.setText(lowString + "" + highString);
                }
            }else if(subType.equals(strings[11])){
                String value = AppUtils.getInteger(settings,strings[14],0).toString();
                textField.setText(value);
            }
            // Editable only when the row is not hidden and the strings[29] flag, which defaults to
            // true, allows it.
            textField.setEnabled(!isHidden && AppUtils.getBoolean(settings,strings[29],Boolean.TRUE));
            textField.setBackground(Color.WHITE);
        }else if(fieldType.equals(strings[41])  || fieldType.equals(strings[4])){
            // Combo rows are refilled from the list under strings[1]; removeAllItems first keeps a
            // repeated applySettings from adding the items twice.
            Vector list = AppUtils.getVector(settings,strings[1],new Vector());
            comboBox.removeAllItems();
            for(int i = 0 ; i < list.size() ; i++){
                // For these value kinds each list entry is looked up in the default settings, and
                // the item shows that alias joined to the entry. An entry with no alias is added
                // as the empty alias itself.
                if(textValue.contains(strings[27]) || textValue.contains(strings[45])){
                    String scheme = (String) list.get(i);
                    String alias = AppUtils.getString(AppUtils.defaultSettings(),scheme,"");
                    if(alias.equals("")){
                            comboBox.addItem(alias);
                    }else{
                        comboBox.addItem(alias + strings[59] + scheme);
                    }
                }else{
                    comboBox.addItem(list.get(i));
                }
            }

            comboBox.setEditable(AppUtils.getBoolean(settings,strings[58],Boolean.FALSE));
            // Selection errors are swallowed, for example a cast of list.get(0) to the wrong type
            // or an empty list. The combo then keeps whatever item it selects by default.
            try{
                if(subType.equals(strings[40])){
                    if(textValue.contains(strings[49]) || textValue.contains(strings[0])){
                        String scheme = AppUtils.getString(settings,strings[14],(String) list.get(0));
                        String alias = AppUtils.getString(AppUtils.defaultSettings(),scheme,"");
                        if(alias.equals("")){
                            comboBox.setSelectedItem(alias);
                        }else{
                            comboBox.setSelectedItem(alias + strings[12] + scheme);
                        }
                    }else{
                        comboBox.setSelectedItem(AppUtils.getString(settings,strings[14],(String) list.get(0)));
                    }
                }else if(textValue.equals(strings[25])){
                    // This value kind stores an integer but lists strings, so the integer is
                    // turned into its string form before selecting it.
                    String scheme = AppUtils.integerToString(AppUtils.getInteger(settings,strings[14],0));
                    comboBox.setSelectedItem(scheme);
                }else if(subType.equals(strings[36])){
                        comboBox.setSelectedItem(AppUtils.getInteger(settings,strings[14],(Integer) list.get(0)));
                }else if(subType.equals(strings[5])){
                        comboBox.setSelectedItem(AppUtils.getDouble(settings,strings[14],(Double) list.get(0)));
                }
            }catch(Exception ex){
                // the selection is optional; a failure leaves the list as filled
            }

            comboBox.setBorder(null);
            // Each character of the unit text takes 9 pixels from the combo width. A 150-wide
            // column with a two-letter unit gives 150 - 3 - 18 = 129.
            comboBox.setBounds(new Rectangle(widths[0] + 1,1,widths[1] - 3 - unit.length() * 9,16));
            // Under the theme named strings[10] the combo is shifted one pixel left and up and
            // made one pixel taller and wider.
            if(Theme.name.equals(strings[10])){
                comboBox.setBounds(new Rectangle(widths[0],0,widths[1] - 2 - unit.length() * 9,17));
            }
            comboBox.setBackground(Color.WHITE);
            comboBox.setMaximumRowCount(6);
            comboBox.setVisible(true);
            comboBox.setEnabled(!isHidden && AppUtils.getBoolean(settings,strings[29],Boolean.TRUE));
            add(comboBox,null);
        }else if(fieldType.equals(strings[15]) || fieldType.equals(strings[53])){
            textField.setBorder(null);
            textField.setBounds(new Rectangle(widths[0] + 2,2,widths[1] - 21,15));
            textField.setBackground(Color.WHITE);
            textField.setVisible(true);
            add(textField,null);
            textField.setEnabled(!isHidden && AppUtils.getBoolean(settings,strings[29],Boolean.TRUE));
            textField.setText((String) settings.get(strings[14]));
            // Only one of the two path buttons is added, depending on which of the two field types
            // matched.
            if(fieldType.equals(strings[44])){
                browseButton.setText(strings[56]);
                browseButton.setBounds(new Rectangle(widths[0] + widths[1] - 19,0,17,17));
                browseButton.setVisible(true);
                browseButton.setFocusable(false);
                add(browseButton,null);
            }else if(fieldType.equals(strings[19])){
                directoryButton.setText(strings[24]);
                directoryButton.setBounds(new Rectangle(widths[0] + widths[1] - 19,0,17,17));
                directoryButton.setVisible(true);
                directoryButton.setFocusable(false);
                add(directoryButton,null);
            }
        }else if(fieldType.equals(strings[21])){
            textField.setBorder(null);
            textField.setBounds(new Rectangle(widths[0] + 2,2,widths[1] - 21,15));
            textField.setBackground(Color.WHITE);
            textField.setVisible(true);
            add(textField,null);
            textField.setEnabled(!isHidden && AppUtils.getBoolean(settings,strings[29],Boolean.TRUE));
            this.textField.setEnabled(false);
            dialogButton.setText(strings[24]);
            dialogButton.setBounds(new Rectangle(widths[0] + widths[1] - 19,0,17,17));
            dialogButton.setVisible(true);
            add(dialogButton,null);
        }else if(fieldType.equals(strings[50])){
            textField.setBorder(null);
            textField.setBounds(new Rectangle(widths[0] + 2,2,widths[1] - 19,15));
            textField.setBackground(AppUtils.getColor(settings,strings[14],Color.WHITE));
            textField.setVisible(true);
            add(textField,null);
            // Unlike the other editors, this field defaults to disabled when the strings[29] flag
            // is absent, while the colour button defaults to enabled.
            textField.setEnabled(!isHidden && AppUtils.getBoolean(settings,strings[29],Boolean.FALSE));
            colorButton.setOpaque(true);
            colorButton.setBorder(null);
            colorButton.setText(strings[24]);
            colorButton.setContentAreaFilled(false);
            colorButton.setBounds(new Rectangle(widths[0] + widths[1] - 17,2,15,15));
            colorButton.setVisible(true);
            colorButton.setFocusable(false);
            colorButton.setEnabled(AppUtils.getBoolean(settings,strings[29],Boolean.TRUE));
            add(colorButton,null);
        }else if(fieldType.equals(strings[18])){
            mapValue = AppUtils.getHashtable(settings,strings[14],new Hashtable());
            textField.setBorder(null);
            textField.setBounds(new Rectangle(widths[0] + 2,2,widths[1] - 21,15));
            textField.setBackground(Color.WHITE);
            textField.setVisible(true);
            textField.setText(AppUtils.getString(mapValue,strings[38],""));
            add(textField,null);
            textField.setEnabled(!isHidden && AppUtils.getBoolean(settings,strings[29],Boolean.TRUE));
            this.textField.setEnabled(false);
            noopButton.setText(strings[24]);
            noopButton.setBounds(new Rectangle(widths[0] + widths[1] - 19,0,17,17));
            noopButton.setVisible(true);
            add(noopButton,null);
        }else if(fieldType.equals(strings[32])){
            this.checkBox.setBackground(Color.WHITE);
            this.checkBox.setBounds(new Rectangle(widths[0] + 4,1,57,16));
            this.checkBox.setVisible(true);
            this.checkBox.setEnabled(!isHidden && AppUtils.getBoolean(settings,strings[29],Boolean.FALSE));
            add(checkBox,null);
            Boolean cValue = AppUtils.getBoolean(settings,strings[14],Boolean.FALSE);
            if(cValue){
                this.checkBox.setSelected(true);
            }else{
                this.checkBox.setSelected(false);
            }
        }
        // The unit label is right-aligned at the panel's right edge. With a total of 250 and
        // unitWidth 50, it sits at x 197 and is 50 wide.
        if(!unit.equals("")){
            this.unitLabel.setBorder(null);
            this.unitLabel.setBackground(Color.WHITE);
            this.unitLabel.setBounds(new Rectangle(totalWidth- 3 - unitWidth,1,unitWidth,17));
            this.unitLabel.setText(unit);
            this.unitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            this.unitLabel.setVisible(true);
            add(unitLabel,null);
        }
        // Cleared only on the normal path; the early return for an empty value above leaves
        // updating true.
        updating = false;
    }

    /**
     * Writes the edited value back under strings[14] in the given table, using the field type and
     * subType recorded by the last applySettings.
     */
    public void saveSettings(Hashtable settings){
        // Before any applySettings, or for a blanked row, only the strings[47] entry is set to
        // empty and nothing else changes.
        if(fieldType == null || label.getText().equals("")){
            settings.put(strings[47],"");
            return;
        }
        // For the numeric subtypes an unreadable entry removes the key instead of storing a bad
        // value, so the table keeps either a parsed number or nothing.
        if(fieldType.equals(strings[23]) || fieldType.equals(strings[2])){
            if(subType.equals(strings[5])){
                Double v = readDouble();
                if(v != null){
                    settings.put(strings[14],v);
                }else{
                    settings.remove(strings[14]);
                }
            }else if(subType.equals(strings[7])){
                String v = readString();
                if(v != null){
                    settings.put(strings[14],v);
                }else{
                    settings.remove(strings[14]);
                }
            }else if(subType.equals(strings[40])){
                // This subtype stores the raw text with no parsing.
                settings.put(strings[14],textField.getText());
            }else if(subType.equals(strings[36])){
                Integer v = readInteger();
                if(v != null){
                    settings.put(strings[14],v);
                }else{
                    settings.remove(strings[14]);
                }
            }
        }else if(fieldType.equals(strings[41])  || fieldType.equals(strings[4])){
            if(subType.equals(strings[5])){
                settings.put(strings[14],(Double) comboBox.getSelectedItem());
            }else if(subType.equals(strings[40])){
                // For alias-labelled values the item is split and its second part, with patterns
                // stripped, is stored. If the split or strip fails, an empty string is stored
                // instead.
                if(textValue.contains(strings[49]) || textValue.contains(strings[0])){
                    String scheme = (String) comboBox.getSelectedItem();
                    try{
                        String[] parts = scheme.split("");
                        settings.put(strings[14],AppUtils.stripBothPatterns(parts[1]));
                    }catch(Exception ex){
                        settings.put(strings[14],"");
                    }
                }else{
                    settings.put(strings[14],(String) comboBox.getSelectedItem());
                }
            }else if(subType.equals(strings[36])){
                // This value kind lists strings, so the stored integer is parsed from the end of
                // the selected item rather than cast.
                if(textValue.equals(strings[8])){
                    String scheme = (String) comboBox.getSelectedItem();
                    settings.put(strings[14],AppUtils.parseTrailingInteger(scheme));
                }else{
                    settings.put(strings[14],(Integer) comboBox.getSelectedItem());
                }
            }
        }else if(fieldType.equals(strings[44]) || fieldType.equals(strings[19])){
            settings.put(strings[14],textField.getText());
        }else if(fieldType.equals(strings[51])){
            settings.put(strings[14],AppUtils.colorToString(textField.getBackground()));
        }else if(fieldType.equals(strings[61])){
            settings.put(strings[14],checkBox.isSelected());
        }else if(fieldType.equals(strings[42])){
            settings.put(strings[14],values);
        }
    }

    /**
     * Reads a double from the text field or the combo, depending on the field type; a parse
     * failure or bad cast returns null, as does any other field type.
     */
    private Double readDouble(){
        Double v = null;
        try{
            if(fieldType.equals(strings[23])){
                v = Double.valueOf(textField.getText());
            }else if(fieldType.equals(strings[41])  || fieldType.equals(strings[4])){
                v = (Double) comboBox.getSelectedItem();
            }
        }catch(Exception ex){
            return v;
        }
        return v;
    }

    /**
     * Returns the text unchanged when its first two parts are numbers, or the first part paired
     * with itself when only that part is numeric. It returns null when the first part is not
     * numeric or when any step throws, for example a missing second part.
     */
    private String readString(){
        String value = textField.getText();
        try{
            if(value.contains("")){
                String[] parts = value.split("");
                if(AppUtils.isNumber(parts[0])){
                    if(AppUtils.isNumber(parts[1])){
                        return value;
                    }else{
                        return  parts[0] + "" + parts[0];
                    }
                }else{
                    return null;
                }
            }else{
                Double cValue = Double.valueOf(textField.getText());
                return cValue.toString() + "" + cValue.toString();
            }
        }catch(Exception ex){
            return null;
        }
    }

    /**
     * Same contract as readDouble, but for integers and keyed on the field types strings[48],
     * strings[26] and strings[31]; null means nothing valid could be read.
     */
    private Integer readInteger(){
        Integer v = null;
        try{
            if(fieldType.equals(strings[48])){
                v = Integer.valueOf(textField.getText());
            }else if(fieldType.equals(strings[26]) || fieldType.equals(strings[31])){
                v = (Integer) comboBox.getSelectedItem();
            }
        }catch(Exception ex){
            return v;
        }
        return v;
    }

    /**
     * Lets the user pick a file matching the row's extension and puts the path into the text
     * field; cancelling keeps the stored value from strings[14].
     */
    private void browseFile( ){
        JFileChooser chooser = new JFileChooser();

        String directory = AppUtils.getString(this.settings,strings[14],"");
        if(!directory.equals("")){
            // When a value is already stored, the chooser opens in the fixed location strings[52]
            // rather than in the stored path.
            chooser.setCurrentDirectory(new File(strings[52]));
        }

        String extension = AppUtils.getString(settings,strings[46],"");
        String type = AppUtils.getString(settings,strings[6],"");
        // The filter label joins the type name, strings[16] and the extension, and it accepts only
        // that one extension.
        FileNameExtensionFilter filter = new FileNameExtensionFilter(type + strings[16] + extension + "",extension);
        chooser.setFileFilter(filter);
        if(this.chooserSize != null){
            chooser.setPreferredSize(this.chooserSize);
        }
        if(this.dialog != null){
            if(chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION){
                directory = chooser.getSelectedFile().getPath();
                // The size is recorded only on approval, so a cancelled chooser does not change
                // the next one's size.
                this.chooserSize = chooser.getSize();
            }
        }else{
            if(chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION){
                directory = chooser.getSelectedFile().getPath();
                this.chooserSize = chooser.getSize();
            }
        }

        // A chosen path without the extension gets it appended, so a name typed without the suffix
        // still ends with it.
        if(!directory.equals("") && !directory.endsWith(extension)){
            directory = directory + "" + extension;
        }
        this.textField.setText(directory);
    }

    /**
     * Folder picker that starts at the current text with a trailing separator added, so the
     * chooser opens inside that folder.
     */
    private void browseDirectory( ){
        String value = AppUtils.addTrailingSeparator(textField.getText());
        File file = new File(value);
        JFileChooser chooser = new JFileChooser(value);
        // Files are also selectable, so the dialog accepts either. Choosing a file yields the
        // folder the chooser is showing rather than the file.
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setDialogTitle(AppUtils.getString(settings,strings[9],strings[20]));
        chooser.setApproveButtonText(strings[35]);
        chooser.setSelectedFile(file);

        if(this.dialog != null){
            if(chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION){
                if(chooser.getSelectedFile().isDirectory()){
                    value = chooser.getSelectedFile().getPath();
                }else{
                    value = chooser.getCurrentDirectory().getPath();
                }
            }
        }else{
            if(chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION){
                if(chooser.getSelectedFile().isDirectory()){
                    value = chooser.getSelectedFile().getPath();
                }else{
                    value = chooser.getCurrentDirectory().getPath();
                }
            }
        }

        // On cancel, value still holds the starting text with the added separator, so the field
        // may gain a trailing separator even when nothing was chosen.
        this.textField.setText(value);
    }

    /**
     * Opens the line editor at the top-left corner of the dialog button and keeps the edited lines
     * only when the dialog reports acceptance.
     */
    private void openDialog( ){
        LineEditorDialog dlg;
        if(this.dialog != null){
            dlg  = new LineEditorDialog(dialog);
        }else{
            dlg  = new LineEditorDialog(frame);
        }
        Point location = new Point(0,0);
        // Converts the button's origin to screen coordinates, so the dialog appears over the
        // button wherever the row sits.
        SwingUtilities.convertPointToScreen(location,dialogButton);
        dlg.setLocation(location.x,location.y);
        dlg.setLines(values);
        // The line is not followed by acceptance handling on its own; the accepted check right
        // after relies on setVisible blocking until the dialog closes.
        dlg.setVisible(true);
        if(dlg.accepted){
            values = dlg.getLines();
        }
    }

    private void doNothing( ){
    }

    /**
     * Opens the colour palette over the colour button, starting from the current swatch colour,
     * and then shows the result as the text field background.
     */
    private void pickColor(){
        ColorPaletteDialog dialog;
        Point location = new Point(0,0);
        SwingUtilities.convertPointToScreen(location,colorButton);

        if(this.dialog != null){
            dialog  = new ColorPaletteDialog(this.dialog);
        }else{
            dialog  = new ColorPaletteDialog(frame);
        }
        dialog.setLocation(location.x,location.y);
        Color startColor = this.textField.getBackground();
        dialog.setSelectedColor(startColor);
        dialog.setVisible(true);

        // The selected colour is applied without checking whether the dialog was confirmed, so the
        // swatch takes whatever selectedColor holds when the dialog closes.
        Color aColor = dialog.selectedColor;
        this.textField.setBackground(aColor);
    }




    /**
     * Selecting all text on focus lets a typed value replace the old one; disabled fields are
     * skipped so read-only rows keep their text unselected.
     */
    @Override
    public void focusGained(FocusEvent evt){
         try{
                if(this.textField.isEnabled()){
                        this.textField.selectAll();
                }
        }catch(Exception ex){
        }
    }

    @Override
    public void focusLost(FocusEvent evt){
    }

    // Entry points used by the button actions
    static void runBrowseFile(ValueEditorPanel panel){
        panel.browseFile();
    }

    static void runBrowseDirectory(ValueEditorPanel panel){
        panel.browseDirectory();
    }

    static void runOpenDialog(ValueEditorPanel panel){
        panel.openDialog();
    }

    static void runDoNothing(ValueEditorPanel panel){
        panel.doNothing();
    }

    static void runPickColor(ValueEditorPanel panel){
        panel.pickColor();
    }

    /**
     * Table of all text keys and labels used above, filled once when the class loads; code reads
     * it only by index.
     */
    private final static String[] strings;
    static {
        // The two segments below must yield exactly 62 entries together, or the indexes used above
        // would fail or overflow.
        String[] table = new String[62];
        int count = 0;
        // entries are stored back to back, each one after the first prefixed by its length
        String data = "";
        int length = "".length();
        // The first entry's length is fixed at 6, and each later length is the character just
        // before that entry.
        int size = 6;
        // Starting at -1 lets the pos++ at the top of the loop step over each length character.
        // For example, the first entry is read from 0 to 6, the length is read at 6, and the next
        // entry starts at 7.
        int pos = -1;
        while (true) {
            pos++;
            table[count++] = decode(data.substring(pos, pos + size), 88);
            // The loop ends once the position passes the segment length, so the count of entries
            // is set by the data, not by a counter.
            if ((pos += size) >= length) {
                break;
            }
            size = data.charAt(pos);
        }
        data = "";
        length = "".length();
        // The second segment uses a first length of 7 and key 76 in place of 6 and 88, and appends
        // after the first segment's entries through the shared count.
        size = 7;
        pos = -1;
        while (true) {
            pos++;
            table[count++] = decode(data.substring(pos, pos + size), 76);
            if ((pos += size) >= length) {
                break;
            }
            size = data.charAt(pos);
        }
        strings = table;
    }

    // XORs every character with the key combined with a repeating seven-value pattern
    private static String decode(String piece, int key) {
        char[] chars = piece.toCharArray();
        int index = 0;
        do {
            int mask;
            // The mask depends only on the character's position mod 7, so the same character at
            // positions 1 and 8 gets the same mask.
            switch (index % 7) {
                case 0:
                    mask = 103;
                    break;
                case 1:
                    mask = 85;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 13;
                    break;
                case 4:
                    mask = 9;
                    break;
                case 5:
                    mask = 75;
                    break;
                default:
                    mask = 39;
                    break;
            }
            // Each character is XORed with key XOR mask. For example, at index 8 with key 88 the
            // mask is 85, so the character is XORed with 88 ^ 85 = 13.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        // Interning returns the shared canonical instance for each entry, so equal keys are the
        // same String object.
        return new String(chars).intern();
    }}
