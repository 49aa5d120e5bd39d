/*
 * The panel edits the wizard's split settings and previews them: the spinner, separator combo,
 * free-text field and collapse box mirror fields of the ImportWizardDialog. loadFromModel must run
 * first, after maxColumn is set, because it builds the spinner model and lays out the components.
 * A separator or collapse change recomputes the separator, the column count and model.records,
 * then stores the fields. A spinner change only stores them. Either way the wizard's middlePanel
 * is then refreshed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * The other version's DelimiterPanel, kept by ImportWizardDialog: the first line to read, the
 * column separator and whether repeated separators count as one. It shows DelimiterPanel's labels.
 */
public class DelimiterPanel2 extends JPanel implements ChangeListener, ActionListener {

  /**
   * The wizard's pageIndex is the first line to read, counting from 1. message is the separator
   * choice, detail the separator text and dirty the collapse flag.
   */
  ImportWizardDialog model;
  /**
   * This is the spinner's upper bound, and it must be at least pageIndex. Otherwise the
   * SpinnerNumberModel constructor in loadFromModel throws IllegalArgumentException.
   */
  public int maxColumn = 0;
  /**
   * This holds the widest row found by countColumns, and splitRows sizes every record to it.
   */
  public int columnCount = 1;

  JLabel countLabel = new JLabel(DelimiterPanel.labels[13]);
  JSpinner countSpinner = new JSpinner();
  JTextField separatorField = new JTextField("");
  JLabel separatorLabel = new JLabel(DelimiterPanel.labels[10]);
  JComboBox separatorBox = new JComboBox();
  JCheckBox collapseBox = new JCheckBox(DelimiterPanel.labels[9]);

  /**
   * With a null layout, components get their places only from layoutComponents, which
   * loadFromModel calls.
   */
  public DelimiterPanel2(ImportWizardDialog parent) {
    model = parent;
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
    // The item order is blank, then labels 2, 0, 3, 8 and 12. updateSeparator matches these by
    // equality.
    separatorBox.removeAllItems();
    separatorBox.addItem("");
    separatorBox.addItem(DelimiterPanel.labels[2]);
    separatorBox.addItem(DelimiterPanel.labels[0]);
    separatorBox.addItem(DelimiterPanel.labels[3]);
    separatorBox.addItem(DelimiterPanel.labels[8]);
    separatorBox.addItem(DelimiterPanel.labels[12]);
    separatorBox.addActionListener(this);
    collapseBox.addActionListener(this);
    this.add(countLabel, null);
    this.add(countSpinner, null);
    this.add(separatorLabel, null);
    this.add(separatorBox, null);
    this.add(separatorField, null);
    this.add(collapseBox, null);
  }

  /**
   * A first-line change only stores the fields. It does not rerun countColumns or splitRows.
   */
  @Override
  public void stateChanged(ChangeEvent e) {
    saveToModel();
    model.middlePanel.refresh();
  }

  /**
   * The order matters. detail must be set before counting, and columnCount before splitting,
   * because splitRows sizes each record from it.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    updateSeparator();
    countColumns();
    splitRows();
    saveToModel();
    model.middlePanel.refresh();
  }

  private void layoutComponents() {
    countLabel.setBounds(15, 20, 100, 20);
    countSpinner.setBounds(115, 20, 45, 18);
    separatorLabel.setBounds(15, 50, 50, 20);
    separatorBox.setBounds(65, 50, 120, 20);
    separatorField.setBounds(200, 50, 30, 20);
    collapseBox.setBounds(25, 75, 200, 20);
    // Only in wizard state 0 are the border set and the components shown. Other states leave
    // visibility as it was.
    if (model.state == 0) {
      this.setBorder(
          BorderFactory.createTitledBorder(
              BorderFactory.createEtchedBorder(), DelimiterPanel.labels[4]));
      countLabel.setVisible(true);
      countSpinner.setVisible(true);
      separatorBox.setVisible(true);
      separatorLabel.setVisible(true);
      separatorField.setVisible(true);
      collapseBox.setVisible(true);
    }
  }

  public void loadFromModel() {
    SpinnerNumberModel mod = new SpinnerNumberModel(model.pageIndex, Integer.valueOf(1),
                                                    Integer.valueOf(maxColumn), Integer.valueOf(1));
    countSpinner.setModel(mod);
    separatorBox.setSelectedItem(model.message);
    separatorField.setText(model.detail);
    collapseBox.setSelected(model.dirty);
    layoutComponents();
    // This runs after layoutComponents, so it overrides that method's setVisible(true). The field
    // shows only for labels[12].
    separatorField.setVisible(model.message.equals(DelimiterPanel.labels[12]));
  }

  public void saveToModel() {
    try {
      model.pageIndex = (Integer) countSpinner.getValue();
      model.message = (String) separatorBox.getSelectedItem();
      model.detail = separatorField.getText();
      model.dirty = collapseBox.isSelected();
    }
    catch(Exception ex) {
      model.pageIndex = 1;
      model.message = "";
      model.detail = "";
      model.dirty = false;
    }
  }

  /**
   * labels[2] gives a tab, labels[0] a space and labels[12] the typed text. Any other item gives
   * an empty detail, which means no split.
   */
  private void updateSeparator() {
    String comboValue = (String) separatorBox.getSelectedItem();
    String fieldValue = separatorField.getText();
    separatorField.setVisible(false);
    if (comboValue.equals(DelimiterPanel.labels[2])) { model.detail = "\t"; return; }
    if (comboValue.equals(DelimiterPanel.labels[0])) { model.detail = " "; return; }
    if (comboValue.equals(DelimiterPanel.labels[3])) { model.detail = ""; return; }
    if (comboValue.equals(DelimiterPanel.labels[8])) { model.detail = ""; return; }
    if (comboValue.equals(DelimiterPanel.labels[12])) { model.detail = fieldValue;
                       separatorField.setVisible(true); return; }
    model.detail = "";
  }

  /**
   * From the first chosen line to the end, the method keeps the largest part count. For example,
   * rows "a,b" and "a,b,c" split on "," give 3.
   */
  private void countColumns() {
    int first = model.pageIndex.intValue() - 1;
    boolean doubles = collapseBox.isSelected();
    columnCount = 1;
    if (model.detail.equals("")) return;
    // The doubles flag was read from the box above, so this scan keeps the box's state even though
    // the model's dirty flag is set.
    if (model.hasTabs) {
      model.detail = " ";
      model.dirty = true;
    }
    try {
      for (int ix = first; ix < model.lines.size(); ix++) {
        String row = (String) model.lines.get(ix);
        int columns = 1;
        if (doubles) row = collapseDoubles(row);
        // Pattern.quote keeps characters such as '.' or '|' literal. String.split drops trailing
        // empty parts, so "a,b," counts 2.
        if (row.contains(model.detail)) columns = row.split(Pattern.quote(model.detail)).length;
        if (columns > columnCount) columnCount = columns;
      }
    }
    catch (Exception e) { columnCount = 1; }
  }

  /**
   * Each line from the first chosen one becomes a String[columnCount]. Missing cells become "",
   * and extra parts are dropped. Any exception leaves records null.
   */
  private void splitRows() {
    int first = model.pageIndex.intValue() - 1;
    boolean doubles = collapseBox.isSelected();
    model.records = new Vector();
    try {
      for (int ix = first; ix < model.lines.size(); ix++) {
        String[] newRow = new String[columnCount];
        String row = (String) model.lines.get(ix);
        String[] values;
        if (doubles) row = collapseDoubles(row);
        // With no separator, or none in the row, the whole stripped row becomes the first cell.
        if (model.detail.equals("") || !row.contains(model.detail))
          values = new String[] { AppUtils.stripBothPatterns(row) };
        else values = row.split(Pattern.quote(model.detail));
        for (int i = 0; i < columnCount; i++)
          newRow[i] = i < values.length ? AppUtils.stripBothPatterns(values[i]) : "";
        model.records.add(newRow);
      }
    }
    catch (Exception e) { model.records = null; }
  }

  private String collapseDoubles(String row) {
    // With an empty separator the row is returned at once. Otherwise the doubled string is empty,
    // and the loop below would never end.
    if (model.detail.equals("")) return row;
    String doubles = model.detail + model.detail;
    while (row.contains(doubles)) row = row.replace(doubles, model.detail);
    return row;
  }
}
