/*
 * Static helpers for a Swing UI: typed reads from untyped Hashtable settings with fallback
 * defaults, recursive copying of nested Hashtable and Vector trees, numeric checks and formatting,
 * and placement of dialogs and file choosers. Many methods look up class names, keys, patterns and
 * labels by index in a private string table that the static block fills when the class loads, so
 * those methods rely on that initializer having run. deepCopy, copyVector and copyHashtable call
 * one another to walk nested values. The three centering methods route their point through
 * clampToScreen, which falls back to centerOnScreen.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class UiHelper {

    /**
     * Paired by index with replacementValues and filled by the static block; applyReplacements
     * reads both arrays in step, so replacementValues must be at least as long as this array.
     */
    public static String[] replacements;
    public static String[] replacementValues;
    public static String[] defaultValues;

    /**
     * Replacements run one after another in index order, so each later pair sees the text already
     * changed by the earlier pairs. Null and empty input are returned as they are.
     */
    public static String applyReplacements(String s) {
        if (s == null || s.equals("")) return s;
        for (int i = 0; i < replacements.length; i++) {
            s = s.replace(replacements[i], replacementValues[i]);
        }
        return s;
    }

    public static Dimension getScreenSize2() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * Integer division truncates toward zero, so partial days are dropped: 36 hours ahead gives 1,
     * 12 hours behind gives 0, and 36 hours behind gives -1.
     */
    public static long daysUntil(Date date) {
        Date now = new Date();
        long diffMillis = date.getTime() - now.getTime();
        long diffDays = diffMillis / (24L * 60 * 60 * 1000);
        return diffDays;
    }

    /**
     * Hashtable rejects null values, so a null s2 makes put throw and the handler removes any
     * existing entry for s1; in effect, storing null clears the key.
     */
    public static void putString(Hashtable ht, String s1, String s2) {
        try {
            ht.put(s1, s2);
        } catch (Exception ex) {
            ht.remove(s1);
        }
    }

    /**
     * A missing key, a null table (NullPointerException) or a value of another type
     * (ClassCastException) all yield def. The getters below follow the same pattern for their own
     * types.
     */
    public static Double getDouble(Hashtable ht, String key, Double def) {
        try {
            Double d = (Double) ht.get(key);
            if (d != null) return d; else return def;
        } catch (Exception ex) {
            return def;
        }
    }

    public static Boolean getBoolean(Hashtable ht, String key, Boolean def) {
        try {
            Boolean b = (Boolean) ht.get(key);
            if (b != null) return b; else return def;
        } catch (Exception ex) {
            return def;
        }
    }

    public static Integer getInteger(Hashtable ht, String key, Integer def) {
        try {
            Integer i = (Integer) ht.get(key);
            if (i != null) return i; else return def;
        } catch (Exception ex) {
            return def;
        }
    }

    public static String getString(Hashtable ht, String key, String def) {
        try {
            String s = (String) ht.get(key);
            if (s != null) return s; else return def;
        } catch (Exception ex) {
            return def;
        }
    }

    public static Hashtable getHashtable(Hashtable table, String key, Hashtable def) {
        try {
            Hashtable h = (Hashtable) table.get(key);
            if (h != null) return h; else return def;
        } catch (Exception ex) {
            return def;
        }
    }

    public static Vector getVector(Hashtable table, String key, Vector def) {
        try {
            Vector v = (Vector) table.get(key);
            if (v != null) return v; else return def;
        } catch (Exception ex) {
            return def;
        }
    }

    /**
     * The stored string is split with an empty pattern, and its first three pieces are parsed as
     * floats for red, green and blue.
     */
    public static java.awt.Color getColor(Hashtable ht, String s, java.awt.Color def) {
        try {
            if (ht == null) return def;
            String s2 = (String) ht.get(s);
            if (s2 == null) return def;
            String[] a2 = s2.split("");
            float r = Float.valueOf(a2[0]), g = Float.valueOf(a2[1]), b = Float.valueOf(a2[2]);
            // Each component is clamped to 0..1 because the float Color constructor rejects values
            // outside that range; for example, 1.5 becomes 1 and -0.2 becomes 0.
            if (r > 1.0f) r = 1;
            if (r < 0.0f) r = 0.0f;
            if (g > 1.0f) g = 1;
            if (g < 0.0f) g = 0.0f;
            if (b > 1.0f) b = 1;
            if (b < 0.0f) b = 0.0f;
            return new java.awt.Color(r, g, b);
        } catch (Exception ex) {
            // the value may already be stored as a Color
            java.awt.Color c = (java.awt.Color) ht.get(s);
            if (c != null) return c;
        }
        return def;
    }

    /**
     * Dispatches on the exact runtime class name, matched against string-table entries, each
     * paired with a cast to the type its copier takes. Subclasses and any type not listed return
     * null, and so does null input.
     */
    public static Object deepCopy(Object o) {
        if (o != null) {
            String className = o.getClass().getName();
            if (className.equals(strings[34])) return copyHashtable((Hashtable) o);
            if (className.equals(strings[10])) return copyVector((Vector) o);
            if (className.equals(strings[1])) return copyDouble((Double) o);
            if (className.equals(strings[51])) return copyDoubleArray((double[]) o);
            if (className.equals(strings[63])) return copyBoxedDoubles((Double[]) o);
            if (className.equals(strings[9])) return copyFloat((Float) o);
            if (className.equals(strings[45])) return copyInteger((Integer) o);
            if (className.equals(strings[17])) return copyBoolean((Boolean) o);
            if (className.equals(strings[46])) return copyString((String) o);
            if (className.equals(strings[42])) return copyColor((java.awt.Color) o);
            return null;
        }
        return null;
    }

    private static Double copyDouble(Double d) {
        return new Double(d);
    }

    /**
     * Each element is unboxed and reboxed into a fresh array; null slots stay null.
     */
    private static Double[] copyBoxedDoubles(Double[] doubles) {
        Double[] args = new Double[doubles.length];
        for (int i = 0; i < doubles.length; i++) {
            if (doubles[i] != null) {
                args[i] = doubles[i].doubleValue();
            } else {
                args[i] = null;
            }
        }
        return args;
    }

    /**
     * A shallow clone is a full copy here because the elements are primitives.
     */
    public static double[] copyDoubleArray(double[] doubles) {
        return doubles.clone();
    }

    private static Float copyFloat(Float f) {
        return new Float(f);
    }

    private static Integer copyInteger(Integer i) {
        return new Integer(i);
    }

    private static Boolean copyBoolean(Boolean b) {
        return new Boolean(b);
    }

    /**
     * Strings are immutable, so sharing the same instance is equivalent to copying it.
     */
    private static String copyString(String s) {
        return s;
    }

    /**
     * Only red, green and blue are carried over, so the copy is always opaque whatever the source
     * alpha was.
     */
    private static java.awt.Color copyColor(java.awt.Color color) {
        return new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * Elements are copied through deepCopy, so nested vectors and tables are copied at every
     * depth. An element of a type deepCopy does not handle becomes null, which keeps the size and
     * indexes of the vector unchanged.
     */
    public static Vector copyVector(Vector v) {
        Vector v2 = new Vector();
        for (int i = 0; i < v.size(); i++) {
            Object obj = v.get(i);
            if (obj != null) {
                v2.add(deepCopy(obj));
            } else {
                v2.add(null);
            }
        }
        return v2;
    }

    /**
     * Keys are cast to String, so a table with any other key type throws. Entries whose copy comes
     * back null are dropped rather than stored, because Hashtable cannot hold null values.
     */
    public static Hashtable copyHashtable(Hashtable ht) {
        Hashtable ht2 = new Hashtable();
        Enumeration e = ht.keys();
        // Checking the size first keeps nextElement from being called on an empty table, where it
        // would throw.
        boolean more = ht.size() > 0;
        while (more) {
            String key = (String) e.nextElement();
            Object val = ht.get(key);
            if (val != null) {
                Object val2 = deepCopy(val);
                if (val2 != null) ht2.put(key, val2);
            }
            more = e.hasMoreElements();
        }
        return ht2;
    }

    /**
     * If only one input is null, the result is a deep copy of the other. Otherwise the elements
     * are concatenated, v1 first, into a new vector without copying, and each element must be a
     * String or the cast throws.
     */
    public static Vector mergeVectors(Vector v1, Vector v2) {
        if (v1 == null && v2 == null) return null;
        if (v1 == null) return copyVector(v2);
        if (v2 == null) return copyVector(v1);
        Vector v3 = new Vector();
        for (int i = 0; i < v1.size(); i++) {
            v3.add((String) v1.get(i));
        }
        for (int i = 0; i < v2.size(); i++) {
            v3.add((String) v2.get(i));
        }
        return v3;
    }

    /**
     * Works in place on the given vector and also returns it. The LinkedHashSet keeps the first
     * occurrence of each element in its original order, so [a, b, a, c] becomes [a, b, c].
     */
    public static Vector removeDuplicates(Vector v) {
        if (v == null) return null;
        try {
            LinkedHashSet lhs = new LinkedHashSet(v);
            v.clear();
            v.addAll(lhs);
        } catch (Exception ex) {
            return v;
        }
        return v;
    }

    /**
     * Alpha is ignored, and a null on either side gives false, even when both are null.
     */
    public static boolean colorsEqual(java.awt.Color c1, java.awt.Color c2) {
        if (c1 == null || c2 == null) return false;
        if (c1.getRed() != c2.getRed()) return false;
        if (c1.getGreen() != c2.getGreen()) return false;
        if (c1.getBlue() != c2.getBlue()) return false;
        return true;
    }

    public static String colorToString(java.awt.Color c) {
        float r = c.getRed() / 255f, g = c.getGreen() / 255f, b = c.getBlue() / 255f;
        return r + "" + g + "" + b;
    }

    /**
     * Setting the minimum and maximum fraction digits to the same value forces exactly numDecimals
     * digits: 3.14159 with 2 gives 3.14 and 2.5 with 2 gives 2.50. The decimal symbol follows the
     * default locale.
     */
    public static String formatDouble(double d, int numDecimals) {
        String format = "";
        DecimalFormat df = new DecimalFormat(format);
        df.setMaximumFractionDigits(numDecimals);
        df.setMinimumFractionDigits(numDecimals);
        return df.format(d);
    }

    public static String formatNumber(double d, int numDecimals) {
        return formatDouble(d, numDecimals);
    }

    /**
     * Compares only the last character of s with the property value, so it assumes a one-character
     * value. An empty s makes substring throw.
     */
    public static String withTrailingSeparator(String s) {
        if (s == null) return null;
        String os = System.getProperty(strings[28]);
        if (s.substring(s.length() - 1, s.length()).equals(os)) return s; else return s + os;
    }

    /**
     * Returns null rather than an empty vector for an empty table, and also when ht is null or any
     * key is not a String, because the catch swallows the exception. Keys come out in the table's
     * enumeration order.
     */
    public static Vector keysToVector(Hashtable ht) {
        try {
            Vector v = new Vector();
            Enumeration e = ht.keys();
            if (ht.size() == 0) return null;
            boolean more = ht.size() > 0;
            while (more) {
                String key = (String) e.nextElement();
                v.add(key);
                more = e.hasMoreElements();
            }
            if (v.size() == 0) return null;
            return v;
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Returns a new vector sorted in natural String order and leaves the input untouched. Elements
     * must be non-null Strings, or the cast or the sort throws.
     */
    public static Vector sortedCopy(Vector v) {
        if (v == null) return null;
        String[] a = new String[v.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = (String) v.get(i);
        }
        Arrays.sort(a);
        Vector v2 = new Vector();
        for (int i = 0; i < a.length; i++) {
            v2.add(a[i]);
        }
        return v2;
    }

    /**
     * The argument is a regular expression taken from the string table, and every match is
     * removed.
     */
    public static String stripPatternA(String s) {
        return s.replaceAll(strings[8], "");
    }

    public static String stripPatternB(String s) {
        return s.replaceAll(strings[29], "");
    }

    public static String stripAllPatterns(String s) {
        return stripPatternA(stripPatternB(s));
    }

    /**
     * Both patterns are removed before parsing. isDecimal treats an empty string as valid, so
     * input that strips down to nothing is reported as a number.
     */
    public static boolean isNumber(String s) {
        try {
            s = stripAllPatterns(s);
            if (isInteger(s)) return true; else if (isDecimal(s)) return true;
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    public static boolean isDecimal(String s) {
        try {
            if (s.equals("")) return true;
            Double.valueOf(Double.parseDouble(s));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Only values in the int range parse: 3000000000 fails here but still passes isDecimal.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.valueOf(Integer.parseInt(s));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static void selectComboItem(Hashtable ht, String key, javax.swing.JComboBox combo, String def) {
        selectComboItemFrom(ht, null, key, combo, def);
    }

    /**
     * A value in ht1 takes precedence over one in ht2. A value whose class name matches the table
     * entry is selected as the object itself, and any other value is selected by its toString. def
     * is used when neither table has the key.
     */
    public static void selectComboItemFrom(Hashtable ht1, Hashtable ht2, String key, javax.swing.JComboBox combo, String def) {
        if (ht1 == null && ht2 == null) {
            combo.setSelectedItem(def);
            return;
        }
        Object val1 = null;
        if (ht1 != null) val1 = ht1.get(key);
        if (val1 == null && ht2 != null) val1 = ht2.get(key);
        if (val1 != null) {
            if (val1.getClass().getName().equals(strings[33])) {
                combo.setSelectedItem(val1);
                return;
            }
            combo.setSelectedItem(val1.toString());
            return;
        }
        combo.setSelectedItem(def);
    }

    /**
     * Aligns the centres of the two windows: a frame at x 100 with width 800 and a dialog 200 wide
     * gives x = 100 + 400 - 100 = 400.
     */
    public static Point centerDialogOnFrame(javax.swing.JDialog jd, javax.swing.JFrame jf) {
        int x = (int) (jf.getX() + (jf.getWidth() / 2)) - (jd.getWidth() / 2);
        int y = (int) (jf.getY() + (jf.getHeight() / 2)) - (jd.getHeight() / 2);
        return clampToScreen(jd.getWidth(), jd.getHeight(), x, y);
    }

    public static Point centerChooserOnDialog(javax.swing.JFileChooser chooser, javax.swing.JDialog dialog) {
        int x = (int) (dialog.getX() + (dialog.getWidth() / 2)) - (chooser.getWidth() / 2);
        int y = (int) (dialog.getY() + (dialog.getHeight() / 2)) - (chooser.getHeight() / 2);
        return clampToScreen(chooser.getWidth(), chooser.getHeight(), x, y);
    }

    public static Point centerDialogOnDialog(javax.swing.JDialog left, javax.swing.JDialog right) {
        int x = (int) (right.getX() + (right.getWidth() / 2)) - (left.getWidth() / 2);
        int y = (int) (right.getY() + (right.getHeight() / 2)) - (left.getHeight() / 2);
        return clampToScreen(left.getWidth(), left.getHeight(), x, y);
    }

    /**
     * Any overlap past an edge re-centres the window on the screen instead of nudging it inward.
     * The allowed width is the screen width times AppConfig.colorIndex, while the height limit is
     * one screen. If the screen size cannot be read, the window is also centred.
     */
    public static Point clampToScreen(int width, int height, int x, int y) {
        try {
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            int screenWidth = dim.width * AppConfig.colorIndex;
            if (x < 0 || y < 0 || (x + width) > screenWidth || (y + height) > dim.height) return centerOnScreen(width, height);
            return new Point(x, y);
        } catch (Exception ex) {
            return centerOnScreen(width, height);
        }
    }

    /**
     * On a 1920x1080 screen, a 400x300 window is placed at (760, 390). If the toolkit throws, the
     * point falls back to (0, 0).
     */
    public static Point centerOnScreen(int width, int height) {
        try {
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (d.width / 2) - (width / 2);
            int y = (d.height / 2) - (height / 2);
            return new Point(x, y);
        } catch (Exception ex) {
        }
        return new Point(0, 0);
    }

    /**
     * The string is split with an empty pattern and its first two pieces are read as width and
     * height. A piece that is not an integer, or fewer than two pieces, makes this throw.
     */
    public static Dimension parseDimension(String dim) {
        String[] a = dim.split("");
        int w = Integer.valueOf(a[0]);
        int h = Integer.valueOf(a[1]);
        return new Dimension(w, h);
    }

    /**
     * Zero maps to one fixed table entry and any other value to a prefix entry followed by the
     * number. A null t throws on unboxing and maps to a third entry.
     */
    public static String intToString(Integer t) {
        String s = strings[35];
        try {
            if (t != 0) s = strings[54] + String.valueOf(t);
        } catch (Exception ex) {
            s = strings[67];
        }
        return s;
    }

    /**
     * Parses everything from index 4 onward, so "abcd12" gives 12. Shorter or non-numeric input
     * gives 0.
     */
    public static Integer parseTrailingInteger(String s) {
        try {
            Integer i = Integer.valueOf(s.substring(4));
            return i;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Builds a fresh table on each call with a fixed key set, where most values are empty strings
     * and a few come from the string table. Theme.setOverride is called only when no instances
     * array is registered.
     */
    public static Hashtable createDefaults() {
        Hashtable ht = new Hashtable();
        ht.put(strings[26], "");
        ht.put(strings[14], strings[27]);
        ht.put(strings[48], "");
        ht.put(strings[39], strings[15]);
        ht.put(strings[6], "");
        ht.put(strings[68], "");
        ht.put(strings[64], "");
        ht.put(strings[53], "");
        ht.put(strings[24], "");
        ht.put(strings[50], "");
        ht.put(strings[56], "");
        ht.put(strings[52], "");
        ht.put(strings[60], "");
        ht.put(strings[49], "");
        ht.put(strings[25], strings[61]);
        ht.put(strings[30], strings[41]);
        ht.put(strings[20], strings[62]);
        ht.put(strings[13], "");
        ht.put(strings[37], strings[66]);
        ht.put(strings[47], "");
        ht.put(strings[55], "");
        ht.put(strings[2], "");
        ht.put(strings[23], "");
        ht.put(strings[22], strings[3]);
        ht.put(strings[44], "");
        ht.put(strings[69], "");
        ht.put(strings[4], "");
        ht.put(strings[40], "");
        ht.put(strings[16], "");
        ht.put(strings[65], "");
        ht.put(strings[12], "");
        ht.put(strings[21], "");
        ht.put(strings[57], "");
        if (getInstances() == null) {
            Theme.setOverride("");
        }
        return ht;
    }

    /**
     * A null or missing start path falls back to the directory named by a system property. The
     * chooser is modal, selects single files only and is placed relative to parentDialog. It
     * returns the chosen path, or null when the user does not approve.
     */
    public static String chooseFile(JDialog parentDialog, String title, String startPath, boolean acceptAll, FileNameExtensionFilter filter) {
        if (startPath == null || !FileParseUtils.fileExists(startPath)) {
            startPath = System.getProperty(strings[36]);
        }
        JFileChooser fileDialog = new JFileChooser(startPath);
        fileDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileDialog.setDialogTitle(title);
        fileDialog.setApproveButtonText(strings[32]);
        fileDialog.setMultiSelectionEnabled(false);
        fileDialog.setLocation(UiHelper.centerChooserOnDialog(fileDialog, parentDialog));
        if (filter != null) fileDialog.setFileFilter(filter);
        fileDialog.setAcceptAllFileFilterUsed(acceptAll);
        if (fileDialog.showOpenDialog(parentDialog) == JFileChooser.APPROVE_OPTION) {
            return fileDialog.getSelectedFile().getPath();
        }
        return null;
    }

    /**
     * Assigned once at the end of the static block; every strings[n] lookup in this class indexes
     * into it, so indexes must stay below its 70 entries.
     */
    private static final String[] strings;

    public static void setInstances(UiHelper[] u) {
        instances = u;
    }

    public static UiHelper[] getInstances() {
        return instances;
    }

    /**
     * The static block registers a new three-element array here before any string is rebuilt.
     */
    private static UiHelper[] instances;

    static {
        // Rebuilds the string table from two packed sources, the first read with key 76 and first
        // part length 11, the second with key 38 and first part length 5. After each part, the
        // character that follows it gives the length of the next part.
        String[] decoded = new String[70];
        UiHelper[] created = new UiHelper[3];
        int count = 0;
        String str = "";
        int len = str.length();
        char partLength = (char) 11;
        int indx = -1;
        setInstances(created);
        int key = 76;
        boolean secondPart = false;
        while (true) {
            // The pre-increment moves indx onto the part's first character before indx +
            // partLength is evaluated, so the substring covers exactly partLength characters.
            String s = str.substring(++indx, indx + partLength);
            char[] chars = s.toCharArray();
            int pos = 0;
            // each character is XORed with the part key and a rolling value chosen by its position
            do {
                int roll;
                switch (pos % 7) {
                    case 0:
                        roll = 30;
                        break;
                    case 1:
                        roll = 8;
                        break;
                    case 2:
                        roll = 29;
                        break;
                    case 3:
                        roll = 89;
                        break;
                    case 4:
                        roll = 12;
                        break;
                    case 5:
                        roll = 92;
                        break;
                    default:
                        roll = 18;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ roll));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            // indx now points at the character right after the part, which is read as the next
            // length. When the source is used up, the loop either switches to the second source
            // or, once the second source is finished, stops.
            if ((indx += partLength) < len) {
                partLength = str.charAt(indx);
                continue;
            }
            if (secondPart) {
                break;
            }
            str = "";
            len = str.length();
            partLength = (char) 5;
            indx = -1;
            key = 38;
            secondPart = true;
        }
        strings = decoded;
        // The three arrays hold eight entries each, so applyReplacements walks all eight pairs in
        // step.
        replacements = new String[] { "", "", "", "", "", "", "", "" };
        replacementValues = new String[] { strings[58], strings[38], strings[18], strings[43], strings[31], strings[7], strings[19], strings[0] };
        defaultValues = new String[] { strings[5], "", strings[59], "", strings[11], "", "", "" };
    }
}
