/*
 * Calls rotate on the owning SettingsPanel3 with one fixed command string each time the action
 * fires. The string is built once, at class load, by decode.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ViewSaveAction extends AbstractAction
{
  final SettingsPanel3 owner;

  ViewSaveAction(SettingsPanel3 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.rotate(command);
  }

  private static final String command = decode("");

  // Reverses the XOR masking applied to the stored text
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    int i = 0;
    do {
      int key;
      // The key cycles with the character's position modulo 7, so positions 0, 7 and 14 share a
      // key. Each key is XORed with 21 before it is applied.
      switch (i % 7) {
        case 0: key = 106; break;
        case 1: key = 58; break;
        case 2: key = 115; break;
        case 3: key = 90; break;
        case 4: key = 119; break;
        case 5: key = 101; break;
        default: key = 5; break;
      }
      chars[i] = (char) (chars[i] ^ (21 ^ key));
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }
}
