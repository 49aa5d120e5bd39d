import java.util.Hashtable;

public class CalculationSettings {

    public Hashtable pressureTable = new Hashtable();
    public Hashtable temperatureTable = new Hashtable();
    public Hashtable gravityTable = new Hashtable();
    public Hashtable ratioTable = new Hashtable();
    public Hashtable depthTable = new Hashtable();
    public Hashtable rateTable = new Hashtable();
    public double baseValue = 0;
    public double stepSize = 2;
    public int count = 26;

    static private boolean valid;

    private static final String[] KEYS;

    static {
        setValid(false);
        String[] keys = new String[18];
        int index = unpack("", '\u000b', 76, keys, 0);
        unpack("", '\u000b', 116, keys, index);
        KEYS = keys;
    }

    public double totalRange() {
        return baseValue + stepSize * (count - 1);
    }

    public void load(Hashtable h) {
        pressureTable = UiHelper.getHashtable(h, KEYS[6], new Hashtable());
        temperatureTable = UiHelper.getHashtable(h, KEYS[12], new Hashtable());
        gravityTable = UiHelper.getHashtable(h, KEYS[7], new Hashtable());
        ratioTable = UiHelper.getHashtable(h, KEYS[4], new Hashtable());
        depthTable = UiHelper.getHashtable(h, KEYS[17], new Hashtable());
        rateTable = UiHelper.getHashtable(h, KEYS[16], new Hashtable());

        baseValue = UiHelper.getDouble(h, KEYS[14], 0.0);
        boolean notValid = isNotValid();
        stepSize = UiHelper.getDouble(h, KEYS[8], 2.0);
        count = UiHelper.getInteger(h, KEYS[1], 26);

        if (UiHelper.getInstances() == null) {
            setValid(!notValid);
        }
    }

    public Hashtable save() {
        Hashtable h = new Hashtable();
        h.put(KEYS[5], pressureTable);
        h.put(KEYS[10], temperatureTable);
        h.put(KEYS[3], gravityTable);
        h.put(KEYS[0], ratioTable);
        h.put(KEYS[15], depthTable);
        h.put(KEYS[2], rateTable);
        h.put(KEYS[11], baseValue);
        h.put(KEYS[13], stepSize);
        h.put(KEYS[9], count);

        return h;
    }

    static public void setValid(boolean isValid) {
        valid = isValid;
    }

    static public boolean isValid() {
        return valid;
    }

    static public boolean isNotValid() {
        if (CalculationSettings.isValid() == false) {
            return true;
        }
        return false;
    }

    /**
     * Splits a packed text into its length-prefixed parts and decodes each into the target array.
     */
    private static int unpack(String packed, int firstLength, int seed, String[] target, int index) {
        int length = firstLength;
        int position = 0;
        while (true) {
            target[index++] = decode(packed.substring(position, position + length), seed);
            position += length;
            if (position >= packed.length()) {
                return index;
            }
            length = packed.charAt(position);
            position++;
        }
    }

    private static String decode(String part, int seed) {
        char[] chars = part.toCharArray();
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ (seed ^ keyAt(i)));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position % 7) {
            case 0:
                return 45;
            case 1:
                return 65;
            case 2:
                return 70;
            case 3:
                return 37;
            case 4:
                return 78;
            case 5:
                return 2;
            default:
                return 16;
        }
    }
}
