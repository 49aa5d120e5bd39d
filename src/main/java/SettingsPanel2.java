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

public class SettingsPanel2 extends JPanel implements FocusListener, KeyListener {

  // globals
  SettingsTabs context;
  Hashtable values;

  boolean loading = true;
  boolean modified = false;

  JButton leftButton = new JButton();
  JButton rightButton = new JButton();

  SettingField[] rows;

  public SettingsPanel2(SettingsTabs context) {
    this.context = context;

    setLayout(null);
    try {
      buildControls();
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private void buildControls(){
    leftButton.setBounds(context.rowHeight, 8, context.tabWidths[0]-1, 18);
    leftButton.setText(strings[17]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.backgroundColor);
    leftButton.setForeground(Theme.foregroundColor);
    add(leftButton, null);

    rightButton.setBounds(leftButton.getX() + leftButton.getWidth(), 8, context.tabWidths[1]-1, 18);
    rightButton.setText(strings[11]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.backgroundColor);
    rightButton.setForeground(Theme.foregroundColor);
    add(rightButton, null);

    // build rows
    rows = new SettingField[context.mainFrame.midEntries.size()];
    for (int row = 0; row < context.mainFrame.midEntries.size(); row++){
      rows[row] = new SettingField (new JFrame(), context.tabWidths);
      rows[row].setVisible(true);

      rows[row].setBounds(context.rowHeight, 8 + 18 + (row * 17), context.totalWidth, 18);
      rows[row].textField.addFocusListener(this);
      rows[row].textField.addKeyListener(this);
      rows[row].comboBox.addActionListener(new SettingsPanel2ActionRelay(this));
      rows[row].checkBox.addActionListener(new SettingsPanel2ActionDispatcher(this));
      add(rows[row], null);
    }

  }

  public void loadValues(Hashtable values){
    loading = true;
    this.values = values;

    for (int i = 0; i < context.mainFrame.midEntries.size(); i++){

      // get values for current row
      Hashtable row = (Hashtable)context.mainFrame.midEntries.get(i);
      String dataType = UiHelper.getString(row, strings[12], "");
      String settingMode = UiHelper.getString(row, strings[3], "");
      String keyName = UiHelper.getString(row, strings[20], "");

      // apply values to this row
      boolean badValue = false;

      // double
      if (dataType.equals(strings[23])){
        Double d = UiHelper.getDouble(values, keyName, UiHelper.getDouble(row, strings[1], (Double)null));
        if (d == null) badValue = true; else row.put(strings[13], d);
      }

      // integer
      if (dataType.equals(strings[30])){
        Integer t = UiHelper.getInteger(values, keyName, UiHelper.getInteger(row, strings[13], (Integer)null));
        if (t == null) badValue = true; else row.put(strings[13], t);
      }

      // string
      if (dataType.equals(strings[19])){
        String s = UiHelper.getString(values, keyName, UiHelper.getString(row, strings[13], null));
        if (s == null) badValue = true; else row.put(strings[13], s);
      }

      // boolean
      if (dataType.equals(strings[7])){
        Boolean b = UiHelper.getBoolean(values, keyName, UiHelper.getBoolean(row, strings[13], (Boolean)null));
        if (b == null) badValue = true; else row.put(strings[13], b);
      }

      // if error, set defaults
      rows[i].loading = true;
      if (badValue || keyName.equals(strings[26]) || keyName.equals("")){
        rows[i].loadSettings(new Hashtable());
        rows[i].textField.removeFocusListener(this);
        rows[i].textField.removeKeyListener(this);
      }
      else rows[i].loadSettings(row);

      // set key name
      if (settingMode.equals(strings[22])) rows[i].textField.setName(keyName);
      if (settingMode.equals(strings[24])) rows[i].comboBox.setName(keyName);
      if (settingMode.equals(strings[10])) rows[i].checkBox.setName(keyName);
      rows[i].loading = false;
    }
    loading = false;
  }

  public void storeValues(Hashtable values){
    if (values == null) values = new Hashtable();

    // save rows back to hashtable
    for (int i = 0; i < rows.length; i++) {
      rows[i].saveSettings((Hashtable) context.mainFrame.midEntries.get(i));

      // get values for current row
      Hashtable row = (Hashtable)context.mainFrame.midEntries.get(i);
      String dataType = UiHelper.getString(row, strings[8], "");
      String keyName = UiHelper.getString(row, strings[27], "");

      // double
      if (dataType.equals(strings[14])){
        Double d = UiHelper.getDouble(row, strings[13], (Double)null);
        if (d == null) continue;
        values.put(keyName, d);
      }

      // integer
      if (dataType.equals(strings[29])){
        Integer t = UiHelper.getInteger(row, strings[13], (Integer)null);
        if (t == null) continue;
        values.put(keyName, t);
      }

      // string
      if (dataType.equals(strings[9])){
        String s = UiHelper.getString(row, strings[13], null);
        if (s == null) continue;
        values.put(keyName, s);
      }

      // boolean
      if (dataType.equals(strings[15])){
        Boolean b = UiHelper.getBoolean(row, strings[13], (Boolean)null);
        if (b == null) continue;
        values.put(keyName, b);
      }

    }

  }

  private void resetState(){
    context.mainFrame.refresh(false);
    modified = false;
  }

  public void focusGained(FocusEvent e) {
    try {
      JTextField t = null;
      try{t = (JTextField)e.getSource();} catch (Exception ex){}
      if (t.isEnabled()) t.selectAll();
    } catch (Exception ex){

    }

  }

  public void focusLost(FocusEvent e){}

  /**
   * when enter key pressed, validate values (for integers and decimals)
   * Validate fields
   */
  public void keyPressed(KeyEvent e) {
    modified = true;
    if (e.getKeyCode() == KeyEvent.VK_ENTER){

      JTextField t = null;
      try {
        t = (JTextField) e.getSource();
      }catch (Exception ex) {}

      if (t == null) return;

      // get state
      String name = t.getName();
      String text = t.getText();
      boolean clearMsg = true;

      if (name.equalsIgnoreCase(strings[0])){
        String message = validateLevels(text);
        if (message != null){
          t.setToolTipText(message);
          t.setBackground(Color.RED);
          return;
        }
        else clearMsg = true;
      }

      else if (name.equalsIgnoreCase(strings[25]))
        try{
          Integer i = Integer.valueOf(text);
          if(Units.isEven(i)) i ++;
          if (i < WaveformSettings.mode) {
            t.setText(String.valueOf(WaveformSettings.mode));
          }
          else if (i > WaveformSettings.code) t.setText(String.valueOf(WaveformSettings.code));
        } catch (Exception ex) {
          t.setText(String.valueOf(context.mainFrame.defaults.count));
        }

      else if (name.equalsIgnoreCase(strings[5]))
        try{
          Integer i = Integer.valueOf(text);
          if (i < 0 || i >= 360) t.setText(String.valueOf(0));
        } catch (Exception ex) {
          t.setText(String.valueOf(context.mainFrame.defaults.angle));
        }

      // other
      else clearMsg = UiHelper.isDecimal(text);

      // if cleared state
      if (clearMsg){
        t.setBackground(Color.WHITE);
        t.setToolTipText("");
        resetState();
        return;
      }
      else t.setBackground(Color.RED);
    }
  }

  private String validateLevels(String levels){
    try{

      /*
       * must be 4 levels, each a decimal of at least 1, each higher than the one before
       */
      String[] arr = levels.split("");
      if (arr.length != 4) return strings[16];
      else{
        double[] numbers = new double[4];

        for (int i = 0; i < arr.length; i ++) {
          String lev = String.valueOf(i + 1);
          if (!UiHelper.isDecimal(arr[i])) return strings[28] + lev + strings[18];

          // has to be at least 1
          numbers[i] = Double.valueOf(arr[i]);
          if (numbers[i] < 1) return strings[2] + lev + strings[4];

          // has to be higher than the one before
          if (i > 0) if (numbers[i] <= numbers[i - 1]) return strings[2] + lev + strings[6];
        }
      }
      return null;
    } catch (Exception ex){
      return strings[21];
    }

  }

  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) ((JTextField)e.getSource()).selectAll();
  }

  public void keyTyped(KeyEvent e) {
    if (String.valueOf(e.getKeyChar()).equals("\n")) return;
    modified = true;
    ((JTextField)e.getSource()).setBackground(Color.YELLOW);
  }

  void onAction(ActionEvent e) {
    if (loading) return;
    resetState();
  }
  private static final String[] strings;

  static {
    String table = "";
    int tableLength = "".length();
    String[] result = new String[31];
    int count = 0;
    int cursor = -1;
    char size = '\u000b';
    int key = 35;
    boolean secondBlock = false;

    while (true) {
      cursor++;
      char[] chars = table.substring(cursor, cursor + size).toCharArray();

      // string deciphering
      for (int i = 0; i < chars.length; i++) {
        int mask;
        switch (i % 7) {
          case 0:
            mask = 104;
            break;
          case 1:
            mask = 5;
            break;
          case 2:
            mask = 62;
            break;
          case 3:
            mask = 85;
            break;
          case 4:
            mask = 109;
            break;
          case 5:
            mask = 65;
            break;
          default:
            mask = 28;
            break;
        }
        chars[i] = (char) (chars[i] ^ (key ^ mask));
      }

      result[count++] = new String(chars).intern();
      cursor += size;
      if (cursor < tableLength) {
        size = table.charAt(cursor);
        continue;
      }
      if (secondBlock) {
        strings = result;
        break;
      }

      // continue with the second block of the table
      table = "";
      tableLength = "".length();
      size = '\u0007';
      cursor = -1;
      key = 113;
      secondBlock = true;
    }
  }

}
