/*
 * A modal, fixed-size settings dialog that shows one SettingField panel per row description
 * beneath two header buttons, with three action buttons along the bottom. initRows builds the row
 * descriptions as Hashtables holding a setting key, a type tag and display properties, and fills a
 * table of per-key defaults; empty Hashtables act as spacer rows. applySettings pushes values from
 * a caller's table, or the defaults, into each row and hands the row to its panel. collectSettings
 * reads the panels back into a key-to-value table, and validateSettings (reached through isValid)
 * checks a few of those values and reports the first failure. The constructor must call initRows
 * before buildLayout, because the layout sizes itself from the rows.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SettingsDialog3 extends JDialog {
  /**
   * Kept so that each SettingField and the validation MessageDialog can be created against the
   * owning frame.
   */
  javax.swing.JFrame parentFrame;
  /**
   * Ordered row descriptions; entry i always pairs with rowPanels[i], and applySettings and
   * collectSettings both rely on that index pairing.
   */
  Vector rows;
  /**
   * Fallback values keyed by setting key, consulted by applySettings when the caller's table has
   * no entry for a row's key.
   */
  Hashtable defaults;
  /**
   * Column widths shared by the header buttons and every SettingField; their sum, 128 + 140 = 268,
   * becomes totalWidth.
   */
  int[] widths = new int[]{128, 140};
  int totalWidth = 0;
  JPanel panel;
  /**
   * One panel per entry in rows, spacer rows included; created in buildLayout, so it is null until
   * the constructor has run it.
   */
  SettingField[] rowPanels;

  public boolean saved = false;
  /**
   * Handed to a row's panel in place of the row itself when applySettings finds no value for that
   * row.
   */
  Hashtable values = new Hashtable();
  /**
   * Each action receives this dialog; these fields are initialised after the JDialog
   * superconstructor returns and before the constructor body runs.
   */
  Action applyAction = new ConfirmAction(this);
  JButton applyButton = new JButton(applyAction);
  Action cancelAction = new CancelAction3(this);
  JButton cancelButton = new JButton(cancelAction);
  Action helpAction = new ApplyCurrentAction(this);
  JButton helpButton = new JButton(helpAction);

  /**
   * Column header cells, styled in buildLayout as flat, non-focusable labels.
   */
  JButton leftButton = new JButton();
  JButton rightButton = new JButton();

  private static final String[] strings;

  // Decodes the packed string table: each part is a run of length-prefixed segments,
  // every character XOR-ed with the part's seed and a position-dependent mask.
  static
  {
    // Capacity 90 covers every index this class reads, the highest being 89.
    String[] decoded = new String[90];
    int count = 0;
    String[] packed = { "", "" };
    int[] firstLengths = { 6, 7 };
    int[] seeds = { 121, 9 };

    for (int part = 0; part < packed.length; part++)
    {
      String source = packed[part];
      int sourceLength = source.length();
      int segmentLength = firstLengths[part];
      int position = 0;
      while (true)
      {
        // The first segment of a part uses firstLengths; each later segment's length comes from
        // the single character just before it, so a part reads as chars, length, chars, length,
        // chars.
        char[] chars = source.substring(position, position + segmentLength).toCharArray();
        int index = 0;
        do
        {
          int mask;
          // The mask repeats every 7 characters, so characters 0 and 7 of a segment use the same
          // mask.
          switch (index % 7)
          {
          case 0:
            mask = 8;
            break;
          case 1:
            mask = 123;
            break;
          case 2:
            mask = 12;
            break;
          case 3:
            mask = 2;
            break;
          case 4:
            mask = 27;
            break;
          case 5:
            mask = 15;
            break;
          default:
            mask = 55;
            break;
          }
          // XOR with the combined seed and mask is its own inverse, so applying it once restores
          // each character.
          chars[index] = (char)(chars[index] ^ (seeds[part] ^ mask));
          index++;
        } while (index < chars.length);
        // Decoded entries fill the table in order across both parts, so part 1's entries follow
        // directly after part 0's.
        decoded[count++] = new String(chars).intern();

        position += segmentLength;
        // The part ends once position reaches its length; otherwise the character at position is
        // read as the next segment length.
        if (position >= sourceLength) {
          break;
        }
        segmentLength = source.charAt(position);
        position++;
      }
    }
    strings = decoded;
  }

  public SettingsDialog3(javax.swing.JFrame frame)
  {
    // Passing true makes the dialog modal, so setVisible(true) blocks the caller until it is
    // hidden or disposed.
    super(frame, strings[13], true);

    super.setResizable(false);
    // This size only matters for the centering below, because buildLayout later resizes the dialog
    // to fit its rows.
    setSize(new Dimension(490, 390));

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();

    if (dialogSize.height > screenSize.height) {
      dialogSize.height = screenSize.height;
    }
    if (dialogSize.width > screenSize.width) {
      dialogSize.width = screenSize.width;
    }
    // Centering is computed from the 490x390 size, before buildLayout shrinks the dialog.
    super.setLocation(UiHelper.centerDialogOnFrame(this, frame));

    this.parentFrame = frame;

    // Must come first: buildLayout reads rows to decide the height and how many panels to create.
    initRows();
    try
    {
      // A failure while laying out is only printed, so the dialog can still be constructed with
      // some components missing.
      buildLayout();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void buildLayout()
    throws Exception
  {
    // 0 is DO_NOTHING_ON_CLOSE; closing is handled in processWindowEvent instead.
    setDefaultCloseOperation(0);

    this.panel = ((JPanel)getContentPane());
    // With a null layout, every component must be placed explicitly with setBounds.
    this.panel.setLayout(null);

    // The header cell is one pixel narrower than its column (127 of 128).
    this.leftButton.setBounds(new Rectangle(8, 8, this.widths[0] - 1, 18));
    this.leftButton.setText(strings[84]);
    this.leftButton.setFocusable(false);
    this.leftButton.setDefaultCapable(false);

    this.leftButton.setContentAreaFilled(false);
    this.leftButton.setOpaque(true);
    this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());

    this.leftButton.setBackground(Theme.headerBackground);
    this.leftButton.setForeground(Theme.headerForeground);
    this.panel.add(this.leftButton, null);

    // The second header starts where the first ends: x = 8 + 127 = 135, with a width of 139.
    this.rightButton.setBounds(new Rectangle(this.leftButton.getX() + this.leftButton

      .getWidth(), 8, this.widths[1] - 1, 18));

    this.rightButton.setText(strings[31]);
    this.rightButton.setFocusable(false);
    this.rightButton.setDefaultCapable(false);

    this.rightButton.setContentAreaFilled(false);
    this.rightButton.setOpaque(true);
    this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());

    this.rightButton.setBackground(Theme.headerBackground);
    this.rightButton.setForeground(Theme.headerForeground);
    this.panel.add(this.rightButton, null);

    this.applyButton.setDefaultCapable(false);
    this.applyButton.setMargin(new Insets(2, 2, 2, 2));
    this.applyButton.setText(strings[50]);

    this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
    this.cancelButton.setText(strings[43]);
    
    this.cancelButton.setDefaultCapable(false);
    this.helpButton.setDefaultCapable(false);
    this.helpButton.setMargin(new Insets(2, 2, 2, 2));
    this.helpButton.setText(strings[19]);

    this.panel.add(this.applyButton, null);
    this.panel.add(this.cancelButton, null);
    this.panel.add(this.helpButton, null);

    // With the 16 current rows (13 settings plus 3 spacers) the height is (16 + 1) * 17 + 95 =
    // 384.
    int height = (this.rows.size() + 1) * 17 + 95;

    this.totalWidth = 0;
    for (int j = 0; j < this.widths.length; j++) {
      this.totalWidth += this.widths[j];
    }
    // Width is totalWidth plus 20 px of margin, 268 + 20 = 288 here.
    setSize(new Dimension(this.totalWidth + 20, height));

    // Apply and cancel are placed right-aligned from the final width (x = 166 and 224 for a width
    // of 288) at y = height - 65 = 319; the third button sits at the left edge.
    this.applyButton.setBounds(new Rectangle(getWidth() - 122, height - 65, 50, 21));
    this.cancelButton.setBounds(new Rectangle(getWidth() - 64, height - 65, 50, 21));
    this.helpButton.setBounds(new Rectangle(8, height - 65, 50, 21));

    this.rowPanels = new SettingField[this.rows.size()];
    for (int j = 0; j < this.rows.size(); j++) {
      this.rowPanels[j] = new SettingField(this.parentFrame, this.widths);

      // Rows start at y = 26, just under the 18 px header at y = 8, and step by 17 px, so adjacent
      // 18 px rows overlap by one pixel.
      this.rowPanels[j].setBounds(new Rectangle(8, 26 + j * 17, this.totalWidth, 18));
      this.panel.add(this.rowPanels[j], null);
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent event)
  {
    super.processWindowEvent(event);
    // 201 is WindowEvent.WINDOW_CLOSING; because the default close operation does nothing, the
    // dialog is disposed here when the user closes the window.
    if (event.getID() == 201) {
      dispose();
    }
    event.getID();
  }

  /**
   * For each row, the value is looked up in settings first, then in defaults, and finally treated
   * as absent; the row's panel is then loaded from the row, or from the values table if nothing
   * was found.
   */
  public void applySettings(Hashtable settings)
  {
    for (int i = 0; i < this.rows.size(); i++) {
      Hashtable row = (Hashtable)this.rows.get(i);
      // Spacer rows have no type, so the empty-string fallback matches no branch and the empty row
      // is passed to its panel unchanged.
      String type = UiHelper.getString(row, strings[66], "");

      String key = UiHelper.getString(row, strings[25], "");
      boolean missing = false;
      if (type.equals(strings[0])) {
        Double doubleValue = UiHelper.getDouble(settings, key, UiHelper.getDouble(
          this.defaults, key, null));
        if (doubleValue != null) {
          row.put(strings[21], doubleValue);
        } else {
          missing = true;
        }
      } else if (type.equals(strings[52])) {
        Integer integerValue = UiHelper.getInteger(settings, key, UiHelper.getInteger(
          this.defaults, key, null));
        if (integerValue != null) {
          row.put(strings[85], integerValue);
        } else {
          missing = true;
        }
      } else if (type.equals(strings[79])) {
        String stringValue = UiHelper.getString(settings, key, UiHelper.getString(
          this.defaults, key, null));
        if (stringValue != null) {
          row.put(strings[85], stringValue);
        } else {
          missing = true;
        }
      } else if (type.equals(strings[86])) {
        Boolean booleanValue = UiHelper.getBoolean(settings, key, UiHelper.getBoolean(
          this.defaults, key, null));
        if (booleanValue != null) {
          row.put(strings[85], booleanValue);
        } else {
          missing = true;
        }
      } else if (type.equals(strings[37])) {
        // A color setting is stored as a palette index that defaults to 0; an index outside
        // ColorPalette.colors throws ArrayIndexOutOfBoundsException.
        Integer colorIndex = UiHelper.getInteger(settings, key, UiHelper
          .getInteger(this.defaults, key, new Integer(0)));
        Color color = ColorPalette.colors[colorIndex.intValue()];
        if (color != null) {
          row.put(strings[85], color);
        } else {
          missing = true;
        }
      }
      if (missing) {
        this.rowPanels[i].loadSettings(this.values);
      } else {
        this.rowPanels[i].loadSettings(row);
      }
    }
  }

  /**
   * Each panel first writes its current state back into its row; the row's value is then copied
   * into the result under the row's key, and colors are turned back into palette indices.
   */
  public Hashtable collectSettings() {
    Hashtable result = new Hashtable();

    for (int i = 0; i < this.rowPanels.length; i++)
    {
      Hashtable row = (Hashtable)this.rows.get(i);
      this.rowPanels[i].saveSettings(row);

      String type = UiHelper.getString(row, strings[55], "");

      String key = UiHelper.getString(row, strings[8], "");
      if (type.equals(strings[29])) {
        Double doubleValue = UiHelper.getDouble(row, strings[85], null);
        if (doubleValue != null) {
          result.put(key, doubleValue);
        }
      } else if (type.equals(strings[68])) {
        Integer integerValue = UiHelper.getInteger(row, strings[85], null);
        if (integerValue != null) {
          result.put(key, integerValue);
        }
      } else if (type.equals(strings[83])) {
        String stringValue = UiHelper.getString(row, strings[85], null);
        if (stringValue != null) {
          result.put(key, stringValue);
        }
      } else if (type.equals(strings[81])) {
        Boolean booleanValue = UiHelper.getBoolean(row, strings[85], null);
        if (booleanValue != null) {
          result.put(key, booleanValue);
        }
      } else if (type.equals(strings[75])) {
        Color color = UiHelper.getColor(row, strings[85], null);

        // Colors go back out as the nearest palette index; a null index leaves that key out of the
        // result.
        Integer colorIndex = AppConfig.nearestPaletteIndex(color);
        if (colorIndex != null) result.put(key, colorIndex);
      }
    }

    // Callers get null rather than an empty table when no row produced a value.
    if (result.size() == 0)
      result = null;
    return result;
  }

  /**
   * Checks run in a fixed order and stop at the first failure, which shows one message and returns
   * false. For example, a lower value of 5.0 with an upper value of 3.0 passes the third check but
   * fails the fourth.
   */
  private boolean validateSettings() {
    String title = strings[12];
    // The message dialog is created up front, even when every check passes.
    MessageDialog messageDialog = new MessageDialog(this.parentFrame, title, 300, 90);
    Hashtable settings = collectSettings();

    try {
      Integer integerSetting = UiHelper.getInteger(settings, strings[34], null);
      // The integer setting must be at least 1; a missing value, or a null table from
      // collectSettings, throws NullPointerException, and the catch shows a different message.
      if (integerSetting.intValue() < 1) {
        String message = strings[1];
        messageDialog.showMessage(message);
        return false;
      }
    } catch (Exception exception) {
      String message = strings[42];
      messageDialog.showMessage(message);
      return false;
    }

    try {
      Double doubleSetting = UiHelper.getDouble(settings, strings[62], null);
      // The double setting must be at least 1.0, with the same missing-value handling as the check
      // above.
      if (doubleSetting.doubleValue() < 1.0D) {
        String message = strings[51];
        messageDialog.showMessage(message);
        return false;
      }
    } catch (Exception exception) {
      String message = strings[78];
      messageDialog.showMessage(message);
      return false;
    }

    // Both bounds are read before their checks, so the range check below depends on lowerValue
    // having passed the non-negative check.
    Double lowerValue = UiHelper.getDouble(settings, strings[80], null);
    Double upperValue = UiHelper.getDouble(settings, strings[88], null);
    try {
      if (lowerValue.doubleValue() < 0.0D) {
        String message = strings[74];
        messageDialog.showMessage(message);
        return false;
      }
    } catch (Exception exception) {
      String message = strings[5];
      messageDialog.showMessage(message);
      return false;
    }
    try {
      // Equal bounds are accepted; only an upper value below the lower one is rejected.
      if (upperValue.doubleValue() < lowerValue.doubleValue()) {
        String message = strings[60];
        messageDialog.showMessage(message);
        return false;
      }
    } catch (Exception exception) {
      String message = strings[64];
      messageDialog.showMessage(message);
      return false;
    }

    return true;
  }

  private void initRows() {
    this.rows = new Vector();
    this.defaults = new Hashtable();

    // The entry under strings[8] is the row's setting key and the entry under strings[55] is its
    // type tag, which are the fields collectSettings reads; the other entries are display
    // properties for the panel.
    Hashtable row1 = new Hashtable();
    row1.put(strings[8], strings[57]);

    row1.put(strings[55], strings[68]);

    row1.put(strings[65], strings[23]);

    row1.put(strings[20], strings[28]);

    this.rows.add(row1);
    this.defaults.put(strings[57], new Integer(5));

    Hashtable row2 = new Hashtable();
    row2.put(strings[8], strings[53]);

    row2.put(strings[55], strings[29]);

    row2.put(strings[30], strings[71]);

    row2.put(strings[33], strings[67]);

    this.rows.add(row2);
    this.defaults.put(strings[53], new Double(10.0D));

    // An empty Hashtable acts as a spacer row: it still gets a panel and a 17 px slot, but it has
    // no key or type.
    this.rows.add(new Hashtable());

    Hashtable row3 = new Hashtable();
    row3.put(strings[8], strings[7]);

    row3.put(strings[55], strings[29]);

    row3.put(strings[30], strings[54]);

    row3.put(strings[33], strings[67]);

    row3.put(strings[39], strings[40]);

    row3.put(strings[15], new Integer(0));

    this.rows.add(row3);
    this.defaults.put(strings[7], new Double(0.0D));

    Hashtable row4 = new Hashtable();
    row4.put(strings[8], strings[76]);

    row4.put(strings[55], strings[29]);

    row4.put(strings[30], strings[47]);

    row4.put(strings[33], strings[67]);

    row4.put(strings[10], strings[61]);

    row4.put(strings[46], new Integer(0));

    this.rows.add(row4);
    this.defaults.put(strings[76], new Double(120.0D));

    Hashtable row5 = new Hashtable();
    row5.put(strings[8], strings[56]);

    row5.put(strings[55], strings[29]);

    row5.put(strings[30], strings[2]);

    row5.put(strings[33], strings[6]);

    row5.put(strings[10], strings[61]);

    row5.put(strings[46], new Integer(0));

    // Five fixed choices; this same Vector instance is also stored in row7.
    Vector stepChoices = new Vector();
    stepChoices.add(new Double(5.0D));
    stepChoices.add(new Double(10.0D));
    stepChoices.add(new Double(20.0D));
    stepChoices.add(new Double(50.0D));
    stepChoices.add(new Double(100.0D));
    row5.put(strings[44], stepChoices);

    this.rows.add(row5);
    this.defaults.put(strings[9], new Double(10.0D));

    Hashtable row6 = new Hashtable();
    row6.put(strings[8], strings[70]);

    row6.put(strings[55], strings[81]);

    row6.put(strings[30], strings[48]);

    row6.put(strings[33], strings[69]);

    row6.put(strings[3], new Boolean(true));

    this.rows.add(row6);
    this.defaults.put(strings[18], new Boolean(false));

    Hashtable row7 = new Hashtable();
    row7.put(strings[8], strings[26]);

    row7.put(strings[55], strings[29]);

    row7.put(strings[30], strings[82]);

    row7.put(strings[33], strings[16]);

    row7.put(strings[10], strings[61]);

    row7.put(strings[46], new Integer(0));

    row7.put(strings[63], stepChoices);

    this.rows.add(row7);
    this.defaults.put(strings[72], new Double(20.0D));

    this.rows.add(new Hashtable());

    Hashtable row8 = new Hashtable();
    row8.put(strings[8], strings[41]);

    row8.put(strings[55], strings[75]);

    row8.put(strings[30], strings[32]);

    row8.put(strings[33], strings[75]);

    this.rows.add(row8);
    this.defaults.put(strings[77], new Integer(24));

    Hashtable row9 = new Hashtable();
    row9.put(strings[8], strings[73]);

    row9.put(strings[55], strings[68]);

    row9.put(strings[30], strings[35]);

    row9.put(strings[33], strings[16]);

    Vector percentChoices = new Vector();
    // Builds 21 choices, 0 to 100 in steps of 5; the same Vector is reused by row11.
    for (int i = 0; i <= 100; i += 5) {
      percentChoices.add(new Integer(i));
    }
    row9.put(strings[63], percentChoices);

    this.rows.add(row9);
    this.defaults.put(strings[45], new Integer(0));

    Hashtable row10 = new Hashtable();
    row10.put(strings[8], strings[36]);

    row10.put(strings[55], strings[75]);

    row10.put(strings[30], strings[24]);

    row10.put(strings[33], strings[75]);

    this.rows.add(row10);
    this.defaults.put(strings[38], new Integer(3));

    Hashtable row11 = new Hashtable();
    row11.put(strings[8], strings[22]);

    row11.put(strings[55], strings[68]);

    row11.put(strings[30], strings[4]);

    row11.put(strings[33], strings[16]);

    row11.put(strings[63], percentChoices);

    this.rows.add(row11);
    this.defaults.put(strings[58], new Integer(0));

    this.rows.add(new Hashtable());

    Hashtable row12 = new Hashtable();
    row12.put(strings[8], strings[17]);

    row12.put(strings[55], strings[81]);

    row12.put(strings[30], strings[59]);

    row12.put(strings[33], strings[14]);

    row12.put(strings[89], new Boolean(true));

    this.rows.add(row12);
    this.defaults.put(strings[27], new Boolean(true));

    Hashtable row13 = new Hashtable();
    row13.put(strings[8], strings[49]);

    row13.put(strings[55], strings[75]);

    row13.put(strings[30], strings[87]);

    row13.put(strings[33], strings[75]);

    this.rows.add(row13);
    this.defaults.put(strings[11], new Integer(9));
  }

  /**
   * Static bridge that lets other classes run the private validation for a given dialog.
   */
  static boolean isValid(SettingsDialog3 settingsDialog3) { return settingsDialog3.validateSettings(); }

}
