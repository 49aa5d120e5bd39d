/*
 * A modal dialog walks the user through importing a text file in three steps, and the step field
 * decides which panels and buttons each step shows. The constructor builds an absolute layout,
 * fills entries with four row tables, reads the file into records and then shows step 0.
 * updateView gives listPanel the record count and, at the last step, feeds the chart panel number
 * vectors read from settings. An exception while building or reading leaves records null, and
 * updateView counts that as zero records.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImportWizard extends JDialog {
    
    /**
     * The dialog is sized from width and height before buildLayout subtracts the button height, so
     * the dialog stays 600x400 while the button rows are placed from the reduced height of 376.
     */
    int width = 600;
    int height = 400;
    int margin = 10;
    JFrame parentFrame;
    JDialog parentDialog;
    DelimiterPanel listPanel;
    TableEditorPanel formPanel;
    ChartPanel resultPanel;
    JLabel statusLabel = new JLabel();
    public boolean ready = true;
        
    String filePath;
    Vector records;
    boolean tabSeparated = false;
    Integer level = 1;
    String text = "";
    String message = ""; 
    Boolean debug = false;
    public Hashtable settings;
    public int mode = 1;
    public Vector items;
    public Vector entries;
    /**
     * updateView handles only steps 0, 1 and 2; any other value leaves the title, buttons and
     * panels unchanged apart from the refresh calls.
     */
    int step=0;
    int maxSteps=3;
    
    /**
     * Each action gets this wizard, and each button is built from its action when the field is
     * initialised; buildLayout later replaces the button text with setText.
     */
    Action cancelAction = new WizardCancelAction(this);
    JButton cancelButton = new JButton(cancelAction);
    Action backAction = new WizardBackAction(this);
    JButton backButton = new JButton(backAction);
    Action finishAction = new WizardFinishAction(this);
    JButton finishButton = new JButton(finishAction);
    Action nextAction = new WizardNextAction(this);
    JButton nextButton = new JButton(nextAction);

    /**
     * Filled once by the static initialiser and read by index for titles, labels, settings keys
     * and row-table keys and values.
     */
    private static final String[] STRINGS;

    static {
        // The table has 34 slots; the first call fills from index 0 and returns the next free
        // index, where the second call, with its own key, goes on.
        String[] table = new String[34];
        int count = decodeStrings("", 26, table, 0);
        decodeStrings("", 38, table, count);
        STRINGS = table;
    }

    // Unpacks the length-prefixed, XOR-masked chunks of packed into table from index count on.
    private static int decodeStrings(String packed, int key, String[] table, int count) {
        // The first chunk always has 6 characters; each later chunk's length is the char value
        // found just after the previous chunk, and that prefix char is skipped.
        int length = packed.length();
        int chunkLength = 6;
        int pos = 0;
        while (true) {
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                // The mask index starts again at 0 for each chunk, so every chunk is masked with
                // the same cycle combined with the call's key.
                chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
                index++;
            } while (index < chars.length);
            // Each chunk is interned and stored in order, and the loop returns the next free slot
            // once pos reaches the end of the packed text.
            table[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= length) {
                return count;
            }
            chunkLength = packed.charAt(pos);
            pos++;
        }
    }

    private static int mask(int index) {
        // The cycle repeats every 7 characters, so index 7 gets the same value as index 0.
        switch (index % 7) {
            case 0:
                return 53;
            case 1:
                return 31;
            case 2:
                return 105;
            case 3:
                return 48;
            case 4:
                return 93;
            case 5:
                return 83;
            default:
                return 2;
        }
    }
                
    public ImportWizard(JDialog parentDialog, String signatureFilePath) {
        // The dialog is modal and owned by parentDialog; its location comes from the helper, given
        // this dialog and the parent.
        super(parentDialog, STRINGS[5], true);
        super.setResizable(false);
        super.setLocation(UiHelper.centerDialogOnDialog(this, parentDialog));
        
        parentFrame = null;
        filePath = signatureFilePath;
                
        // Any exception from building or loading is swallowed here, and the dialog may be left
        // only partly laid out with records null.
        try {buildLayout();} catch (Exception ex) {records = null;}

    }
    
    private void buildLayout() {
              
        // initRows runs before the panels are built, so entries is already filled when each panel
        // receives this wizard.
        initRows();
        JPanel contentPanel = (JPanel) getContentPane();
        // With a null layout, every component is shown only at the bounds set below.
        contentPanel.setLayout(null);
        setSize(new Dimension(width,height));
        
        listPanel = new DelimiterPanel(this);
        formPanel = new TableEditorPanel(this);
        resultPanel = new ChartPanel();
        
        statusLabel.setBounds(margin,margin,width-2*margin,40);
        // listPanel and resultPanel both start at y=45; updateView never shows them together, so
        // the overlap is never seen.
        listPanel.setBounds(margin,50-5,width-2*margin,110);
        formPanel.setBounds(margin,160-5,width-2*margin,170);
        // This uses height before it is reduced, giving the chart 400-140 = 260 pixels.
        resultPanel.setBounds(margin,50-5,width-2*margin,height-140);

        int buttonWidth = 80;
        int buttonHeight = 24;
        // All four buttons sit at y = 376 - 20 - 24 = 332.
        height -= buttonHeight;
        finishButton.setMargin(new Insets(2, 2, 2, 2));
        finishButton.setText(STRINGS[12]);
        finishButton.setDefaultCapable(false);
        finishButton.setBounds(width - margin - buttonWidth, height - 2*margin-buttonHeight, buttonWidth, buttonHeight);

        nextButton.setMargin(new Insets(2, 2, 2, 2));
        nextButton.setText(STRINGS[8]);
        nextButton.setDefaultCapable(false);
        // Buttons are packed leftward from the right edge with 5-pixel gaps: finish at x=510, next
        // at 425, back at 340, cancel at 255.
        nextButton.setBounds(width - margin - 2*buttonWidth - 5, height - 2*margin-buttonHeight, buttonWidth, buttonHeight);

        backButton.setMargin(new Insets(2, 2, 2, 2));
        backButton.setText(STRINGS[1]);
        backButton.setDefaultCapable(false);
        backButton.setBounds(width - margin - 3*buttonWidth - 10, height - 2*margin-buttonHeight, buttonWidth, buttonHeight);

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(STRINGS[9]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setBounds(width - margin - 4*buttonWidth-15, height - 2*margin-buttonHeight, buttonWidth, buttonHeight);

        contentPanel.add(statusLabel, null);
        contentPanel.add(listPanel, null);
        contentPanel.add(formPanel, null);
        contentPanel.add(resultPanel, null);
        contentPanel.add(cancelButton, null);
        contentPanel.add(backButton, null);
        contentPanel.add(nextButton, null);
        contentPanel.add(finishButton, null);
                                
        // Loading happens after every component is added, and updateView then applies the step 0
        // state.
        loadFile();
        updateView();
        
    }
    
    // Reads all non-empty lines; once a tab was seen, tabs are replaced in every line.
    private void loadFile() {
        
        // Reset so that a tab found in an earlier load doesn't force replacement in this one.
        tabSeparated = false;
        
        try {
            FileReader fr = new FileReader(filePath);
            BufferedReader br = new BufferedReader(fr);
            
            records = new Vector();
            boolean TRY = true;
            while (TRY) {

                try {

                    boolean REPEAT = true;
                    while (REPEAT) {
                        String line = null;

                        // At end of file the reader is closed and the method returns with records
                        // kept.
                        line = br.readLine();
                        if (line == null) {
                            br.close();
                            return;
                        }

                        // Only fully empty lines are skipped; lines with just spaces are kept.
                        if (line.equals("")) {
                            continue;
                        }

                        if (tabSeparated || line.contains("\t")) {
                            tabSeparated = true;
                            // replaceAll treats its replacement text as a pattern, so any $ or
                            // backslash in STRINGS[14] takes a special meaning.
                            line = line.replaceAll("\t", STRINGS[14]);
                        }
                        
                        records.add(UiHelper.stripAllPatterns(line));
                    
                    }

                } catch (Exception exx) {
                    // Any read or processing exception throws away the lines read so far.
                    records = null;
                    return;
                }
                break;
                
            }
        } catch(Exception ex) {
            // Reached when the file can't be opened, for instance when the path doesn't exist.
            records = null;
            return;
        }

    }
    
    public void updateView() {
        // Step 0 shows the list and form panels, step 1 the form only and step 2 the chart only;
        // back is off at step 0, next is off and finish is on only at step 2.
        if (step==0) {
            setTitle(STRINGS[4]);
            backButton.setEnabled(false);
            finishButton.setEnabled(false);
            nextButton.setEnabled(true); 
            listPanel.setVisible(true);
            formPanel.setVisible(true);
            resultPanel.setVisible(false);
            statusLabel.setText(STRINGS[7]);
        }
        if (step==1) {
            setTitle(STRINGS[15]);
            backButton.setEnabled(true);
            finishButton.setEnabled(false);
            nextButton.setEnabled(true); 
            listPanel.setVisible(false);
            formPanel.setVisible(true);
            resultPanel.setVisible(false);
            statusLabel.setText(STRINGS[31]);
        }
        if (step==2) {
            setTitle(STRINGS[2]);
            backButton.setEnabled(true);
            finishButton.setEnabled(true);
            nextButton.setEnabled(false); 
            listPanel.setVisible(false);
            formPanel.setVisible(false);
            resultPanel.setVisible(true);
            statusLabel.setText(STRINGS[18]);                    
        }
        // A null records gives maxCount 0, so the list panel refreshes with no rows.
        if (records!=null) {
            listPanel.maxCount = records.size();
        }
        else       listPanel.maxCount = 0;
        listPanel.refresh();
        formPanel.rebuildLayout();
        // Chart data is built only when the chart is visible, which updateView makes the case only
        // at step 2.
        if (resultPanel.isVisible()) {
            double[] formSignature = null;
            Vector v = UiHelper.getVector(settings, STRINGS[26], null);
            Vector w = UiHelper.getVector(settings, STRINGS[6], null);
            // The first vector is preferred; values from the second are divided by 1000, so 2500.0
            // becomes 2.5. Each element must be a Double or the cast throws; with neither vector
            // the chart gets null.
            if (v!=null) {
                formSignature = new double[v.size()];
                for (int i=0;i<v.size();i++) {
                    formSignature[i] = (Double) v.get(i);
                }
            } else if (w!=null) {
                formSignature = new double[w.size()];
                for (int i=0;i<w.size();i++) {
                    formSignature[i] = (Double) w.get(i)/1000;
                }
            } else formSignature = null;
                    
            Vector time = UiHelper.getVector(settings, STRINGS[19], null);
            // The time vector is required, since its size is read with no null check.
            double[] timeSignature = new double[time.size()];
            for (int i=0;i<time.size();i++)
                 timeSignature[i] = (Double) time.get(i);
                                
            resultPanel.setData(timeSignature, formSignature);
        }
    }
    
    public void refreshPanels() {        
        // Both panels write their current values out, the list panel first and then the form.
        listPanel.saveToSettings();
        formPanel.commitValues();
    }

    
        private void initRows() {
            // Four Hashtables are appended to entries in order; the first uses keys 27, 33, 16 and
            // 22, the other three share keys 11, 21, 29 and 23, and the last key of each holds a
            // Boolean that is true only in the third.
            entries = new Vector();
            Hashtable rows = null;
            rows = new Hashtable(); 
            
            rows.put(STRINGS[27], 
                     STRINGS[20]);
            rows.put(STRINGS[33], 
                     STRINGS[25]);
            rows.put(STRINGS[16], 
                     STRINGS[17]);
            rows.put(STRINGS[22], 
                     false);
            entries.add(rows);
            // A fresh table after each add keeps every entry a separate map, so later puts don't
            // change rows already stored.
            rows = new Hashtable();
            
            rows.put(STRINGS[11], 
                     STRINGS[0]);
            rows.put(STRINGS[21], 
                     STRINGS[3]);
            rows.put(STRINGS[29], 
                     STRINGS[28]);
            rows.put(STRINGS[23], 
                     false);
            entries.add(rows);
            rows = new Hashtable();
            
            rows.put(STRINGS[11], 
                     STRINGS[13]);
            rows.put(STRINGS[21], 
                     STRINGS[3]);
            rows.put(STRINGS[29], 
                     STRINGS[24]);
            rows.put(STRINGS[23], 
                     true);
            entries.add(rows);
            rows = new Hashtable();
            
            rows.put(STRINGS[11], 
                     STRINGS[10]);
            rows.put(STRINGS[21], 
                     STRINGS[32]);
            rows.put(STRINGS[29], 
                     STRINGS[30]);
            rows.put(STRINGS[23], 
                     false);
            entries.add(rows);        
        }
     
    }
