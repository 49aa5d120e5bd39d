/*
 * Builds a panel of two header buttons above one SettingField row per entry in the main frame's
 * tail entry list, then moves values between a caller's Hashtable and those entries. populate
 * copies input values into each entry and loads the rows, and collect saves the rows back into the
 * entries, copies typed values into a map and writes a derived odd count into the selected row.
 * Key and focus listeners validate text fields by the names populate gives them. The ready flag
 * keeps action events raised during populate from triggering a refresh, and the keys and labels
 * come from a table decoded once when the class loads.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ParameterPanel2
extends JPanel
implements FocusListener, KeyListener
{
  SettingsTabs context;
  /**
   * The table last passed to populate; updateResult reads its inputs from it and writes the
   * derived count back into it.
   */
  Hashtable values;
  /**
   * True initially and while populate runs, so handleAction ignores action events fired while rows
   * load.
   */
  boolean ready = true;
  /**
   * Set by any key press or typed character, cleared by markUnchanged.
   */
  boolean edited = false;
  
  /**
   * Index of the row that shows the derived count; populate sets it to the last row whose alias
   * matches the marker name, else it keeps its earlier value (0 at start).
   */
  int selectedRow = 0;
  
  JButton firstButton = new JButton();
  JButton secondButton = new JButton();
  
  /**
   * Parallel to the tail entry list: row i shows and saves entry i.
   */
  SettingField[] rows;

  public ParameterPanel2(SettingsTabs tab)
  {
    context = tab;
    // Absolute positioning: every component is placed with setBounds in buildLayout.
    setLayout(null);
    try{ buildLayout();}
    catch(Exception ex){ throw new RuntimeException(ex); }
  }

  private void buildLayout()
  {
    firstButton.setBounds(context.rowHeight, 8, context.tabWidths[0]-1, 18);
    firstButton.setText(decodedStrings[28]);
    firstButton.setFocusable(false);
    firstButton.setDefaultCapable(false);
    firstButton.setContentAreaFilled(false);
    firstButton.setOpaque(true);
    firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    firstButton.setBackground(Theme.buttonBackground);
    firstButton.setForeground(Theme.buttonForeground);
    add(firstButton, null);
    
    // Starts where the first button ends, so both buttons follow the first two tab widths, each
    // one pixel narrower than its tab.
    secondButton.setBounds(firstButton.getX() + firstButton.getWidth(), 8, context.tabWidths[1]-1, 18);
    secondButton.setText(decodedStrings[8]);
    secondButton.setFocusable(false);
    secondButton.setDefaultCapable(false);
    secondButton.setContentAreaFilled(false);
    secondButton.setOpaque(true);
    secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    secondButton.setBackground(Theme.buttonBackground);
    secondButton.setForeground(Theme.buttonForeground);
    add(secondButton, null);
    
    rows = new SettingField[context.mainFrame.tailEntries.size()];
    for (int i = 0; i < context.mainFrame.tailEntries.size(); i++)
    {
      rows[i] = new SettingField(new JFrame(), context.tabWidths);
      rows[i].setVisible(true);
      // Rows step 17 pixels down from y=26 but are 18 tall, so neighbours overlap by one pixel;
      // row 2 sits at y=60.
      rows[i].setBounds(context.rowHeight, 26 + 17 * i, context.totalWidth, 18);
      rows[i].textField.addFocusListener(this);
      rows[i].textField.addKeyListener(this);
      rows[i].comboBox.addActionListener(new ToolPanelActionForwarder(this));
      rows[i].checkBox.addActionListener(new ToolPanelActionForwarderAlt(this));
      add(rows[i], null);
    }
  }
  
  public void populate(Hashtable inputTable)
  {
    // Held true so combo box and check box events fired by loadSettings below are ignored by
    // handleAction.
    ready = true;
    values = inputTable;
    for (int i = 0; i < context.mainFrame.tailEntries.size(); i++)
    {
      Hashtable entry = (Hashtable)context.mainFrame.tailEntries.get(i);
      String type = UiHelper.getString(entry, decodedStrings[27], "");
      String location = UiHelper.getString(entry, decodedStrings[4], "");
      String alias = UiHelper.getString(entry, decodedStrings[22], "");
      boolean lookupFailed = false;
      
      // Each type takes the value stored under the row's alias in the input table, with a value
      // read from the entry as fallback, and writes it into the entry; if both are absent the row
      // is loaded empty.
      if (type.equals(decodedStrings[15])) {
        Double value = UiHelper.getDouble(inputTable, alias, UiHelper.getDouble(entry, decodedStrings[13], null));
        if (value != null)
        {
          entry.put(decodedStrings[29], value);
        }
        else lookupFailed = true;
      }
      else if (type.equals(decodedStrings[17])) {
        Integer value = UiHelper.getInteger(inputTable, alias, UiHelper.getInteger(entry, decodedStrings[29], null));
        if (value != null)
        {
          entry.put(decodedStrings[29], value);
        }
        else lookupFailed = true;
      }
      else if (type.equals(decodedStrings[3])) {
        String value = UiHelper.getString(inputTable, alias, UiHelper.getString(entry, decodedStrings[29], null));
        if (value != null)
        {
          entry.put(decodedStrings[29], value);
        }
        else lookupFailed = true;
      }
      else if (type.equals(decodedStrings[24])) {
        Boolean value = UiHelper.getBoolean(inputTable, alias, UiHelper.getBoolean(entry, decodedStrings[29], null));
        if (value != null)
        {
          entry.put(decodedStrings[29], value);
        }
        else lookupFailed = true;
      }
      
      rows[i].loading = true;
      // A row is also loaded empty when its alias is blank or equals a reserved name.
      if ((lookupFailed) || (alias.equals(decodedStrings[12])) || (alias.equals(""))) {
        rows[i].loadSettings(new Hashtable());
      } else {
        rows[i].loadSettings(entry);
      }
      
      // The location decides which widget carries the alias as its name; keyPressed later picks
      // its rule by that name.
      if (location.equals(decodedStrings[23])) {
        rows[i].textField.setName(alias);
      } else if (location.equals(decodedStrings[6])) {
        rows[i].comboBox.setName(alias);
      } else if (location.equals(decodedStrings[9])) {
        rows[i].checkBox.setName(alias);
      }
      // This row's text field is disabled, so it only shows the count written by updateResult.
      if (alias.equalsIgnoreCase(decodedStrings[20]))
      {
        rows[i].textField.setEnabled(false);
        selectedRow = i;
      }
      rows[i].loading = false;
    }
    
    ready = false;
  }
  
  public void collect(Hashtable map)
  {
    if (map == null) {
      map = new Hashtable();
    }
    
    for (int i = 0; i < rows.length; i++)
    {
      // saveSettings writes the widget state into the entry first, so the value read below
      // reflects the user's edits.
      rows[i].saveSettings((Hashtable)context.mainFrame.tailEntries.get(i));
      Hashtable entry = (Hashtable)context.mainFrame.tailEntries.get(i);
      String type = UiHelper.getString(entry, decodedStrings[19], "");
      String key = UiHelper.getString(entry, decodedStrings[5], "");
      
      // A null value is skipped, so the map keeps whatever it already held for that key.
      if (type.equals(decodedStrings[30])) {
        Double value = UiHelper.getDouble(entry, decodedStrings[29], null);
        if (value == null) continue; map.put(key, value);
      }
      else if (type.equals(decodedStrings[21])) {
        Integer value = UiHelper.getInteger(entry, decodedStrings[29], null);
        if (value == null) continue; map.put(key, value);
      }
      else if (type.equals(decodedStrings[18])) {
        String value = UiHelper.getString(entry, decodedStrings[29], null);
        if (value == null) continue; map.put(key, value);
      }
      else if (type.equals(decodedStrings[10])) {
        Boolean value = UiHelper.getBoolean(entry, decodedStrings[29], null);
        if (value != null) { map.put(key, value);
        }
      }
    }
    updateResult();
  }
  
  /**
   * Asks the main frame to refresh and clears the edited flag after a committed change.
   */
  private void markUnchanged() {
    context.mainFrame.refresh(false);
    edited = false;
  }
  
  private void updateResult() {
    Integer rounded;
    try {
      // A missing value yields null, and unboxing it below throws, sending control to the catch
      // and the default count.
      Double contentPixels = UiHelper.getDouble(values, decodedStrings[25], null);
      
      Double samplePadding = UiHelper.getDouble(values, decodedStrings[16], null);
      
      Double imageDimension = UiHelper.getDouble(values, decodedStrings[7], null);
      
      Double maxCount = UiHelper.getDouble(values, decodedStrings[0], null);
      // The quotient is truncated, halved with integer division, doubled and incremented, so the
      // count is odd: samplePadding 4, contentPixels 2, imageDimension 10 and maxCount 5 give 8,
      // then 4, then 9; a quotient of 7.6 gives 7, 3, 7.
      double denom = 1.0D / contentPixels;
      // forced to an odd number
      rounded = 2 * ((int)(samplePadding * denom * 2.0D * imageDimension / maxCount) / 2) + 1;
    } catch (Exception ex) {
      rounded = context.mainFrame.defaults.count;
    }
    values.put(decodedStrings[2], rounded);
    rows[selectedRow].textField.setText(String.valueOf(rounded));
  }
  
  public void focusLost(FocusEvent event)
  {
  }
  
  public void focusGained(FocusEvent event)
  {
    try
    {
      // Selecting all text on focus lets typing replace the value; a failed cast is swallowed.
      JTextField field = (JTextField)event.getSource();
      if (field.isEnabled()) {
        field.selectAll();
      }
    }
    catch (Exception ex)
    {
    }
  }
  
  public void keyPressed(KeyEvent e)
  {
    edited = true;
    // Key code 10 is Enter; other keys only mark the panel edited.
    if (e.getKeyCode() != 10) {
      return;
    }
    JTextField field = null;
    try {
      field = (JTextField)e.getSource();
    } catch (Exception exception) {}
    if (field == null) {
      return;
    }
    String name = field.getName();
    String text = field.getText();
    boolean valid = true;
    // The first name clamps an integer into 1..301 (400 becomes 301), the next two raise doubles
    // below 1.0 to 1.0, and the fourth resets angles outside 0..359 to 0; unparsable text gets the
    // matching default, and these fields count as valid after correction.
    if (name.equalsIgnoreCase(decodedStrings[1])) {
      try {
        Integer value = Integer.valueOf(text);
        if (value.intValue() < 1) {
          field.setText(String.valueOf(1));
        } else if (value.intValue() > 301) {
          field.setText(String.valueOf(301));
        }
      } catch (Exception ex) {
        field.setText(String.valueOf(context.mainFrame.defaults.level));
      }
    } else if (name.equalsIgnoreCase(decodedStrings[14])) {
      try {
        if (Double.valueOf(text) < 1.0D) {
          field.setText(String.valueOf(1.0D));
        }
      } catch (Exception ex) {
        field.setText(UiHelper.formatNumber(context.mainFrame.defaults.primaryFactor, 2));
      }
    } else if (name.equalsIgnoreCase(decodedStrings[11])) {
      try {
        if (Double.valueOf(text) < 1.0D) {
          field.setText(String.valueOf(1.0D));
        }
      } catch (Exception ex) {
        field.setText(UiHelper.formatNumber(context.mainFrame.defaults.secondaryFactor, 2));
      }
    } else if (name.equalsIgnoreCase(decodedStrings[26])) {
      try {
        Integer value = Integer.valueOf(text);
        if (value.intValue() < 0 || value.intValue() >= 360) {
          field.setText(String.valueOf(0));
        }
      } catch (Exception ex) {
        field.setText(String.valueOf(context.mainFrame.defaults.angle));
      }
    } else if (!UiHelper.isDecimal(text)) {
      valid = false;
    }
    
    if (valid)
    {
      field.setBackground(Color.WHITE);
      field.setToolTipText("");
      markUnchanged();
    }
    else
    {
      field.setBackground(Color.RED);
    }
  }
  
 public void keyReleased(KeyEvent e) {
    // Reselects the text after Enter so the next input overwrites the committed value.
    if (e.getKeyCode() == 10)
      ((JTextField)e.getSource()).selectAll();
  }
  
  public void keyTyped(KeyEvent e) {
    // Enter is left to keyPressed's colouring; any other typed character turns the field yellow to
    // mark an uncommitted edit.
    if (String.valueOf(e.getKeyChar()).equals("\n")) {
      return;
    }
    edited = true;
    JTextField field = (JTextField)e.getSource();
    field.setBackground(Color.YELLOW);
  }
  
  void handleAction(ActionEvent ee)
  {
    // While ready is true, as during populate, events are ignored, so only later changes trigger a
    // refresh.
    if (ready) {
      return;
    }
    markUnchanged();
  }
  
  private static final int[] XOR_MASKS = { 71, 117, 115, 67, 56, 42, 48 };
  
  /**
   * Filled once by the static initializer; its entries serve as entry keys, type names, field
   * names and button labels.
   */
  private static final String[] decodedStrings;
  
  // strings are kept XOR-encoded and decoded once when the class loads
  static
  {
    String[] table = new String[31];
    int count = decodeBlock("", 11, 20, table, 0);
    decodeBlock("", 5, 36, table, count);
    decodedStrings = table;
  }
  
  /**
   * Decodes consecutive chunks of blob into out from index count and returns the next free index.
   * Each character is XORed with key combined with a mask that cycles every 7 positions; the first
   * chunk length comes from the parameter, and after each chunk the next blob character gives the
   * following length. Results are interned.
   */
  private static int decodeBlock(String blob, int length, int key, String[] out, int count)
  {
    int pos = 0;
    while (true) {
      char[] chars = blob.substring(pos, pos + length).toCharArray();
      int j = 0;
      do {
        chars[j] = (char)(chars[j] ^ (key ^ XOR_MASKS[j % 7]));
        j++;
      } while (j < chars.length);
      out[count++] = new String(chars).intern();
      pos += length;
      if (pos >= blob.length()) {
        return count;
      }
      length = blob.charAt(pos);
      pos++;
    }
  }
}
