/*
 * Swing panel for choosing how raw text records are split into columns: a start-row spinner, a
 * separator combo box with a free-text field, and a checkbox that collapses repeated separators.
 * All choices live in a shared ImportWizard; refresh copies its state into the controls and
 * saveToSettings copies them back. onOptionChanged runs applyChanges, which resolves the
 * separator, finds the widest row, splits each record from the start row into equal-width string
 * arrays in settings.items, and has formPanel rebuild. Spinner changes only save and rebuild,
 * leaving settings.items as it was.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DelimiterPanel extends JPanel implements ChangeListener {

  ImportWizard settings;
  /**
   * Upper limit of the start-row spinner; refresh reads it when building the spinner model.
   */
  public int maxCount = 0;
  /**
   * Widest row found by countColumns, and the length of every array splitRows builds; it falls
   * back to 1.
   */
  public int columnCount = 1;
  static final String[] labels;

  // Decodes the packed label table: two blocks of length-prefixed chunks,
  // each character XOR-ed with the block key and a 7-entry rotating key.
  static {
    // There are 14 slots. Each chunk after the first in a block is preceded by one char holding
    // its length, which p skips on the next pass; the first chunk's length is fixed at 9, or 5 in
    // the second block.
    String[] t = new String[14];
    int i = 0;
    String s = "";
    int L = s.length();
    int n = 9;
    int p = -1;
    int z = 122;
    boolean secondBlock = false;
    while (true) {
      p++;
      char[] a = s.substring(p, p + n).toCharArray();
      int j = 0;
      do {
        a[j] = (char) (a[j] ^ (z ^ labelKey(j % 7)));
        j++;
      } while (j < a.length);
      t[i++] = new String(a).intern();
      if ((p += n) < L) {
        n = s.charAt(p);
        continue;
      }
      if (secondBlock) {
        break;
      }
      s = "";
      L = s.length();
      n = 5;
      p = -1;
      z = 79;
      secondBlock = true;
    }
    labels = t;
  }

  /**
   * Key for character j is chosen by j % 7, so the key cycles through these seven values.
   */
  private static int labelKey(int phase) {
    switch (phase) {
      case 0:  return 123;
      case 1:  return 81;
      case 2:  return 108;
      case 3:  return 76;
      case 4:  return 85;
      case 5:  return 77;
      default: return 48;
    }
  }

  JLabel countLabel = new JLabel(labels[13]);
  JSpinner countSpinner = new JSpinner();
  JTextField separatorField = new JTextField("");
  JLabel separatorLabel = new JLabel(labels[10]);
  JComboBox separatorBox = new JComboBox();
  JCheckBox collapseBox = new JCheckBox(labels[9]);


  /**
   * The layout is null, so every position comes from layoutComponents; failures in init are
   * rethrown unchecked.
   */
  public DelimiterPanel(ImportWizard parent) {
    settings = parent;
    this.setOpaque(false);
    this.setLayout(null);
    try {
      init();
    }
    catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  private void init() {
    countSpinner.addChangeListener(this);
    separatorBox.removeAllItems();
    // The blank entry means no separator; updateSeparator matches the other entries by value, and
    // labels[12] selects the free-text field.
    separatorBox.addItem("");
    separatorBox.addItem(labels[2]);
    separatorBox.addItem(labels[0]);
    separatorBox.addItem(labels[3]);
    separatorBox.addItem(labels[8]);
    separatorBox.addItem(labels[12]);
    separatorBox.addActionListener(new ForwardingActionListener(this));
    collapseBox.addActionListener(new SecondaryForwardingActionListener(this));
    this.add(countLabel, null);
    this.add(countSpinner, null);
    this.add(separatorLabel, null);
    this.add(separatorBox, null);
    this.add(separatorField, null);
    this.add(collapseBox, null);
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    saveToSettings();
    settings.formPanel.rebuildLayout();
  }

  /**
   * Bounds are fixed pixels. Only at step 0 does the panel get a titled border and turn every
   * control visible.
   */
  private void layoutComponents() {
    countLabel.setBounds(15, 20, 100, 20);
    countSpinner.setBounds(115, 20, 45, 18);
    separatorLabel.setBounds(15, 50, 50, 20);
    separatorBox.setBounds(65, 50, 120, 20);
    separatorField.setBounds(200, 50, 30, 20);
    collapseBox.setBounds(25, 75, 200, 20);
    if (settings.step == 0) {
      this.setBorder(
          BorderFactory.createTitledBorder(
              BorderFactory.createEtchedBorder(),labels[4]));
      countLabel.setVisible(true);
      countSpinner.setVisible(true);
      separatorBox.setVisible(true);
      separatorLabel.setVisible(true);
      separatorField.setVisible(true);
      collapseBox.setVisible(true);
    }
  }

  public void refresh() {
    // The model is rebuilt on each refresh with the stored level as its value and a range of 1 to
    // maxCount.
    SpinnerNumberModel mod = new SpinnerNumberModel(settings.level, new Integer(1),
                                                    new Integer(maxCount), new Integer(1));
    countSpinner.setModel(mod);
    separatorBox.setSelectedItem(settings.text);
    separatorField.setText(settings.message);
    collapseBox.setSelected(settings.debug);
    layoutComponents();
        // Runs after layoutComponents, which may have just shown the field, so the field stays
        // visible only for the custom entry.
        if (settings.text.equals(labels[12])) separatorField.setVisible(true);
        else separatorField.setVisible(false);
  }

  public void saveToSettings() {
    try {
      settings.level = (Integer) countSpinner.getValue();
      settings.text = (String) separatorBox.getSelectedItem();
      settings.message = separatorField.getText();
      settings.debug = collapseBox.isSelected();
    }
    catch(Exception ex) {
      settings.level = 1;
      settings.text = "";
      settings.message = "";
      settings.debug = false;
    }
  }


  private void applyChanges() {
            // The order matters: countColumns and splitRows read settings.message, and splitRows
            // sizes rows by columnCount.
            updateSeparator();
            countColumns();
            splitRows();
            saveToSettings();
    settings.formPanel.rebuildLayout();
  }

  private void updateSeparator() {
    String comboValue = (String) separatorBox.getSelectedItem() ;
    String fieldValue = separatorField.getText() ;
    separatorField.setVisible(false) ;
    // The first match returns. Anything unmatched, including the blank entry, yields "", which
    // later means no split.
    if (comboValue.equals(labels[2])) { settings.message = "\t" ; return ; }
    if (comboValue.equals(labels[0])) { settings.message = " " ; return ; }
    if (comboValue.equals(labels[3])) { settings.message = "" ; return ; }
    if (comboValue.equals(labels[8])) { settings.message = "" ; return ; }
    if (comboValue.equals(labels[12])) { settings.message = fieldValue ;
                       separatorField.setVisible(true) ; return ; }
    settings.message = "" ;
  }

  private void countColumns() {
    // The spinner is 1-based, so level 3 starts at records index 2.
    int levelNo = settings.level.intValue() - 1;
    boolean doubles = collapseBox.isSelected() ;
    columnCount = 1 ;
    if (settings.message.equals("")) return ;
    if (settings.tabSeparated) {
        settings.message = " ";
        settings.debug = true;
    }
    try {
      for (int ix = levelNo ; ix < settings.records.size() ; ix++) {
        String row = (String) settings.records.get(ix) ;
        int columns = 1 ;
        if (doubles) row = collapseDoubles(row) ;
        if (row.contains(settings.message)) {
          // Pattern.quote makes the separator literal, and split drops trailing empty values, so
          // "a,b,,c" gives 4 columns and "a,b,," gives 2.
          String[] values = row.split(Pattern.quote(settings.message)) ;
          columns = values.length ;
        }
        if (columns > columnCount) columnCount = columns ;
      }
    }
    catch (Exception e) { columnCount = 1 ; }
  }

  private void splitRows() {
    int levelNo = settings.level.intValue() - 1;
    boolean doubles = collapseBox.isSelected() ;
    settings.items = new Vector() ;
    try {
      for (int ix = levelNo ; ix < settings.records.size() ; ix++) {
        // Short rows are padded with "". For example, with columnCount 3, "a,b" becomes
        // {"a","b",""], and a row without the separator becomes a single cell.
        String[] newRow = new String[columnCount] ;
        String row = (String) settings.records.get(ix) ;
        String[] values ;
        if (doubles) row = collapseDoubles(row) ;
        if (settings.message.equals("") || (!row.contains(settings.message)))
          { values = new String[1] ;
            values[0] = UiHelper.stripAllPatterns(row) ;
          }
        else values = row.split(Pattern.quote(settings.message)) ;
        for (int ixx=0; ixx<columnCount; ixx++) {
          if (ixx<values.length) newRow[ixx] = UiHelper.stripAllPatterns(values[ixx]) ;
          else newRow[ixx] = "" ;
        }
        settings.items.add(newRow) ;
      }
    }
    catch (Exception e) { settings.items = null ; }
  }

  private String collapseDoubles(String row) {
    // Returning early here also prevents an endless loop, since an empty doubled separator is
    // contained in every string.
    if (settings.message.equals("")) return row ;
    String doubles = settings.message + settings.message ;
    // Replacement repeats until no pair remains: with ",", "a,,,,b" becomes "a,,b" and then "a,b".
    for (;;) {
      if (row.contains(doubles)) {
        row = row.replace(doubles,settings.message) ;
        continue ;
      }
      return row ;
    }
  }

  /**
   * Every combo-box or checkbox change re-splits all records.
   */
  void onOptionChanged(ActionEvent e) { applyChanges(); }

}
