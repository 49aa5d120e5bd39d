/*
 * Passes one fixed command string to the owning ControlPanel through the static forwardAdjustCount
 * helper each time the action fires. The string is built once, when the class loads.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommandStringAction extends AbstractAction
{
  final ControlPanel owner;

  CommandStringAction(ControlPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ControlPanel.forwardAdjustCount(owner, command);
  }

  private static final String command = decode("");

  // Reverses the XOR masking applied to the stored text
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    int i = 0;
    do {
      int key;
      // The key cycles with the character's position modulo 7, so positions 0, 7 and 14 share a
      // key. Each key is XORed with 90 before it is applied.
      switch (i % 7) {
        case 0: key = 117; break;
        case 1: key = 98; break;
        case 2: key = 6; break;
        case 3: key = 122; break;
        case 4: key = 124; break;
        case 5: key = 15; break;
        default: key = 117; break;
      }
      chars[i] = (char) (chars[i] ^ (90 ^ key));
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }
}
