/*
 * Fills a Hashtable with three fixed default values under keys built once at class load, and
 * passes it to the owning ValueEditDialog's loadValues while the dialog stays open.
 */
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;

class SubmitDefaultsAction extends AbstractAction {

    final ValueEditDialog owner;
    private static final String[] labels;

    // Decodes the table keys; the first chunk is 8 chars long, each later chunk is preceded by its length
    static {
        String encoded = "";
        String[] decoded = new String[3];
        int count = 0;
        int length = encoded.length();
        int chunkLength = 8;
        int offset = -1;
        do {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0, charCount = chars.length; index < charCount; index++) {
                // The key cycle restarts with each chunk because index starts again at zero for
                // every chunk.
                chars[index] ^= ((31 ^ 0) ^ (index % 7 == 0 ? 0x7 : index % 7 == 1 ? 0xf : index % 7 == 2 ? 0x17 : index % 7 == 3 ? 0x62 : index % 7 == 4 ? 0x19 : index % 7 == 5 ? 0x74 : 0x16));
            }
            decoded[count++] = new String(chars).intern();
            // After an 8-char chunk at 0..7, offset is 8, so the next length is read there; the
            // increment at the loop top then starts the next chunk at 9. The decoded array has
            // room for exactly three chunks.
            offset += chunkLength;
            if (offset < length) {
                chunkLength = encoded.charAt(offset);
            }
        } while (offset < length);
        labels = decoded;
    }

    SubmitDefaultsAction(ValueEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Hashtable table = new Hashtable();
        table.put(labels[0], 0.00);
        table.put(labels[1], 2.00);
        // 0.00 and 2.00 are boxed as Double and 26 as Integer, and the raw Hashtable keeps those
        // types.
        table.put(labels[2], 26);
        owner.loadValues(table);
    }
}
