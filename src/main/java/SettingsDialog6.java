/*
 * Builds a modal, fixed-size dialog whose components are all placed by absolute bounds: two column
 * header buttons, a column of SettingField rows and OK/Cancel buttons. initRows defines the row
 * descriptors and a table of default values taken from AppConfig. After construction, applyValues
 * must be called to size the dialog and create one SettingField per descriptor, seeding each from
 * the caller's map or the defaults according to its type. collectValues later reads the edited
 * rows back into a caller's map. Keys, labels and type names all come from a string table built in
 * the static initializer.
 */
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SettingsDialog6 extends JDialog {

  JFrame owner;
  /**
   * One Hashtable descriptor per row, in display order; applyValues writes a value into each and
   * collectValues reads it back after SettingField.saveSettings.
   */
  Vector rows;
  /**
   * Maps setting keys to default values, which applyValues uses when the caller's map lacks a key.
   */
  Hashtable types;
  /**
   * Shared by the header buttons and every SettingField; the two widths sum to 300, which sets the
   * row width and most of the dialog width.
   */
  int[] columnWidths = { 140, 160 };

  JPanel panel;
  /**
   * Index-aligned with rows and filled only by applyValues, which collectValues relies on having
   * run first.
   */
  SettingField[] rowPanels;

  public boolean confirmed = false;
  Action okAction = new EnableGroupFlagAction(this);
  Action cancelAction = new CloseGroupDialogAction(this);
  JButton okButton = new JButton(this.okAction);
  JButton cancelButton = new JButton(this.cancelAction);


  JButton leftButton = new JButton();
  JButton rightButton = new JButton();

  //Construct the dialog
  public SettingsDialog6(JFrame owner) {
    super(owner, strings[3], true);

    this.owner = owner;

    super.setResizable(false);

    // Closing is left to processWindowEvent, which disposes the dialog itself.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    try {
      // Any exception during layout is printed and swallowed, so the dialog can still be
      // constructed with only part of its components.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception  {

    initRows();

    panel = (JPanel)getContentPane();
    // With a null layout every component needs explicit bounds; rows and OK/Cancel are placed
    // later in applyValues, once the dialog size is known.
    panel.setLayout(null);

    // Each header is one pixel narrower than its column: the left spans x 8 to 147 and the right
    // starts at 147 with width 159.
    leftButton.setBounds(new Rectangle(8, 8, columnWidths[0]-1, 18));
    leftButton.setText(strings[0]);
    // The header buttons serve only as captions, so they take no focus and cannot become the
    // default button.
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.headerBackground);
    leftButton.setForeground(Theme.headerForeground);
    panel.add(leftButton, null);

    rightButton.setBounds(new Rectangle(
      leftButton.getX() + leftButton.getWidth(),
      8, columnWidths[1]-1, 18));
    rightButton.setText(strings[24]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.headerBackground);
    rightButton.setForeground(Theme.headerForeground);
    panel.add(rightButton, null);

    // Neither OK nor Cancel can become the root pane's default button.
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[9]);

    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[10]);
    cancelButton.setDefaultCapable(false);

    panel.add(okButton, null);
    panel.add(cancelButton, null);
  }

  //Overridden so the dialog is disposed when the window is closed
  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // The dispose call comes after the superclass has handled the event, and confirmed is left as
    // it was.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }
    e.getID();
  }


  public void applyValues(Hashtable values) {
    int row = 0;
    // With the five descriptors from initRows: height = (5+1)*17+95 = 197 and width = 140+160+20 =
    // 320.
    int height = ((this.rows.size()+1)*(8+9)+95);
    int width = (columnWidths[0] + columnWidths[1] + 8+8+2+2);

    this.setSize(width, height);


    // Cancel is anchored 60 px from the right and 65 px from the bottom, at x 260, y 132 in a
    // 320x197 dialog; OK sits 55 px to its left, at x 205.
    cancelButton.setBounds(new Rectangle(width-60, height-65, 50, 21));
    okButton.setBounds(new Rectangle(cancelButton.getX()-55, height-65, 50, 21));


    this.rowPanels = new SettingField[this.rows.size()];

    for (row = 0; row < this.rows.size(); row++) {
      Hashtable rowSettings = (Hashtable 
      )this.rows.get(row);
      // Missing entries read as "", which matches no type, so that descriptor gets no value.
      String key = UiHelper.getString(rowSettings, strings[37],
      "");
      String type = UiHelper.getString(rowSettings, strings[7],
      "");

      if (type.equals(strings[20])) {
        String defaultValue = UiHelper.getString(this.types, key, "");
        // The caller's value wins, then the default from types, then "" here, 0.0 or 0 for the
        // numeric types, and null for booleans.
        String value = UiHelper.getString(values, key, defaultValue);
        rowSettings.put(strings[14], value);
      } else if (type.equals(strings[15])) {
        Double defaultValue = UiHelper.getDouble(this.types, key, Double.valueOf(0.0));
        Double value = UiHelper.getDouble(values, key, defaultValue);
        rowSettings.put(strings[34], value);
        // Only the double type also stores the integer 2 under a second key.
        rowSettings.put(strings[21], 2);
      }
      if (type.equals(strings[11])) {
        Integer defaultValue = UiHelper.getInteger(this.types, key, Integer.valueOf(0));
        Integer value = UiHelper.getInteger(values, key, defaultValue);
        rowSettings.put(strings[34], value);
      }
      if (type.equals(strings[23])) {
        Boolean defaultValue = UiHelper.getBoolean(this.types, key, (Boolean)null);
        Boolean value = UiHelper.getBoolean(values, key, defaultValue);
        rowSettings.put(strings[34], value);
      }

      this.rowPanels[row] = new SettingField(this.owner, this.columnWidths);
      this.rowPanels[row].loadSettings(rowSettings);
      // Rows are stacked 17 px apart, starting at y 26: row 0 at 26, row 4 at 94, each 300 wide
      // and 18 high.
      this.rowPanels[row].setBounds(8, 8+9+9+(9+8)*row,
        (this.columnWidths[0] + this.columnWidths[1]), 18);
      panel.add(this.rowPanels[row], null);
    }

  }
  
  public Hashtable collectValues(Hashtable values) {
    int row = 0;

    for (row = 0; row < this.rows.size(); row++) {
      // Each SettingField writes its current input into its descriptor before the value is read
      // from it.
      this.rowPanels[row].saveSettings(
        (Hashtable )this.rows.get(row));
      Hashtable setting = (Hashtable 
      )this.rows.get(row);
      String type = UiHelper.getString(setting, strings[17],
      "");
      String key = UiHelper.getString(setting, strings[26],
      "");

      if (type.equals(strings[30])) {
        Double value =
          UiHelper.getDouble(setting, strings[34], null);
        // A null value removes the key instead of being stored, because Hashtable rejects null
        // values.
        if (value != null)
          values.put(key, value);
        else
          values.remove(key);
      } else if (type.equals(strings[31])) {
        Integer value =
          UiHelper.getInteger(setting, strings[34], null);
        if (value != null)
          values.put(key, value);
        else
          values.remove(key);
      } else if (type.equals(strings[33])) {
        String value =
          UiHelper.getString(setting, strings[34], null);
        if (value != null)
          values.put(key, value);
        else
          values.remove(key);
      } else if (type.equals(strings[8])) {
        Boolean value =
          UiHelper.getBoolean(setting, strings[34], null);
        if (value != null)
          values.put(key, value);
        else
          values.remove(key);
      }
    }

    // The caller's map is changed in place and returned.
    return values;
  }


  /**
   * Four descriptors are built with the same set of keys and the same type entry. The trailing
   * empty Hashtable has no type, so no value is assigned or collected for it, yet applyValues
   * still creates a SettingField for it.
   */
  private void initRows() {

    this.rows = new Vector();
    this.types = new Hashtable();
    Hashtable row = null;

    row = new Hashtable();
    row.put(strings[26], strings[19]);
    row.put(strings[5], strings[13]);
    row.put(strings[17], strings[33]);
    row.put(strings[25], strings[35]);
    this.rows.add(row);
    this.types.put(strings[12], AppConfig.workFolder);

    row = new Hashtable();
    row.put(strings[26], strings[28]);
    row.put(strings[29], strings[27]);
    row.put(strings[17], strings[33]);
    row.put(strings[16], strings[6]);
    this.rows.add(row);
    this.types.put(strings[36], AppConfig.javaHome);

    row = new Hashtable();
    row.put(strings[26], strings[22]);
    row.put(strings[29], strings[32]);
    row.put(strings[17], strings[33]);
    row.put(strings[16], strings[6]);
    this.rows.add(row);
    this.types.put(strings[1], AppConfig.exportFolder);

    row = new Hashtable();
    row.put(strings[26], strings[18]);
    row.put(strings[29], strings[4]);
    row.put(strings[17], strings[33]);
    row.put(strings[16], strings[6]);
    this.rows.add(row);
    this.types.put(strings[2], AppConfig.classPath);

    this.rows.add(new Hashtable());
  }



  /**
   * Filled once at class load, with entries 0 to 37.
   */
  private static final String[] strings;

  // Decodes the string table: two pools of length-prefixed segments,
  // each character XOR-ed with the pool's seed and a position-dependent mask.
  static {
    String[] decoded = new String[38];
    int count = 0;
    String pool = "";
    int poolLength = "".length();
    // The first pool is read in segments starting at 8 chars with seed 73. When it runs out, a
    // second pool starts with segment length 16 and seed 109, and the loop ends after that pool.
    int segmentLength = 8;
    int pos = -1;
    int seed = 73;
    boolean lastPool = false;
    while (true) {
      // pos begins at -1 and later points at a length char, so this increment steps past it to the
      // start of the segment.
      pos++;
      char[] chars = pool.substring(pos, pos + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 51;
            break;
          case 1:
            mask = 74;
            break;
          case 2:
            mask = 6;
            break;
          case 3:
            mask = 125;
            break;
          case 4:
            mask = 98;
            break;
          case 5:
            mask = 68;
            break;
          default:
            mask = 45;
            break;
        }
        // The mask cycles by index modulo 7 and restarts with every segment.
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      if ((pos += segmentLength) < poolLength) {
        // The char that follows each segment gives the length of the next one.
        segmentLength = pool.charAt(pos);
        continue;
      }
      if (lastPool) {
        break;
      }
      pool = "";
      poolLength = "".length();
      segmentLength = 16;
      pos = -1;
      seed = 109;
      lastPool = true;
    }
    strings = decoded;
  }
}
