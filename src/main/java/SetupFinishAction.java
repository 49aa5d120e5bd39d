/*
 * Finishes the wizard by jumping state to its last step and refreshing the panels, then checking
 * whether the middle panel is valid. If it is valid, the action sets enabled and disposes the
 * wizard. If it is not, a message dialog is shown and the wizard stays open. The message titles
 * and texts come from labels, which are unpacked once at class load.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetupFinishAction extends AbstractAction
{
  final ImportWizardDialog owner;

  SetupFinishAction(ImportWizardDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    // The key is only tested for null below, after the frame message has been shown.
    String str = SignalSettings.getKey();
    // stateCount - 1 is the last step index, so Finish skips any steps in between before
    // refreshPanels runs.
    owner.state = (owner.stateCount - 1);
    owner.refreshPanels();
    if (!owner.middlePanel.valid) {
      // With a frame, labels[0] and labels[1] are used. A non-null key then returns at once, so
      // the parent-dialog message appears only when the key is null or there is no frame.
      if (owner.frame != null) {
        new MessageInputDialog(owner.frame, labels[0], 300, 90).showMessage(labels[1]);
        if (str != null)
          return;
      }
      if (owner.parentDialog != null)
        new MessageInputDialog(owner.parentDialog, labels[3], 300, 90).showMessage(labels[2]);
      // Every invalid path returns before enabled is set, so the wizard is not disposed.
      return;
    }
    owner.enabled = true; owner.dispose();
  }

  static final String[] labels;

  static {
    String[] parts = new String[4];
    // unpack returns the next free slot, so the second call appends after the first call's parts.
    // Together they must fit in the four entries.
    int count = unpack("", 12, 123, parts, 0);
    unpack("", 70, 77, parts, count);
    labels = parts;
  }

  // Splits the packed text into length-prefixed parts and unmasks each one
  private static int unpack(String packed, int partLength, int seed, String[] parts, int count) {
    // As in the other packed readers, index starts at -1 and rises by one before each read, so the
    // length character after a part is skipped.
    int index = -1;
    do {
      index++;
      parts[count++] = decode(packed.substring(index, index + partLength), seed);
      index += partLength;
      if (index < packed.length())
        partLength = packed.charAt(index);
    } while (index < packed.length());
    return count;
  }

  // Reverses the XOR masking applied to one part
  private static String decode(String text, int seed) {
    char[] chars = text.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 7) {
        case 0: key = 10; break;
        case 1: key = 33; break;
        case 2: key = 100; break;
        case 3: key = 20; break;
        case 4: key = 59; break;
        case 5: key = 111; break;
        default: key = 73; break;
      }
      // The seed passed to unpack is XORed into each cycling key, so the two calls in the static
      // block unmask with different masks.
      chars[i] = (char) (chars[i] ^ (seed ^ key));
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }
}
