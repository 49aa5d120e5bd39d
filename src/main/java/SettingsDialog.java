/*
 * Modal settings dialog that shows one radio-style group per option name held by the owner frame,
 * then copies selections between those groups and the owner's option value table. The constructor
 * sizes and centres the dialog and builds the rows from the owner's option names and definitions.
 * Callers use loadSelections to show stored indexes and saveSelections to write the chosen indexes
 * back.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;

public class SettingsDialog
  extends JDialog
{
  private static final String[] strings;
  
  // Decodes the packed string table: length-prefixed segments, each XOR-ed with a seed and a 7-entry key
  static
  {
    String[] arrayOfString = new String[7];
    int i = 0;
    String str = "";
    int length = str.length();
    int segmentLength = 6;
    int pos = -1;
    int seed = 40;
    boolean secondBatch = false;
    for (;;)
    {
      pos++;
      char[] arrayOfChar = str.substring(pos, pos + segmentLength).toCharArray();
      int k = 0;
      do
      {
        int key;
        switch (k % 7)
        {
        case 0: 
          key = 90;
          break;
        case 1: 
          key = 27;
          break;
        case 2: 
          key = 9;
          break;
        case 3: 
          key = 37;
          break;
        case 4: 
          key = 28;
          break;
        case 5: 
          key = 38;
          break;
        default: 
          key = 80;
        }
        arrayOfChar[k] = ((char)(arrayOfChar[k] ^ (seed ^ key)));
        k++;
      } while (k < arrayOfChar.length);
      arrayOfString[i++] = new String(arrayOfChar).intern();
      if ((pos += segmentLength) < length)
      {
        segmentLength = str.charAt(pos);
        continue;
      }
      // The first pass runs out of segments and sets up the second batch with its own length and
      // seed. The loop ends only when the second batch runs out.
      if (secondBatch) {
        break;
      }
      str = "";
      length = str.length();
      segmentLength = 9;
      pos = -1;
      seed = 8;
      secondBatch = true;
    }
    strings = arrayOfString;
  }
  
  MainFrame owner;
  OptionGroupPanel[] rows;
  int width = 160;
  int height = 340;
  boolean confirmed = false;
  
  public SettingsDialog(MainFrame parent)
  {
    super(parent, strings[5], true);
    owner = parent;
    super.setResizable(false);
    setSize(new Dimension(width, height));
    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
    
    Dimension size = getSize();
    if (size.height > dimension.height) {
      size.height = dimension.height;
    }
    if (size.width > dimension.width) {
      size.width = dimension.width;
    }
    // Closing is handled in processWindowEvent because buildRows sets the default close operation
    // to do nothing.
    super.setLocation(UiHelper.centerDialogOnFrame(this, parent));
    try
    {
      buildRows();
    }
    catch (Exception ex) { throw new RuntimeException(ex); }
  }
  
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    // 201 is WindowEvent.WINDOW_CLOSING, so the dialog disposes itself when the user closes the
    // window.
    if (e.getID() == 201) {
      dispose();
    }
    e.getID();
  }
  
  /**
   * Field initializers run after the JDialog super call but before the rest of the constructor, so
   * both buttons already exist when buildRows runs.
   */
  Action cancelAction = new EnableOptionAction(this);
  JButton cancelButton = new JButton(cancelAction);
  Action okAction = new DisableOptionAction(this);
  JButton okButton = new JButton(okAction);
  
  private void buildRows()
  {
    setDefaultCloseOperation(0);
    setLayout(null);
    
    int x = 10;int y = 10;int w = width - 2 * x;
    int h = 48;
    
    // Rows are stacked 48 pixels apart starting at y 10, so the third row sits at y 106. A name
    // with no definition gets a null table from getHashtable, which ht.get would fail on.
    rows = new OptionGroupPanel[owner.options.names.size()];
    for (int i = 0; i < owner.options.names.size(); i++)
    {
      String name = (String)owner.options.names.get(i);
      Hashtable ht = UiHelper.getHashtable(owner.options.definitions, name, null);
      String text = UiHelper.getString(ht, strings[3], name);
      String[] items = (String[])ht.get(strings[2]);
      rows[i] = new OptionGroupPanel(name, text, items);
      rows[i].setBounds(x, y, w, h);
      add(rows[i]);
      y += h;
    }
    cancelButton.setDefaultCapable(false);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[4]);
    // With width 160 and height 340, the buttons sit at x 38 and x 96, both at y 275.
    cancelButton.setBounds(width - 122, height - 65, 50, 21);
    add(cancelButton, null);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[0]);
    okButton.setDefaultCapable(false);
    okButton.setBounds(width - 64, height - 65, 50, 21);
    add(okButton, null);
  }
  
  /**
   * Needs rows, so call it only after construction. A missing stored value selects index 0, and a
   * stored index outside the row's options array throws.
   */
  public void loadSelections()
  {
    for (int i = 0; i < rows.length; i++)
    {
      int selidx = UiHelper.getInteger(owner.options.values, rows[i].key, Integer.valueOf(0)).intValue();
      rows[i].options[selidx].setSelected(true);
    }
  }
  
  public void saveSelections()
  {
    for (int i = 0; i < rows.length; i++)
    {
      int selected = rows[i].getSelectedIndex();
      owner.options.values.put(rows[i].key, selected);
      
      // The index chosen for the row whose key equals strings[6] is also stored under strings[1],
      // so both keys hold the same value.
      if (rows[i].key.equals(strings[6]))
      {
        String linkedKey = strings[1];owner.options.values.put(linkedKey, selected);
      }
    }
  }
}
