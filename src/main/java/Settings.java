/*
 * Holds one settings record: fixed label and group name lists, two numeric tunables, a version
 * number and seven Hashtables, with load filling the fields from a stored Hashtable and save
 * building a new one from them. Every key name comes from the keyNames table built in the static
 * block. A static mode value, set to 0 in that block, is shared by all instances and changed by
 * the constructor whenever AppUtils.getIntBuffer() returns non-null.
 */
import java.util.Hashtable;

public class Settings {
    public String[] labels;
    public double scale;
    public double limit;
    public String[][] groups;
    public int version;
    public Hashtable entries;
    public Hashtable links;
    public Hashtable tags;
    public Hashtable attributes;
    public Hashtable aliases;
    public Hashtable refs;
    public Hashtable overrides;
    private static int mode;
    private static final String[] keyNames;

    // Unpacks the key table: each chunk is preceded by its length and xor-masked.
    static {
        // Sized for every key referenced below; indices 0 through 42 are used.
        final String[] array = new String[43];
        int index = 0;
        // Puts the shared mode at 0 before any instance exists, which makes the first
        // defaultOffset() call return 89.
        setMode(0);
        String packed = "";
        int chunkLength = 23;
        int key = 105;
        for (int phase = 0; phase < 2; phase++) {
            int pos = 0;
            while (true) {
                final char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
                int j = 0;
                do {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 32;
                            break;
                        case 1:
                            mask = 52;
                            break;
                        case 2:
                            mask = 12;
                            break;
                        case 3:
                            mask = 34;
                            break;
                        case 4:
                            mask = 86;
                            break;
                        case 5:
                            mask = 49;
                            break;
                        default:
                            mask = 92;
                            break;
                    }
                    // Each char is xored with the phase key combined with a mask that cycles
                    // through seven values by position.
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                    j++;
                } while (j < chars.length);
                array[index++] = new String(chars).intern();
                pos += chunkLength;
                if (pos >= packed.length()) {
                    break;
                }
                // The first chunk of each phase uses the fixed length set beforehand; every later
                // chunk's length is read from the char just before it.
                chunkLength = packed.charAt(pos);
                pos++;
            }
            packed = "";
            chunkLength = 12;
            key = 84;
        }
        keyNames = array;
    }

    public Settings() {
        this.labels = new String[] { Settings.keyNames[34], Settings.keyNames[24], Settings.keyNames[0], Settings.keyNames[11] };
        this.scale = 0.25;
        this.limit = 35.0;
        this.groups = new String[][] { { Settings.keyNames[14], Settings.keyNames[29], Settings.keyNames[4], Settings.keyNames[35], Settings.keyNames[13] }, { Settings.keyNames[20], Settings.keyNames[15], Settings.keyNames[37], Settings.keyNames[32] }, { Settings.keyNames[16], Settings.keyNames[39], Settings.keyNames[7], Settings.keyNames[1] }, { Settings.keyNames[33], Settings.keyNames[3], Settings.keyNames[26], Settings.keyNames[31], Settings.keyNames[6], Settings.keyNames[12] } };
        this.version = 0;
        this.entries = new Hashtable();
        // Read before setMode below, so it sees the mode left by the static block or an earlier
        // instance: from mode 0 it returns 89 and mode becomes 90, and a later instance then reads
        // 0 and sets mode to 1.
        final int defaultOffset = defaultOffset();
        this.links = new Hashtable();
        this.tags = new Hashtable();
        this.attributes = new Hashtable();
        this.aliases = new Hashtable();
        this.refs = new Hashtable();
        this.overrides = new Hashtable();
        if (AppUtils.getIntBuffer() != null) {
            setMode(defaultOffset + 1);
        }
    }

    public void load(final Hashtable stored) {
        // Each getter is passed a fallback: 0 for version and a new empty Hashtable for each
        // table.
        this.version = AppUtils.getInteger(stored, Settings.keyNames[28], Integer.valueOf(0));
        this.entries = AppUtils.getHashtable(stored, Settings.keyNames[21], new Hashtable());
        this.links = AppUtils.getHashtable(stored, Settings.keyNames[17], new Hashtable());
        this.tags = AppUtils.getHashtable(stored, Settings.keyNames[23], new Hashtable());
        this.attributes = AppUtils.getHashtable(stored, Settings.keyNames[42], new Hashtable());
        this.aliases = AppUtils.getHashtable(stored, Settings.keyNames[36], new Hashtable());
        this.refs = AppUtils.getHashtable(stored, Settings.keyNames[9], new Hashtable());
        this.overrides = AppUtils.getHashtable(stored, Settings.keyNames[10], new Hashtable());
        // scale and limit are given their current values as fallback, so on a fresh instance those
        // are 0.25 and 35.0.
        this.scale = AppUtils.getDouble(stored, Settings.keyNames[30], Double.valueOf(this.scale));
        this.limit = AppUtils.getDouble(stored, Settings.keyNames[18], Double.valueOf(this.limit));
    }

    public Hashtable save() {
        // The tables are put by reference, so the returned Hashtable shares them with this object;
        // Hashtable rejects null values, so save throws NullPointerException if any table field
        // has been set to null.
        final Hashtable<String, Object> saved = new Hashtable<String, Object>();
        saved.put(Settings.keyNames[41], this.version);
        saved.put(Settings.keyNames[19], this.entries);
        saved.put(Settings.keyNames[25], this.links);
        saved.put(Settings.keyNames[22], this.tags);
        saved.put(Settings.keyNames[38], this.attributes);
        saved.put(Settings.keyNames[8], this.aliases);
        saved.put(Settings.keyNames[40], this.refs);
        saved.put(Settings.keyNames[5], this.overrides);
        saved.put(Settings.keyNames[2], this.scale);
        saved.put(Settings.keyNames[27], this.limit);
        return saved;
    }

    public static void setMode(final int mode) {
        Settings.mode = mode;
    }

    public static int getMode() {
        return Settings.mode;
    }

    public static int defaultOffset() {
        if (getMode() == 0) {
            return 89;
        }
        return 0;
    }
}
