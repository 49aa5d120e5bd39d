/*
 * Each time it fires, sends the owning PlaybackToolbar's handleCommand one fixed command string,
 * which is built once when the class loads and shared by every instance.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AlternateKeyedCommandAction extends AbstractAction {

    private static final String command;

    // Decodes the command string passed to the toolbar
    static {
        String encoded = "";
        char[] chars = encoded.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            // Each char is XORed with 16 and a key that repeats every seven positions, so
            // positions 1 and 8 use the same key.
            chars[index] ^= ((16 ^ 0) ^ (index % 7 == 0 ? 0x4b : index % 7 == 1 ? 0x7b : index % 7 == 2 ? 0x78 : index % 7 == 3 ? 0x74 : index % 7 == 4 ? 0x41 : index % 7 == 5 ? 0x2e : 0x6e));
        }
        command = new String(chars).intern();
    }

    final PlaybackToolbar owner;

    AlternateKeyedCommandAction(PlaybackToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.handleCommand(command);
    }
}
