/*
 * Holds application-wide settings in static fields, plus a keyed cache of settings tables. The
 * static initializer first decodes a table of strings. It then fills labels, locale names, key
 * names, a date format and folders read from system properties, and copies colors from
 * ColorPalette. The cache is built by putCache, shrunk by removeCache, listed by getCacheValues
 * and written or deleted by saveCache; the config methods at the end only delegate to these.
 * nearestPaletteIndex maps any color to the closest ColorPalette entry.
 */
import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Vector;

public class AppConfig {
    /**
     * Decoded string table; fixed indices into it supply the labels, keys and patterns set below,
     * and putCache reads index 30.
     */
    private static final String strings[];
    static {
        // Two packed blocks of length-prefixed chunks, the first decoded with key 48, the second with key 113
        String parts[] = new String[34];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Starts at -1 because each pass increments pos before slicing. After a chunk, pos lands
        // on the next length character and the increment steps over it. With a first length of 9,
        // the chunk spans 0 to 8, its length char sits at 9, and the next chunk begins at 10.
        int pos = -1;
        // The chunk length is held as a character code, a tab being 9; later lengths come from the
        // packed text itself.
        char chunkLength = '\t';
        int key = 48;
        boolean secondBlock = false;
        while (true) {
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            char chars[] = chunk.toCharArray();
            int charCount = chars.length;
            for (int index = 0; charCount > index; index++) {
                char ch = chars[index];
                int mask;
                // The mask cycles with period 7 over the position in the chunk, so index 8 reuses
                // the mask of index 1, which is 43. XOR with mask and block key undoes itself when
                // applied twice.
                switch (index % 7) {
                case 0: // '\0'
                    mask = 99;
                    break;

                case 1: // '\001'
                    mask = 43;
                    break;

                case 2: // '\002'
                    mask = 4;
                    break;

                case 3: // '\003'
                    mask = 65;
                    break;

                case 4: // '\004'
                    mask = 29;
                    break;

                case 5: // '\005'
                    mask = 39;
                    break;

                default:
                    mask = 126;
                    break;
                }
                chars[index] = (char) (ch ^ mask ^ key);
            }

            parts[count++] = new String(chars).intern();
            pos += chunkLength;
            // More text remains, so the character at pos gives the next chunk's length.
            if (packedLength > pos) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // The end of the first block switches to the second block, with key 113 and a first
            // length of 44 (a comma); the end of the second block leaves the loop.
            if (secondBlock)
                break;
            packed = "";
            packedLength = "".length();
            chunkLength = ',';
            pos = -1;
            key = 113;
            secondBlock = true;
        }
        // From here on, fields are set from fixed table indices.
        strings = parts;
        String table[] = strings;
        title = table[20];
        subtitle = table[25];
        dateSuffix = table[8];
        versionLabel = table[32];
        homeLabel = table[24];
        colorIndex = 1;
        cacheFileName = table[33];
        cache = null;
        localeNames = (new String[] {
            table[11], table[15], table[9]
        });
        String userHomeKey = table[27];
        // Property keys come from the table; a property that is not set leaves the field null.
        userHome = System.getProperty(userHomeKey);
        dateFormat = new SimpleDateFormat(table[5]);
        unsavedChanges = false;
        minValue = -999.99899999999997D;
        maxValue = 0.5D;
        defaultColor = ColorPalette.baseColor;
        highlightColor = ColorPalette.accentColor;
        selectionColor = ColorPalette.markColor;
        emptyText = "";
        sessionId = table[26];
        keyNames = (new String[] {
            table[13], table[4], table[2], table[23], table[6], table[14], table[29], table[10],
            table[19], table[7], table[17], table[18], table[21], table[12], table[3],
            table[0], table[31], table[28], table[1]
        });
        String workFolderKey = table[16];
        workFolder = System.getProperty(workFolderKey);
        String javaHomeKey = table[22];
        javaHome = System.getProperty(javaHomeKey);
        exportFolder = System.getProperty(javaHomeKey);
        classPath = System.getProperty(javaHomeKey);
    }

    /**
     * Returns the index of the palette color with the smallest sum of absolute red, green and blue
     * differences. For (10, 20, 30) against an entry (12, 18, 30), the distance is 2 + 2 + 0 = 4.
     * The strict less-than keeps the first of equal distances.
     */
    public static int nearestPaletteIndex(Color color) {
        int best = 0;
        int flag = MainMenuBar.getFlag();
        // Starts at Double.MAX_VALUE so the first entry always becomes the initial best, since no
        // RGB distance exceeds 765.
        double bestDistance = 1.7976931348623157E+308D;
        int red = color.getRed();
        int green = color.getGreen();
        int blue = color.getBlue();
        for (int index = 0; flag != 0 || index < ColorPalette.colors.length; index++) {
            int paletteRed = ColorPalette.colors[index].getRed();
            int paletteGreen = ColorPalette.colors[index].getGreen();
            int paletteBlue = ColorPalette.colors[index].getBlue();
            double distance = Math.abs(paletteRed - red) + Math.abs(paletteGreen - green) + Math.abs(paletteBlue - blue);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = index;
            }
        }

        return best;
    }

    public static boolean isCacheLoaded() {
        return cache != null;
    }

    /**
     * Returns null, not an empty vector, when no cache exists; otherwise the cache goes through
     * UiHelper.keysToVector and then UiHelper.sortedCopy.
     */
    public static Vector getCacheValues() {
        if (!isCacheLoaded())
            return null;
        Vector vector = UiHelper.keysToVector(cache);
        return UiHelper.sortedCopy(vector);
    }

    /**
     * Creates the cache on first use and files the table under the value UiHelper.getString
     * returns for the key strings[30], with "" passed as the default. A later table with the same
     * key replaces the earlier one.
     */
    public static void putCache(Hashtable hashtable) {
        if (cache == null)
            cache = new Hashtable();
        String key = UiHelper.getString(hashtable, strings[30], "");
        cache.put(key, hashtable);
    }

    public static void removeCache(String key) {
        if (cache == null)
            return;
        cache.remove(key);
        // An emptied cache is set back to null, so isCacheLoaded turns false and saveCache deletes
        // the file instead of writing it.
        if (cache.size() == 0)
            cache = null;
    }

    /**
     * Mirrors the cache to cacheFileName inside cacheDir. With no entries the file is deleted;
     * otherwise the table is written through LegacyDataIO.writeHashtable. An exception while
     * writing is swallowed, so callers get no sign of failure.
     */
    public static void saveCache() {
        File file;
        if (cache == null || cache.size() == 0) {
            file = new File((new StringBuilder()).append(UiHelper.withTrailingSeparator(cacheDir)).append(cacheFileName).toString());
            try {
                file.delete();
                return;
            } catch (Exception ignored) { }
        }
        try {
            FileWriter writer = new FileWriter((new StringBuilder()).append(UiHelper.withTrailingSeparator(cacheDir)).append(cacheFileName).toString());
            BufferedWriter bufferedWriter = new BufferedWriter(writer);
            LegacyDataIO.writeHashtable(bufferedWriter, cache);
            bufferedWriter.close();
        } catch (Exception ignored) {
            return;
        }
    }

    public static String title;
    public static String subtitle;
    public static String dateSuffix;
    public static String versionLabel;
    public static String homeLabel;
    public static String hostLabel;
    public static String portLabel;
    public static int colorIndex;
    public static LicenseChecker preferences;
    public static String cacheFileName;
    /**
     * Null whenever no entry is stored, since removeCache never leaves it empty; isCacheLoaded
     * tests exactly this.
     */
    public static Hashtable cache;
    public static String localeNames[];
    public static Vector history;
    public static String userHome;
    public static String osName;
    public static String javaVersion;
    public static String tempDir;
    public static String cacheDir;
    public static SimpleDateFormat dateFormat;
    public static Icons icons;
    public static Hashtable resources;
    public static boolean unsavedChanges;
    public static double minValue;
    public static double maxValue;
    public static Color defaultColor;
    public static Color highlightColor;
    public static Color selectionColor;
    public static String footerText;
    public static Vector recentFiles;
    public static File configFile;
    public static String emptyText;
    public static String sessionId;
    public static String keyNames[];
    public static String workFolder;
    public static String currentFile;
    public static String javaHome;
    public static String exportFolder;
    public static String classPath;
    /**
     * Static initializers run in text order, so these four read values the static block has
     * already set: missingValue becomes about -999.999, and the mode colors copy the highlight,
     * default and selection colors. Read before that block ran, they would get 0.0 and null.
     */
    public static double missingValue = minValue;
    public static Color firstModeColor = highlightColor;
    public static Color secondModeColor = defaultColor;
    public static Color thirdModeColor = selectionColor;

    /**
     * Same result as getCacheValues, including null when nothing is cached.
     */
    public static Vector getConfigNames() {
        return getCacheValues();
    }

    public static void addConfig(Hashtable hashtable) {
        putCache(hashtable);
    }

    public static void removeConfig(String key) {
        removeCache(key);
    }

    public static void save() {
        saveCache();
    }
}
