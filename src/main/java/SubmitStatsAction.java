/*
 * Builds a Hashtable from the first entries of the owner's exportSettings styles and modes plus a
 * fixed 30.00, and passes it to the owning SettingsDialog2's setValues.
 */
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;

class SubmitStatsAction extends AbstractAction {

    final SettingsDialog2 owner;
    private static final String[] labels;

    // Decodes the table keys; the first chunk is 12 chars long, each later chunk is preceded by its length
    static {
        String encoded = "";
        String[] decoded = new String[3];
        int count = 0;
        int length = encoded.length();
        int chunkLength = 12;
        int offset = -1;
        do {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0, charCount = chars.length; index < charCount; index++) {
                chars[index] ^= ((118 ^ 0) ^ (index % 7 == 0 ? 0xb : index % 7 == 1 ? 0x72 : index % 7 == 2 ? 0x47 : index % 7 == 3 ? 0x4e : index % 7 == 4 ? 0x3d : index % 7 == 5 ? 0x1 : 0x75));
            }
            decoded[count++] = new String(chars).intern();
            // With the 12-char first chunk at 0..11, offset moves to 12 and the next length is
            // read there; the next chunk then starts at 13.
            offset += chunkLength;
            if (offset < length) {
                chunkLength = encoded.charAt(offset);
            }
        } while (offset < length);
        labels = decoded;
    }

    SubmitStatsAction(SettingsDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Hashtable table = new Hashtable();
        // labels[1] keys the styles entry and labels[0] keys the modes entry, so the keys are not
        // used in index order. Hashtable rejects null, so a null first element throws
        // NullPointerException.
        table.put(labels[1], owner.owner.exportSettings.styles.firstElement());
        table.put(labels[0], owner.owner.exportSettings.modes.firstElement());
        // 30.00 is stored as a boxed Double.
        table.put(labels[2], 30.00);
        owner.setValues(table);
    }
}
