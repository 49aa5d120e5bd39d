/*
 * Holds one set of plotting and export settings with defaults, and converts it to and from a
 * Hashtable keyed by strings from a table decoded once when the class loads. The constructor fills
 * two fixed choice lists, for modes and styles, and selects the first entry of each. load reads
 * each value through UiHelper, passing the current value or an empty table as the default. save
 * writes the values back, storing mode and style as list indexes rather than text.
 */
import java.util.Hashtable;
import java.util.Vector;

public class SettingsBook {
   private static final String[] STRINGS;

   static {
      // Strings are stored in two XOR-encoded blocks; every chunk after the first in a block is preceded by its length.
      String[] strings = new String[56];
      int count = 0;
      String[] blocks = {"", ""};
      // Length of the first chunk in each block, since every later length is read from the data
      // itself.
      int[] firstLengths = {12, 5};
      int[] seeds = {76, 23};
      // Each character is XORed with its block's seed combined with one of these seven masks,
      // picked by the character's position in its chunk modulo 7.
      int[] masks = {47, 24, 3, 123, 34, 35, 127};
      for (int block = 0; block < blocks.length; block++) {
         String data = blocks[block];
         int length = firstLengths[block];
         int pos = 0;
         while (true) {
            // Copies the current chunk so it can be decoded in place, which requires pos plus
            // length to stay within the block.
            char[] chars = data.substring(pos, pos + length).toCharArray();
            int index = 0;
            // The body runs once before the test, so every chunk needs at least one character.
            do {
               chars[index] = (char) (chars[index] ^ (seeds[block] ^ masks[index % 7]));
               index++;
            } while (index < chars.length);
            // Interning lets equal decoded strings share one instance.
            strings[count++] = new String(chars).intern();
            pos += length;
            // Reaching the block's end stops decoding it, and otherwise the next character is a
            // length prefix rather than data.
            if (pos >= data.length()) {
               break;
            }
            // The prefix character's numeric code becomes the next chunk's length, and pos then
            // steps past the prefix to the chunk itself.
            length = data.charAt(pos);
            pos++;
         }
      }
      STRINGS = strings;
   }

   /**
    * These defaults stay in effect until load, which passes each field's current value to UiHelper
    * as the fallback.
    */
   public double stepSize = 10.0;
   public int stepCount = 5;
   public double offset = 0.0;
   public double range = 120.0;
   public double lowerLimit = 10.0;
   public double upperLimit = 20.0;
   public boolean enabled = true;
   public int resolution = 24;
   public int precision = 3;
   public int startIndex = 0;
   public int endIndex = 0;
   public boolean visible = true;
   public int fontSize = 9;
   /**
    * modes and styles are the choice lists filled by the constructor, and mode and style hold the
    * chosen entry, which save turns back into its index.
    */
   public Vector modes;
   public String mode;
   public Vector styles;
   public String style;
   public double threshold = 30.0;
   /**
    * Seven nested tables that load replaces from the input, defaulting to a new empty table, and
    * that save puts into its result by reference.
    */
   public Hashtable firstTable = new Hashtable();
   public Hashtable secondTable = new Hashtable();
   public Hashtable thirdTable = new Hashtable();
   public Hashtable fourthTable = new Hashtable();
   public Hashtable fifthTable = new Hashtable();
   public Hashtable sixthTable = new Hashtable();
   public Hashtable seventhTable = new Hashtable();


   public SettingsBook() {
      new Hashtable();
      this.modes = new Vector();
      this.modes.add(STRINGS[5]);
      this.modes.add(STRINGS[43]);
      this.modes.add(STRINGS[30]);
      this.modes.add(STRINGS[0]);
      // The selection starts on the first of the four modes added above.
      this.mode = (String)this.modes.firstElement();
      this.styles = new Vector();
      this.styles.add(STRINGS[38]);
      this.styles.add(STRINGS[11]);
      this.styles.add(STRINGS[10]);
      this.styles.add(STRINGS[35]);
      this.styles.add(STRINGS[45]);
      this.styles.add(STRINGS[23]);
      PreferencesDialog.getFlags();
      // The selection starts on the first of the six styles.
      this.style = (String)this.styles.firstElement();
      if(UiHelper.getInstances() == null) {
         PreferencesDialog.setFlags(new int[5]);
      }

   }

   /**
    * Reads every setting from table, with mode and style given as indexes into the choice lists.
    */
   public void load(Hashtable table) {
      int[] flags = PreferencesDialog.getFlags();
      int modeIndex = UiHelper.getInteger(table, STRINGS[7], Integer.valueOf(0));
      int styleIndex = UiHelper.getInteger(table, STRINGS[40], Integer.valueOf(0));

      // Vector.get throws for a negative or too-large index, and the first entry is then used
      // instead, so a bad index never leaves mode unset.
      try {
         this.mode = (String)this.modes.get(modeIndex);
      } catch (Exception e) {
         this.mode = (String)this.modes.firstElement();
      }

      try {
         this.style = (String)this.styles.get(styleIndex);
      } catch (Exception e) {
         this.style = (String)this.styles.firstElement();
      }

      // Each number and flag read passes the field's current value as its default.
      this.threshold = UiHelper.getDouble(table, STRINGS[41], Double.valueOf(this.threshold));
      this.stepSize = UiHelper.getDouble(table, STRINGS[22], Double.valueOf(this.stepSize));
      this.stepCount = UiHelper.getInteger(table, STRINGS[13], Integer.valueOf(this.stepCount));
      this.offset = UiHelper.getDouble(table, STRINGS[8], Double.valueOf(this.offset));
      this.range = UiHelper.getDouble(table, STRINGS[47], Double.valueOf(this.range));
      this.resolution = UiHelper.getInteger(table, STRINGS[50], Integer.valueOf(this.resolution));
      this.precision = UiHelper.getInteger(table, STRINGS[46], Integer.valueOf(this.precision));
      this.startIndex = UiHelper.getInteger(table, STRINGS[18], Integer.valueOf(this.startIndex));
      this.endIndex = UiHelper.getInteger(table, STRINGS[1], Integer.valueOf(this.endIndex));
      this.visible = UiHelper.getBoolean(table, STRINGS[42], Boolean.valueOf(this.visible));
      this.fontSize = UiHelper.getInteger(table, STRINGS[32], Integer.valueOf(this.fontSize));
      this.lowerLimit = UiHelper.getDouble(table, STRINGS[9], Double.valueOf(this.lowerLimit));
      this.upperLimit = UiHelper.getDouble(table, STRINGS[52], Double.valueOf(this.upperLimit));
      this.enabled = UiHelper.getBoolean(table, STRINGS[12], Boolean.valueOf(this.enabled));
      // When UiHelper falls back to the default, the previous nested table is dropped for a fresh
      // empty one.
      this.firstTable = UiHelper.getHashtable(table, STRINGS[27], new Hashtable());
      this.secondTable = UiHelper.getHashtable(table, STRINGS[54], new Hashtable());
      this.thirdTable = UiHelper.getHashtable(table, STRINGS[16], new Hashtable());
      this.fourthTable = UiHelper.getHashtable(table, STRINGS[14], new Hashtable());
      this.fifthTable = UiHelper.getHashtable(table, STRINGS[28], new Hashtable());
      this.sixthTable = UiHelper.getHashtable(table, STRINGS[39], new Hashtable());
      this.seventhTable = UiHelper.getHashtable(table, STRINGS[15], new Hashtable());
      if(flags != null) {
         UiHelper.setInstances(new UiHelper[5]);
      }

   }

   /**
    * Builds a new table on each call. Mode and style are written as their position in the lists,
    * so the third style added in the constructor is saved as 2, and Vector.indexOf gives -1 for a
    * value not in its list.
    */
   public Hashtable save() {
      Hashtable table = new Hashtable();
      table.put(STRINGS[4], Integer.valueOf(this.modes.indexOf(this.mode)));
      table.put(STRINGS[49], Integer.valueOf(this.styles.indexOf(this.style)));
      table.put(STRINGS[24], Double.valueOf(this.threshold));
      table.put(STRINGS[44], Double.valueOf(this.stepSize));
      table.put(STRINGS[6], Integer.valueOf(this.stepCount));
      table.put(STRINGS[37], Double.valueOf(this.offset));
      table.put(STRINGS[19], Double.valueOf(this.range));
      table.put(STRINGS[25], Double.valueOf(this.lowerLimit));
      table.put(STRINGS[55], Double.valueOf(this.upperLimit));
      table.put(STRINGS[33], Boolean.valueOf(this.enabled));
      table.put(STRINGS[21], Integer.valueOf(this.resolution));
      table.put(STRINGS[2], Integer.valueOf(this.precision));
      table.put(STRINGS[3], Integer.valueOf(this.startIndex));
      table.put(STRINGS[34], Integer.valueOf(this.endIndex));
      table.put(STRINGS[53], Boolean.valueOf(this.visible));
      table.put(STRINGS[31], Integer.valueOf(this.fontSize));
      // These tables are stored by reference, so later changes to the fields' tables also show in
      // the returned table.
      table.put(STRINGS[36], this.firstTable);
      table.put(STRINGS[48], this.secondTable);
      table.put(STRINGS[29], this.thirdTable);
      table.put(STRINGS[26], this.fourthTable);
      table.put(STRINGS[20], this.fifthTable);
      table.put(STRINGS[17], this.sixthTable);
      table.put(STRINGS[51], this.seventhTable);
      return table;
   }

}
