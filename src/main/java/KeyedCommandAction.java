/*
 * Each time it fires, passes the owning PlaybackToolbar's handleCommand a fixed command string
 * that is built once at class load and shared by all instances.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class KeyedCommandAction extends AbstractAction {

    private static final String command;

    // Decodes the command string passed to the toolbar
    static {
        String encoded = "";
        char[] chars = encoded.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            // Each char is XORed with 22 and a key that repeats every seven positions, so
            // positions 0, 7 and 14 share one key value.
            chars[index] ^= ((22 ^ 0) ^ (index % 7 == 0 ? 0x79 : index % 7 == 1 ? 0x24 : index % 7 == 2 ? 0x7d : index % 7 == 3 ? 0x26 : index % 7 == 4 ? 0x61 : index % 7 == 5 ? 0x34 : 0x14));
        }
        command = new String(chars).intern();
    }

    final PlaybackToolbar owner;

    KeyedCommandAction(PlaybackToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.handleCommand(command);
    }
}
