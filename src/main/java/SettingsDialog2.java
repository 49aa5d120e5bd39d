/*
 * A modal settings dialog that describes each setting as a Hashtable row, lays out one
 * SettingField editor per row under two header buttons, and moves values between an external
 * property table and those editors. The constructor must run initRows before initLayout, because
 * the layout sizes the dialog from the row count and builds one editor per row. setValues pushes
 * typed values from a caller's table into the rows and editors. getValues saves each editor back
 * into its row and collects typed results keyed by property name. checkValues uses getValues to
 * keep one numeric setting within 10 to 75.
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

public class SettingsDialog2
    extends JDialog {
  MainFrame owner;
  /**
   * Vector of Hashtable row descriptions; index i of this vector pairs with rowEditors[i].
   */
  Vector rows;
  /**
   * Column widths shared by the two header buttons and every row editor; their sum, 268, sets
   * contentWidth.
   */
  int[] buttonWidths = { 128, 140};
  int contentWidth = 0;
  JPanel contentPane;
  SettingField[] rowEditors;
  public boolean accepted = false;
  /**
   * Fallback table handed to an editor whose row received no usable value in setValues.
   */
  Hashtable values = new Hashtable();

  Action okAction = new ConfirmFrameAction(this);
  JButton okButton = new JButton(okAction);

  Action cancelAction = new CloseFrameAction(this);
  JButton cancelButton = new JButton(cancelAction);

  Action testAction = new SubmitStatsAction(this);
  JButton testButton = new JButton(testAction);

  /**
   * leftButton and rightButton are assigned in the initializer below; rightButton's declaration
   * carries no initializer, so giving it "= null" would run afterwards in textual order and wipe
   * the button.
   */
  JButton leftButton;

  {
    leftButton = new JButton();
    rightButton = new JButton();
  }

  JButton rightButton;

  public SettingsDialog2(MainFrame owner) {
    // Modal dialog; the title comes from the decoded string table.
    super(owner, getString(17), true);
    setResizable(false);
    setSize(new Dimension(490, 390));
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension f = getSize();
    if (f.height > d.height) {
      f.height = d.height;
    }
    if (f.width > d.width) {
      f.width = d.width;
    }
    // Centres the dialog on the owner frame.
    setLocation(UiHelper.centerDialogOnFrame(this, owner));
    // owner must be set before initRows, which reads owner.exportSettings.
    this.owner = owner;
    initRows();
    // A layout failure is only printed, and construction still completes.
    try {
      initLayout();
    }
    catch (Exception ex2) {
      ex2.printStackTrace();
    }
  }

  private void initLayout() throws Exception {
    // Closing is handled in processWindowEvent instead of by the default close operation.
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    contentPane = (JPanel)this.getContentPane();
    // With a null layout, every component is placed with an explicit setBounds call.
    contentPane.setLayout(null);
    // Header buttons are one pixel narrower than their columns; the left one spans x 8 to 135.
    leftButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
    leftButton.setText(getString(3));
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    int[] stats = ControlPanel.getValues();
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.headerBackground);
    leftButton.setForeground(Theme.headerForeground);
    contentPane.add(leftButton, null);
    // The right header starts where the left one ends: 8 + 127 = 135, with width 139.
    rightButton.setBounds(new Rectangle(leftButton.getX() + leftButton.getWidth(), 8,
                                        buttonWidths[1] - 1, 18));
    rightButton.setText(getString(33));
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.headerBackground);
    rightButton.setForeground(Theme.headerForeground);
    contentPane.add(rightButton, null);
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(getString(14));
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(getString(42));
    cancelButton.setDefaultCapable(false);
    testButton.setDefaultCapable(false);
    testButton.setMargin(new Insets(2, 2, 2, 2));
    testButton.setText(getString(1));
    contentPane.add(okButton, null);
    contentPane.add(cancelButton, null);
    contentPane.add(testButton, null);
    // With the four rows from initRows, the height is (4 + 1) * 17 + 95 = 180.
    int mh = (rows.size() + 1) * 17 + 95;
    contentWidth = 0;
    for (int i = 0; i < buttonWidths.length; i++) {
      contentWidth += buttonWidths[i];
    }
    // The width is 268 + 20 = 288.
    setSize(new Dimension(contentWidth + 20, mh));
    // Buttons sit 65 pixels above the bottom edge: OK at x 166, Cancel at x 224, Test at the left
    // margin.
    okButton.setBounds(new Rectangle(getWidth() - 122, mh - 65, 50, 21));
    cancelButton.setBounds(new Rectangle(getWidth() - 64, mh - 65, 50, 21));
    testButton.setBounds(new Rectangle(8, mh - 65, 50, 21));
    rowEditors = new SettingField[rows.size()];
    // Rows are placed every 17 pixels from y 26 at height 18, so neighbours overlap by one pixel;
    // the empty placeholder row still gets an editor.
    for (int i = 0; i < rows.size(); i++) {
      rowEditors[i] = new SettingField(owner, buttonWidths);
      rowEditors[i].setBounds(new Rectangle(8, 26 + i * 17, contentWidth, 18));
      contentPane.add(rowEditors[i], null);
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    // The superclass runs first so that listeners see the event before a closing event disposes
    // the dialog.
    super.processWindowEvent(e);
    switch (e.getID()) {
      case WindowEvent.WINDOW_CLOSING: dispose();
        break;
      case WindowEvent.WINDOW_CLOSED:

    }
  }

  // Declare Strings
  private static final String strings[] = new String[45];

  // Decodes the string table: two encoded blocks, each made of length-prefixed parts
  static {
    // ch holds the length of the current part; index starts at -1 so that the increment lands on
    // the first character of the part.
    int size = 0;
    String text = "";
    int length = text.length();
    char ch = 13;
    int index = -1;
    int key = 73;
    boolean lastBlock = false;
    while (true) {
      index++;
      // index now points just past the length character of the current part.
      char[] tmpString = text.substring(index, index + ch).toCharArray();
      for (int i = 0; i < tmpString.length; i++) {
        int mask;
        switch (i % 7) {
          case 0:
            mask = 68;
            break;
          case 1:
            mask = 114;
            break;
          case 2:
            mask = 24;
            break;
          case 3:
            mask = 103;
            break;
          case 4:
            mask = 56;
            break;
          case 5:
            mask = 110;
            break;
          default:
            mask = 79;
        }
        // Each character is XORed with key ^ mask, and the mask cycles through seven values by the
        // character's position within the part.
        tmpString[i] = (char)(tmpString[i] ^ (key ^ mask));
      }
      strings[size++] = new String(tmpString).intern();
      // The character after a part gives the next part's length; once the text is exhausted, the
      // second block is loaded with its own key and initial length.
      if ( (index += ch) < length) {
        ch = text.charAt(index);
        continue;
      }
      if (lastBlock) {
        break;
      }
      text = "";
      length = text.length();
      ch = 7;
      index = -1;
      key = 124;
      lastBlock = true;
    }
  }

  /**
   * There is no bounds check; valid indexes are 0 to 44.
   */
  private static final String getString(int index) {
    return strings[index];
  }

  /**
   * For each row, a value of the row's declared type is looked up under its property name and
   * stored in the row before the editor loads it.
   */
  public void setValues(Hashtable values) {
    int[] stats = ControlPanel.getValues();
    for (int i = 0; i < rows.size(); i++) {
      Hashtable row = (Hashtable)rows.get(i);
      String type = UiHelper.getString(row, getString(43), "");
      String property = UiHelper.getString(row, getString(9), "");
      boolean error = false;
      if (type.equals(getString(37))) {
        Double value = UiHelper.getDouble(values, property, null);
        if (value != null) {
          row.put(getString(27), value);
        }
        else {
          error = true;
        }
      }
      else if (type.equals(getString(4))) {
        Integer value = UiHelper.getInteger(values, property, null);
        if (value != null) {
          row.put(getString(26), value);
        }
        else {
          error = true;
        }
      }
      else if (type.equals(getString(29))) {
        String value = UiHelper.getString(values, property, null);
        if (value != null) {
          row.put(getString(26), value);
        }
        else {
          error = true;
        }
      }
      else if (type.equals(getString(31))) {
        Boolean value = UiHelper.getBoolean(values, property, null);
        if (value != null) {
          row.put(getString(26), value);
        }
        else {
          error = true;
        }
      }
      else if (type.equals(getString(44))) {
        Color value = UiHelper.getColor(values, property, null);
        if (value != null) {
          row.put(getString(26), value);
        }
        else {
          error = true;
        }
      }
      // A missing or unconvertible value makes the editor load the fallback table; rows of an
      // unrecognised type load the row unchanged.
      if (error) {
        rowEditors[i].loadSettings(this.values);
      }
      else {
        rowEditors[i].loadSettings(row);
      }
    }
  }

  /**
   * Each editor first writes its state into its row; then the row's value is read back with the
   * row's type and stored under its property name.
   */
  public Hashtable getValues() {
    int[] stats = ControlPanel.getValues();
    Hashtable result = new Hashtable();
    for (int i = 0; i < rowEditors.length; i++) {
      Hashtable template = (Hashtable)rows.get(i);
      // saveSettings must run before the reads below, or stale row values would be returned.
      rowEditors[i].saveSettings(template);
      String type = UiHelper.getString(template, getString(22), "");
      String property = UiHelper.getString(template, getString(2), "");
      if (type.equals(getString(12))) {
        Double value = UiHelper.getDouble(template, getString(26), null);
        if (value != null) {
          result.put(property, value);
        }
      }
      else if (type.equals(getString(30))) {
        Integer value = UiHelper.getInteger(template, getString(26), null);
        if (value != null) {
          result.put(property, value);
        }
      }
      else if (type.equals(getString(28))) {
        String value = UiHelper.getString(template, getString(26), null);
        if (value != null) {
          result.put(property, value);
        }
      }
      else if (type.equals(getString(39))) {
        Boolean value = UiHelper.getBoolean(template, getString(26), null);
        if (value != null) {
          result.put(property, value);
        }
      }
      else if (type.equals(getString(34))) {
        Color value = UiHelper.getColor(template, getString(26), null);
        if (value != null) {
          result.put(property, value);
        }
      }
    }
    // An empty result is returned as null rather than as an empty table.
    if (result.size() == 0) {
      result = null;
    }
    return result;
  }

  private boolean checkValues() {
    MessageDialog m = new MessageDialog(owner, getString(5), 300, 90);
    // If getValues yields no entry for the period key, period is null.
    Hashtable values = getValues();
    try {
      Double period = UiHelper.getDouble(values, getString(10), null);
      // A null period makes this comparison throw NullPointerException during unboxing, which
      // reaches the catch below. The accepted range is 10 to 75 inclusive, so 75 passes and 76
      // fails.
      if (period < 10) {
        m.showMessage(getString(11));
        return false;
      }
      else if (period > 75) {
        m.showMessage(getString(6));
        return false;
      }
      return true;
    }
    catch (Exception e) {
      m.showMessage(getString(36));
      return false;
    }
  }

  /**
   * Static, package-level entry point to the private check.
   */
  static boolean validateInput(SettingsDialog2 dialog) {
    return dialog.checkValues();
  }

//set rows
  private void initRows() {
    // Builds four rows: two string-typed rows, an empty placeholder at index 1, and a double-typed
    // row with a numeric entry.
    rows = new Vector();
    Hashtable row = new Hashtable();
    row.put(getString(2), getString(0));
    row.put(getString(22), getString(28));
    row.put(getString(25), getString(41));
    row.put(getString(20), getString(32));
    // The option list is taken directly from the owner's export settings.
    row.put(getString(21), this.owner.exportSettings.modes);
    rows.add(row);
    // The placeholder has no type, so getValues adds nothing for it.
    rows.add(new Hashtable());
    row = new Hashtable();
    row.put(getString(2), getString(35));
    row.put(getString(22), getString(28));
    row.put(getString(8), getString(40));
    row.put(getString(38), getString(23));
    row.put(getString(24), this.owner.exportSettings.styles);
    rows.add(row);
    row = new Hashtable();
    row.put(getString(2), getString(19));
    row.put(getString(22), getString(12));
    row.put(getString(8), getString(18));
    row.put(getString(38), getString(13));
    row.put(getString(16), getString(7));
    // 0 is autoboxed to an Integer.
    row.put(getString(15), 0);
    rows.add(row);
  }
}
