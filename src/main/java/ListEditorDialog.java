/*
 * A modal dialog for editing the named property tables held in the owner's materialLibrary. A list
 * on the left shows the names, and up to ten ValueEditorPanel rows on the right show the selected
 * entry, one row per descriptor in the static defaultEntries. When the selection changes,
 * onSelectionChanged first writes the rows back into the previously shown entry through
 * applyRowValues, then showSelectedEntry copies the new entry's values into the descriptors and
 * refreshes the rows. The updating flag turns that write-back off while the dialog changes the
 * list itself. setEntries must run before any selection event, because entries stays null until it
 * or resetDefaults assigns it.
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

public class ListEditorDialog extends JDialog {

   MainWindow owner;
   /**
    * The same Vector object as owner.materialLibrary.names, so adding or removing here changes the
    * library's name list directly.
    */
   Vector names;
   /**
    * Kept index-parallel to names: the name at position i belongs to the Hashtable at position i.
    */
   Vector entries;
   /**
    * Row descriptors shared by every dialog instance and built once in the static initializer;
    * showSelectedEntry writes current values into them, so they carry state between calls.
    */
   private static Vector defaultEntries;
   JPanel contentPane;

   /**
    * Rows at or past defaultEntries.size() are skipped by showSelectedEntry and keep the content
    * they were built with.
    */
   ValueEditorPanel [] rows = new ValueEditorPanel[10];

   /**
    * The name column and value column widths; each row gets the same array so its cells line up
    * under the two headers.
    */
   int [] columnWidths = {150, 100};
   int listWidth = 125;

   int margin = 10;
   /**
    * 10 + 125 + 10 = 145, the left edge shared by both column headers and every row.
    */
   int columnX = margin + listWidth + 10;
   int topY = 5;
   /**
    * 145 + 150 + 100 + 10 = 405; the buttons are placed from the right using this width.
    */
   int dialogWidth = columnX + columnWidths[0] + columnWidths[1] + margin;

   public boolean accepted = false;
   /**
    * True while the dialog changes the list selection itself, so onSelectionChanged skips the
    * write-back to an entry that may no longer sit at selectedIndex.
    */
   private boolean updating = false;

   // Buttons
   Action okAction = new OkAction2(this);
   JButton okButton = new JButton(okAction);

   Action cancelAction = new DialogCloseAction(this);
   JButton cancelButton = new JButton(cancelAction);

   Action addAction = new ResetFlagAction(this);
   JButton addButton = new JButton(addAction);

   Action removeAction = new EntryAddAction(this);
   JButton removeButton = new JButton(removeAction);

   Action resetAction = new CommitAction(this);
   JButton resetButton = new JButton(resetAction);

   // list related components
   JButton listHeader = new JButton();
   JList entryList = new JList<String>();
   JScrollPane listScroll = new JScrollPane(entryList);

   // Column headers;
   JButton nameHeader = new JButton();
   JButton valueHeader = new JButton();

   public JCheckBox optionCheckBox = new JCheckBox();

   /**
    * Index of the entry whose values the rows currently show; applyRowValues writes to this index,
    * so it must not change until the write-back has run.
    */
   int selectedIndex = 0;

   public ListEditorDialog(MainWindow owner) {
      super(owner, texts[56], true);
      setResizable(false);

      // The height is fixed at 265, and initComponents places the bottom buttons relative to
      // getHeight().
      this.setSize(dialogWidth, 265);

      Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension fSize = this.getSize();
      if (fSize.height > sSize.height)
         fSize.height = sSize.height;
      if (fSize.width > sSize.width)
         fSize.width = sSize.width;

      this.setLocation(AppUtils.centerDialogOnFrame(this, owner));

      this.owner = owner;
      // Any exception from building the components is only printed, and the dialog keeps whatever
      // components were added before the failure.
      try {
         initComponents();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void initComponents() throws Exception {
      // The close box does nothing by itself; processWindowEvent disposes the dialog on
      // WINDOW_CLOSING instead.
      this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

      contentPane = (JPanel) this.getContentPane();
      // With no layout manager, each component appears only where its setBounds call puts it.
      contentPane.setLayout(null);

      listHeader.setBounds(new Rectangle(margin, topY, listWidth, 18));
      listHeader.setText(texts[59]);
      listHeader.setFocusable(false);
      listHeader.setDefaultCapable(false);
      listHeader.setContentAreaFilled(false);
      listHeader.setOpaque(true);
      listHeader.setBorder(BorderFactory.createRaisedBevelBorder());
      listHeader.setBackground(Theme.headerBackground);
      listHeader.setForeground(Theme.headerForeground);
      contentPane.add(listHeader, null);

      // Get names
      names = owner.materialLibrary.names;
      entryList.setListData(names);
      entryList.setBounds(new Rectangle(margin, topY + 18, listWidth, 171));
      entryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // The first item is selected before the listener is added, so this selection raises no event
      // while entries is still null.
      entryList.setSelectedIndex(0);
      entryList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      entryList.addListSelectionListener(new ListSelectionForwarder(this));

      listScroll.setBorder(null);
      listScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      listScroll.setViewportBorder(null);
      listScroll.setBounds(new Rectangle(margin, topY + 18, listWidth, 171));
      contentPane.add(listScroll, null);

      // column header 1
      nameHeader.setBounds(new Rectangle(columnX, topY, columnWidths[0], 18));
      nameHeader.setText(texts[1]);
      nameHeader.setFocusable(false);
      nameHeader.setDefaultCapable(false);
      nameHeader.setContentAreaFilled(false);
      nameHeader.setOpaque(true);
      nameHeader.setBorder(BorderFactory.createRaisedBevelBorder());
      nameHeader.setBackground(Theme.headerBackground);
      nameHeader.setForeground(Theme.headerForeground);
      contentPane.add(nameHeader, null);

      // column header 2
      valueHeader.setBounds(new Rectangle(columnX + columnWidths[0], topY, columnWidths[1], 18));
      valueHeader.setText(texts[24]);
      valueHeader.setFocusable(false);
      valueHeader.setDefaultCapable(false);
      valueHeader.setContentAreaFilled(false);
      valueHeader.setOpaque(true);
      valueHeader.setBorder(BorderFactory.createRaisedBevelBorder());
      valueHeader.setBackground(Theme.headerBackground);
      valueHeader.setForeground(Theme.headerForeground);
      contentPane.add(valueHeader, null);

      // Initialize rows
      for (int     i = 0;    i < rows.length;    i++) {
         rows[i] = new ValueEditorPanel(owner, columnWidths);
         // Row i sits at y = 23 + 17i, so row 0 is at 23 and row 9 at 176; each row is 18 high, so
         // neighbouring rows overlap by one pixel.
         rows[i].setBounds(columnX, topY + 18 + (i * 17), columnWidths[0] + columnWidths[1], 18);
         contentPane.add(rows[i], null);
      }

      // buttons
      resetButton.setDefaultCapable(false);
      resetButton.setMargin(new Insets(2, 2, 2, 2));
      resetButton.setText(texts[36]);
      // y = 265 - 65 = 200, on the same line as the hidden check box.
      resetButton.setBounds(10, this.getHeight() - 65, 50, 21);

      removeButton.setDefaultCapable(false);
      removeButton.setMargin(new Insets(2, 2, 2, 2));
      removeButton.setText(texts[2]);
      // x = 10 + 125 - 58 = 77, so the button ends 8 pixels before the list's right edge.
      removeButton.setBounds(entryList.getX() + entryList.getWidth() - 58, this.getHeight() - 65, 50, 21);

      addButton.setDefaultCapable(false);
      addButton.setMargin(new Insets(2, 2, 2, 2));
      addButton.setText(texts[7]);
      // x = 405 - 181 = 224; ok and cancel follow at 282 and 340, each 58 apart, at y = 205.
      addButton.setBounds(dialogWidth - 65 - 58 - 58, this.getHeight() - 60, 50, 21);

      okButton.setDefaultCapable(false);
      okButton.setMargin(new Insets(2, 2, 2, 2));
      okButton.setText(texts[61]);
      okButton.setBounds(dialogWidth - 65 - 58, this.getHeight() - 60, 50, 21);

      cancelButton.setMargin(new Insets(2, 2, 2, 2));
      cancelButton.setText(texts[37]);
      cancelButton.setDefaultCapable(false);
      cancelButton.setBounds(dialogWidth - 65, this.getHeight() - 60, 50, 21);

      optionCheckBox.setText(texts[54]);
      // Placed at the same spot as resetButton, but hidden and preselected.
      optionCheckBox.setBounds(margin, this.getHeight() - 65, 50, 20);
      optionCheckBox.setSelected(true);
      optionCheckBox.setVisible(false);

      contentPane.add(addButton, null);
      contentPane.add(okButton, null);
      contentPane.add(cancelButton, null);
      contentPane.add(optionCheckBox, null);
      contentPane.add(removeButton, null);
      contentPane.add(resetButton, null);
   }

   @Override
   protected void processWindowEvent(WindowEvent e) {
      // The superclass runs first, so registered window listeners see the event before the dialog
      // disposes itself.
      super.processWindowEvent(e);
      // check for window closing event
      if (e.getID() == WindowEvent.WINDOW_CLOSING)
         this.dispose();

      e.getID();
   }

   /**
    * Requires a selected list item and an element of entries at that index.
    */
   public void setEntries(Vector entries) {
      updating = true;
      this.entries = entries;
      showSelectedEntry();
      updating = false;
   }

   private void showSelectedEntry() {
      // With no selection, getSelectedIndex returns -1 and entries.get throws.
      selectedIndex = entryList.getSelectedIndex();
      Hashtable entry = (Hashtable) entries.get(selectedIndex);

      // The reset button is enabled only when the entry holds true under this key; a missing key
      // counts as false.
      boolean isDefault = AppUtils.getBoolean(entry, texts[41], false);
      resetButton.setEnabled(isDefault);

      for (int     i = 0;    i < rows.length;    i++) {
         // Stops rows from reading past the last descriptor.
         if (i >= defaultEntries.size())
            continue;

         try {
            // The descriptor is changed in place: the entry's value, read under the descriptor's
            // label key and typed by its property name, is stored back into the descriptor so
            // applySettings shows the current value.
            Hashtable defaultEntry = (Hashtable)defaultEntries.get(i);
            String propName = AppUtils.getString(defaultEntry, texts[17], "");

            String labelKey = AppUtils.getString(defaultEntry, texts[48], "");

            // Update defaultEntry from entry, so editor will show actual values
            if (propName.equals(texts[27]))
               defaultEntry.put(texts[40], AppUtils.getDouble(entry, labelKey, (Double) null));
            else if (propName.equals(texts[32]))
               defaultEntry.put(texts[20], AppUtils.getInteger(entry, labelKey, (Integer) null));
            else if (propName.equals(texts[44]))
               defaultEntry.put(texts[20], AppUtils.getString(entry, labelKey, null));
            else if (propName.equals(texts[18]))
               defaultEntry.put(texts[20], AppUtils.getBoolean(entry, labelKey, (Boolean) null));
            else if (propName.equals(texts[47]))
               defaultEntry.put(texts[20], AppUtils.getColor(entry, labelKey, (Color) null));

            rows[i].updating = true;
            rows[i].applySettings(defaultEntry);
            rows[i].updating = false;
         } catch (Exception e) {
            // a row that cannot be filled keeps its previous content
         }
      }
   }

   /**
    * Works on the entry at selectedIndex, not on the list's current selection; each row saves into
    * its descriptor, then the saved value is copied into the entry under the descriptor's label
    * key, converted by type.
    */
   public Vector applyRowValues(Vector entries) {
      Hashtable entry = (Hashtable) entries.get(selectedIndex);

      for (int     i = 0;    i < defaultEntries.size();    i++) {
         // Store the row's value in its descriptor, then copy it into the entry
         rows[i].saveSettings((Hashtable)defaultEntries.get(i));

         Hashtable defaultEntry = (Hashtable) defaultEntries.get(i);

         String propName = AppUtils.getString(defaultEntry, texts[26], "");
         String labelKey = AppUtils.getString(defaultEntry, texts[49], "");

         if (propName.equals(texts[43]))
            entry.put(labelKey, AppUtils.getDouble(defaultEntry, texts[20], (Double) null));
         else if (propName.equals(texts[45]))
            entry.put(labelKey, AppUtils.getInteger(defaultEntry, texts[20], (Integer) null));
         if (propName.equals(texts[16]))
            entry.put(labelKey, AppUtils.getString(defaultEntry, texts[20], null));
         if (propName.equals(texts[6]))
            entry.put(labelKey, AppUtils.getColor(defaultEntry, texts[20], (Color) null));
         if (propName.equals(texts[35]))
            entry.put(labelKey, AppUtils.getBoolean(defaultEntry, texts[20], (Boolean) null));
      }

      // The entry was already changed in place, so this stores the same object back, and the
      // returned Vector is the one passed in.
      entries.setElementAt(entry, selectedIndex);
      return entries;
   }

   private void resetDefaults() {
      // The new entries are also stored on the library, and names is read from the library again
      // so the list shows whatever names it now holds.
      entries = MaterialLibrary.createDefaults();
      owner.materialLibrary.entries = entries;
      names = owner.materialLibrary.names;

      updating = true;
      entryList.setListData(names);
      // Runs under updating, so the selection change does not write the old rows into the freshly
      // built entries; an empty names list makes get(0) throw.
      entryList.setSelectedValue(names.get(0), true);
      showSelectedEntry();
      updating = false;
   }

   private void addEntry() {
      MessageInputDialog messageInputDialog = new MessageInputDialog(owner, texts[64], 300, 120);
      messageInputDialog.showInput(texts[53], "");
      String name = null;
      // The name is taken only when okClicked is set, otherwise it stays null and nothing is
      // added.
      if (messageInputDialog.okClicked)
         name = messageInputDialog.getInput();

      if (name == null || name.equals(""))
         return;

      // don't add existing names
      if (names.contains(name))
         return;

      // A new entry starts with fixed numbers, a yellow colour and two true flags under keys from
      // texts.
      Hashtable entry = new Hashtable();
      entry.put(texts[49], name);

      entry.put(texts[19], 0.0);
      entry.put(texts[11], 0.5);
      entry.put(texts[30], 0.0);
      entry.put(texts[39], 2.65);

      entry.put(texts[28], 40.0);
      entry.put(texts[5], Color.YELLOW);

      entry.put(texts[22], true);
      entry.put(texts[23], true);

      // Name and entry are appended together so their indexes stay matched.
      names.add(name);
      entries.add(entry);
      // The programmatic selection below therefore skips onSelectionChanged; showSelectedEntry
      // refreshes the rows directly.
      updating = true;

      entryList.setListData(names);
      entryList.setSelectedValue(name, true);
      showSelectedEntry();
      updating = false;
   }

   private void removeEntry() {
      updating = true;

      selectedIndex = entryList.getSelectedIndex();
      // Removing from both vectors at the same index keeps them matched; a selection of -1 makes
      // remove throw.
      entries.remove(selectedIndex);
      names.remove(selectedIndex);

      entryList.setListData(names);

      // Selects the item before the removed one, clamped at 0: removing index 3 selects 2,
      // removing index 0 selects the item that moved up to 0.
      selectedIndex--;
      if (selectedIndex < 0)
         selectedIndex = 0;

      entryList.setSelectedIndex(selectedIndex);
      showSelectedEntry();

      updating = false;
   }

   /**
    * The order matters: the rows are written back under the old selectedIndex before it is
    * updated, or the old values would land in the newly selected entry.
    */
   void onSelectionChanged(ListSelectionEvent e) {
      if (updating)
         return;

      applyRowValues(entries);

      selectedIndex = entryList.getSelectedIndex();
      showSelectedEntry();
   }

   /**
    * Builds eight row descriptors in display order; the fourth is an empty Hashtable that gives a
    * blank spacer row.
    */
   private static Vector buildDefaultEntries() {
      Vector entries = new Vector();
      Hashtable entry;

      entry = new Hashtable();
      entry.put(texts[49], texts[0]);
      entry.put(texts[26], texts[43]);
      entry.put(texts[31], texts[57]);
      entry.put(texts[4], texts[58]);
      entry.put(texts[33], "");
      entry.put(texts[8], 3);
      entries.add(entry);

      entry = new Hashtable();
      entry.put(texts[49], texts[3]);
      entry.put(texts[26], texts[43]);
      entry.put(texts[12], texts[10]);
      entry.put(texts[21], texts[34]);
      entry.put(texts[13], "");
      entry.put(texts[60], 3);
      entries.add(entry);

      entry = new Hashtable();
      entry.put(texts[49], texts[29]);
      entry.put(texts[26], texts[43]);
      entry.put(texts[12], texts[10]);
      entry.put(texts[21], texts[14]);
      entry.put(texts[13], "");
      entry.put(texts[60], 3);
      entries.add(entry);

      // empty row
      entries.add(new Hashtable());

      entry = new Hashtable();
      entry.put(texts[49], texts[55]);
      entry.put(texts[26], texts[43]);
      entry.put(texts[12], texts[10]);
      entry.put(texts[21], texts[9]);
      entry.put(texts[13], texts[50]);
      entry.put(texts[60], 1);
      entries.add(entry);

      entry = new Hashtable();
      entry.put(texts[49], texts[25]);
      entry.put(texts[26], texts[43]);
      entry.put(texts[12], texts[10]);
      entry.put(texts[21], texts[52]);
      entry.put(texts[13], texts[42]);
      entry.put(texts[60], 2);
      entries.add(entry);

      entry = new Hashtable();
      entry.put(texts[49], texts[51]);
      entry.put(texts[26], texts[35]);
      entry.put(texts[12], texts[15]);
      entry.put(texts[21], texts[63]);
      entry.put(texts[13], "");
      entry.put(texts[38], true);
      entries.add(entry);

      entry = new Hashtable();
      entry.put(texts[49], texts[62]);
      entry.put(texts[26], texts[6]);
      entry.put(texts[12], texts[6]);
      entry.put(texts[21], texts[46]);
      entries.add(entry);

      return entries;
   }

   // Static accessors to the private handlers
   static void resetDefaultsOf(ListEditorDialog td) {
      td.resetDefaults();
   }

   static void addEntryOf(ListEditorDialog td) {
      td.addEntry();
   }

   static void removeEntryOf(ListEditorDialog td) {
      td.removeEntry();
   }

   /**
    * Every map key and every label in this class is read from this table by position.
    */
   private static final String[] texts;

   static {
      // texts is assigned before buildDefaultEntries runs, because that method reads texts;
      // reversing the two lines would give a NullPointerException.
      String[] decoded = new String[65];
      int count = decodeStrings(decoded, 0, "", 2, 58);
      // Starts at the index returned by the first call, so the second batch is appended after the
      // first.
      decodeStrings(decoded, count, "", 21, 27);
      texts = decoded;
      defaultEntries = buildDefaultEntries();
   }

   // Decodes length-prefixed, XOR-masked chunks of data into target, starting at index count
   private static int decodeStrings(String[] target, int count, String data, int firstLength, int mask) {
      int length = data.length();
      int chunkLength = firstLength;
      int pos = 0;
      while (true) {
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every seven characters, so equal characters at different positions
            // in a chunk are XORed with different values.
            switch (i % 7) {
               case 0:
                  key = 17;
                  break;
               case 1:
                  key = 116;
                  break;
               case 2:
                  key = 59;
                  break;
               case 3:
                  key = 40;
                  break;
               case 4:
                  key = 91;
                  break;
               case 5:
                  key = 60;
                  break;
               default:
                  key = 118;
                  break;
            }
            chars[i] = (char) (chars[i] ^ (mask ^ key));
         }
         target[count++] = new String(chars).intern();
         pos += chunkLength;
         // Stops once pos reaches the end of data; otherwise the next character gives the next
         // chunk length and is skipped.
         if (pos >= length)
            return count;
         chunkLength = data.charAt(pos);
         pos++;
      }
   }
}
