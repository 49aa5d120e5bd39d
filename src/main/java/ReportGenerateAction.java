/*
 * Fills the owning ValueEditDialog with a fixed set of three values through loadValues. The three
 * keys are unpacked once at class load from a single packed string and kept in keys, indexed 0 to
 * 2.
 */
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;

class ReportGenerateAction extends AbstractAction
{
  final ValueEditDialog owner;

  ReportGenerateAction(ValueEditDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    Hashtable hashtable = new Hashtable();
    // Autoboxing makes the first two values Double and the third an Integer, so the table mixes
    // value types.
    hashtable.put(keys[0], 0.0D);
    hashtable.put(keys[1], 2.0D);
    hashtable.put(keys[2], 26);
    owner.loadValues(hashtable);
  }

  private static final String[] keys;

  static {
    String packed = "";
    // parts has room for exactly three entries, matching the three keys read in actionPerformed.
    String[] parts = new String[3];
    int count = 0;
    // The first part's length is given here rather than stored in the text. Each later length is
    // the character that follows the part before it.
    int partLength = 8;
    int index = -1;
    // the packed text holds length-prefixed parts
    do {
      // index starts at -1 and rises by one before each read, which steps over the length
      // character. For example, the first part spans 0 to 7, index then becomes 8, its length is
      // read at 8, and the next part starts at 9.
      index++;
      parts[count++] = decode(packed.substring(index, index + partLength));
      index += partLength;
      if (index < packed.length())
        partLength = packed.charAt(index);
    } while (index < packed.length());
    keys = parts;
  }

  // Reverses the XOR masking applied to one part
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    int i = 0;
    do {
      int key;
      // The key cycles with the character's position modulo 7 and is XORed with 74 before it is
      // applied.
      switch (i % 7) {
        case 0: key = 50; break;
        case 1: key = 56; break;
        case 2: key = 126; break;
        case 3: key = 35; break;
        case 4: key = 78; break;
        case 5: key = 79; break;
        default: key = 58; break;
      }
      chars[i] = (char) (chars[i] ^ (74 ^ key));
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }
}
