import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

public class AppUtils {
	private static final String[] stringPool;
	private static int[] intBuffer;
	public static String[] searchStrings;
	public static String[] replacementStrings;
	public static String[] alternateStrings;

	static {
		setIntBuffer((int[])null);
		// The string table is packed into two encoded literals.
		String[] pool = new String[70];
		int count = decodeStrings("", '\u0013', 24, pool, 0);
		decodeStrings("", '\u0002', 37, pool, count);
		stringPool = pool;
		searchStrings = new String[] {
			"", "", "", "", "", "", "", ""
		};
		replacementStrings = new String[] {
			stringPool[29],
			stringPool[3],
			stringPool[11],
			stringPool[17],
			stringPool[44],
			stringPool[38],
			stringPool[35],
			stringPool[2]
		};
		alternateStrings = new String[] {
			stringPool[33], "", stringPool[5], "", stringPool[6], "", "", ""
		};
	}

	// Each chunk is followed by the length of the next one.
	private static int decodeStrings(String data, int firstLength, int key, String[] pool, int count) {
		int length = firstLength;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + length).toCharArray();
			int i = 0;
			do {
				chars[i] = (char)(chars[i] ^ (key ^ decodeKey(i % 7)));
				i++;
			} while (i < chars.length);
			pool[count++] = new String(chars).intern();
			pos += length;
			if (pos >= data.length()) {
				return count;
			}
			length = data.charAt(pos);
		}
	}
	private static int decodeKey(int index) {
		switch (index) {
			case 0:
				return 55;
			case 1:
				return 18;
			case 2:
				return 126;
			case 3:
				return 54;
			case 4:
				return 19;
			case 5:
				return 47;
			default:
				return 67;
		}
	}
	public static String applyReplacements(String string) {
		// Check for null or blank
		if ((string==null)||(string.equals(""))) return string;
		// Loop over search strings
		String result = string;
		for (int i = 0; i < searchStrings.length; i++) {
			result = result.replace(searchStrings[i], replacementStrings[i]);
		}
		return result;
	}
	public static Dimension getScreenSize2() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
	public static void putString(Hashtable table, String key, String value) {
		try {
			table.put(key, value);
		} catch (Exception e) {
			// Remove the property if we can't put it.
			table.remove(key);
		}
	}
	public static Double getDouble(Hashtable table, String key, Double defaultValue) {
		try {
			Double value = (Double)table.get(key);
			return (value!=null) ? (Double)value : defaultValue;
		} catch (Exception e) {
			return defaultValue;
		}
	}
	public static Boolean getBoolean(Hashtable table, String key, Boolean defaultValue) {
		try {
			Boolean value = (Boolean)table.get(key);
			return (value!=null) ? (Boolean)value : defaultValue;
		} catch (Exception e) {
			return defaultValue;
		}
	}
	public static Integer getInteger(Hashtable table, String key, Integer defaultValue) {
		try {
			Integer value = (Integer)table.get(key);
			return (value!=null) ? (Integer)value : defaultValue;
		} catch (Exception e) {
			return defaultValue;
		}
	}
	public static String getString(Hashtable table, String key, String defaultValue) {
		try {
			String value = (String)table.get(key);
			return (value!=null) ? (String)value : defaultValue;
		} catch (Exception e) {
			return defaultValue;
		}
	}
	public static String getText(Hashtable table, String key, String defaultValue) {
		return getString(table, key, defaultValue);
	}
	public static Hashtable getHashtable(Hashtable table, String key, Hashtable defaultValue) {
		try {
			Hashtable value = (Hashtable)table.get(key);
			return (value!=null) ? (Hashtable)value : defaultValue;
		} catch (Exception e) {
			return defaultValue;
		}
	}
	public static Hashtable getTable(Hashtable table, String key, Hashtable defaultValue) {
		return getHashtable(table, key, defaultValue);
	}
	public static Vector getVector(Hashtable table, String key, Vector defaultValue) {
		try {
			Vector value = (Vector)table.get(key);
			return (value!=null) ? (Vector)value : defaultValue;
		} catch (Exception e) {
			return defaultValue;
		}
	}
	public static Color getColor(Hashtable table, String key, Color defaultValue) {
    	try {
    		if (table == null) {
    			return defaultValue;
    		}
        	String serialized = (table != null) ? (String)table.get(key) : null;
        	if (serialized == null) return defaultValue;
        	String[] colorElements = serialized.split("");
        	float r = Float.valueOf(colorElements[0]);
        	float g = Float.valueOf(colorElements[1]);
        	float b = Float.valueOf(colorElements[2]);
        	if (r > 1.0f) r = 1.0f;
        	if (r < 0.0f) r = 0.0f;
        	if (g > 1.0f) g = 1.0f;
        	if (g < 0.0f) g = 0.0f;
        	if (b > 1.0f) b = 1.0f;
        	if (b < 0.0f) b = 0.0f;
        	return new Color(r, g, b);
    	} catch (Exception e) {
        	Color color = (Color)table.get(key);
        	return (color!=null) ? (Color)color : defaultValue;
    	}
	}
	public static Object deepCopy(Object object) {
		if (object==null) return null;
		String className = object.getClass().getName();
		if (className.equals(stringPool[12])) {
			return copyHashtable((Hashtable)object);
		} else if (className.equals(stringPool[34])) {
			return copyVector((Vector)object);
        } else if (className.equals(stringPool[37])) {
        	return copyDouble((Double)object);
        } else if (className.equals(stringPool[68])) {
        	return cloneDoubleArray((double[])object);
        } else if (className.equals(stringPool[0])) {
        	return copyDoubleArray((Double[])object);
        } else if (className.equals(stringPool[30])) {
        	return copyFloat((Float)object);
        } else if (className.equals(stringPool[67])) {
        	return copyInteger((Integer)object);
        } else if (className.equals(stringPool[10])) {
        	return copyBoolean((Boolean)object);
        } else if (className.equals(stringPool[43])) {
        	return copyString((String)object);
        } else if (className.equals(stringPool[25])) {
        	return copyColor((Color)object);
        }
		return null;
	}
	private static Double copyDouble(Double value) {
        return new Double(value.doubleValue());
	}
	private static Double[] copyDoubleArray(Double[] value) {
        Double[] copy = new Double[value.length];
        for (int i = 0; i < value.length; i++) {
        	copy[i] = value[i] != null ? new Double(value[i].doubleValue()) : null;
        }
        return copy;
	}
	public static double[] cloneDoubleArray(double[] value) {
        return (double[])value.clone();
	}
	private static Float copyFloat(Float value) {
        return new Float(value.floatValue());
	}
	private static Integer copyInteger(Integer value) {
        return new Integer(value.intValue());
	}
	private static Boolean copyBoolean(Boolean value) {
        return new Boolean(value.booleanValue());
	}
	private static String copyString(String value) {
        return value;
	}
	private static Color copyColor(Color value) {
        return new Color(value.getRed(), value.getGreen(), value.getBlue());
	}
	private static Vector copyVector(Vector vector) {
        Vector copy = new Vector();
        for (int i = 0; i < vector.size(); i++) {
        	Object element = vector.get(i);
			copy.add(element != null ? deepCopy(element) : null);
        }
        return copy;
	}
	@SuppressWarnings("rawtypes")
	private static Hashtable copyHashtable(Hashtable hashtable) {
		Hashtable copy = new Hashtable();
        Enumeration keys = hashtable.keys();
        while (keys.hasMoreElements()) {
        	String key = (String)keys.nextElement();
        	Object element = hashtable.get(key);
        	if (element != null) {
        		if (deepCopy(element) != null) {
					copy.put(key, deepCopy(element));
        		}
        	}
        }
        return copy;
	}
	public static Vector concatVectors(Vector v1, Vector v2) {
		if ((v1==null)&&(v2==null)) return null;
		if (v1==null) return copyVector(v2);
		if (v2==null) return copyVector(v1);
		Vector result = new Vector();
		for (int i = 0; i < v1.size(); i++) {
			result.add((String)v1.get(i));
		}
		for (int i = 0; i < v2.size(); i++) {
			result.add((String)v2.get(i));
		}
		return result;
	}
	public static Vector removeDuplicates(Vector v) {
		if (v==null) return null;
		try {
			LinkedHashSet h = new LinkedHashSet(v);
			v.clear();
			v.addAll(h);
		} catch (Exception e) {
			;
		}
		return v;
	}
	public static boolean colorsEqual(Color c1, Color c2) {
		if ((c1==null)||(c2==null)) return false;
		if (c1.getRed() != c2.getRed()) return false;
		if (c1.getGreen() != c2.getGreen()) return false;
		if (c1.getBlue() != c2.getBlue()) return false;
		return true;
	}
	public static String colorToString(Color color) {
    	float r = (float)color.getRed()/255.0f;
    	float g = (float)color.getGreen()/255.0f;
    	float b = (float)color.getBlue()/255.0f;
		return "" + r + "" + g + "" + b;
	}
	public static String formatDouble(double value, int numberOfDecimals) {
		DecimalFormat format = new DecimalFormat("");
		format.setMaximumFractionDigits(numberOfDecimals);
		format.setMinimumFractionDigits(numberOfDecimals);
		return format.format(value);
	}
	public static String format(double value, int numberOfDecimals) {
		return formatDouble(value, numberOfDecimals);
	}
	public static String addTrailingSeparator(String path) {
		// Returns null if path is null.
		if (path==null) return null;
		// Find the path separator of the current system.
        String s = System.getProperty(stringPool[51]);
        // Return the path if it ends with the separator.
        if (path.substring(path.length()-1, path.length()).equals(s)) return path;
        // Otherwise, add the separator to the path and return the result.
        return path+s;
	}
	public static String toDirectoryPath(String path) {
		return addTrailingSeparator(path);
	}
	public static Vector keysAsVector(Hashtable table) {
		try {
	        Vector keys = new Vector();
	        Enumeration enumeration = table.keys();
	        if (table.size() == 0) return null;
	        while (enumeration.hasMoreElements()) {
	        	String key = (String)enumeration.nextElement();
	        	keys.add(key);
	        }
	        return keys.size() == 0 ? null : keys;
		} catch (Exception e) {
			return null;
		}
	}
	public static Vector sortedCopy(Vector v) {
		if (v==null) return null;
		String[] array = new String[v.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = (String)v.get(i);
		}
		Arrays.sort(array);
		Vector result = new Vector();
		for (int i = 0; i < array.length; i++) {
			result.add(array[i]);
		}
		return result;
	}
	public static String stripPatternOne(String value) {
	    return value.replaceAll(stringPool[61], "");
	}
	public static String stripPatternTwo(String value) {
	    return value.replaceAll(stringPool[13], "");
	}
	public static String stripBothPatterns(String value) {
	    String temp = stripPatternTwo(value);
	    return stripPatternOne(temp);
	}
	public static boolean isNumber(String value) {
		try {
		    value = stripBothPatterns(value);
		    return (isInteger(value) ? true : isDecimal(value));
        } catch (Exception e) {
			return false;
        }
	}
	public static boolean isDecimal(String value) {
		try {
			if (value.equals("")) return true;
			Double.valueOf(Double.parseDouble(value));
			return true;
        } catch (Exception e) {
			return false;
        }
	}
	public static boolean isInteger(String value) {
        try {
        	Integer.valueOf(Integer.parseInt(value));
        	return true;
        } catch (Exception e) {
        	return false;
        }
	}
	public static void selectComboItem(Hashtable table, String key, JComboBox combo, String defaultValue) {
        selectComboItemFrom(table, (Hashtable)null, key, combo, defaultValue);
	}
	public static void selectComboItemFrom(Hashtable table, Hashtable backupTable, String key, JComboBox combo, String defaultValue) {
		if ((table == null)&&(backupTable==null)) {
			combo.setSelectedItem(defaultValue);
			return;
		}
		Object value = (table != null) ? table.get(key) : null;
        value = (( value == null) && (backupTable!=null)) ? backupTable.get(key) : value;
		if (value != null) {
			if (value.getClass().getName().equals(stringPool[7])) {
				combo.setSelectedItem(value);
				return;
			}
			combo.setSelectedItem(value.toString());
			return;
		}
		combo.setSelectedItem(defaultValue);
	}
	public static Point centerDialogOnFrame(JDialog dialog, JFrame frame) {
		int x = frame.getX() + frame.getWidth()/2 - dialog.getWidth()/2;
		int y = frame.getY() + frame.getHeight()/2 - dialog.getHeight()/2;
		return fitWindowOnScreen(dialog.getWidth(), dialog.getHeight(), x, y);
	}
	public static Point centerChooserOnDialog(JFileChooser fileChooser, JDialog dialog) {
		int x = dialog.getX() + dialog.getWidth()/2 - fileChooser.getWidth()/2;
		int y = dialog.getY() + dialog.getHeight()/2 - fileChooser.getHeight()/2;
		return fitWindowOnScreen(fileChooser.getWidth(), fileChooser.getHeight(), x, y);
	}
	public static Point centerDialogOnDialog(JDialog child, JDialog parent) {
		int x = parent.getX() + parent.getWidth()/2 - child.getWidth()/2;
		int y = parent.getY() + parent.getHeight()/2 - child.getHeight()/2;
		return fitWindowOnScreen(child.getWidth(), child.getHeight(), x, y);
	}
	public static Point fitWindowOnScreen(int w, int h, int x, int y) {
		try {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int bufferedWidth = screenSize.width * AppConfig.colorIndex;
			if ( (x < 0)||(y < 0)||((x+w) > bufferedWidth)||((y+h) > screenSize.height) ) { 
				return centerOnScreen(w, h);
			}
			return new Point(x, y);
		} catch (Exception e) {
			return centerOnScreen(w, h);
		}
	}
	public static Point centerOnScreen(int w, int h) {
		try {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int x = screenSize.width/2 - w/2;
			int y = screenSize.height/2 - h/2;
			return new Point(x, y);
		} catch (Exception e) {
			return new Point(0, 0);
		}
	}
	public static Dimension parseDimension(String string) {
		String[] dims = string.split("");
		int x = Integer.valueOf(dims[0]);
		int y = Integer.valueOf(dims[1]);
		return new Dimension(x,y);
	}
	public static String integerToString(Integer i) {
		String string = stringPool[42];
		try {
			string = (i != 0) ? stringPool[14] + String.valueOf(i) : string;
		} catch (Exception e) {string = stringPool[22];}
		return string;
	}
	public static Integer parseTrailingInteger(String string) {
		int value = 0;
		try {
			string = string.substring(4);
			value = Integer.valueOf(string);
		} catch (Exception e) {value = 0;}
		return value;
	}
	public static Hashtable defaultSettings() {
        Hashtable settings = new Hashtable();
        settings.put(stringPool[53], "");
        settings.put(stringPool[50], stringPool[39]);
        settings.put(stringPool[69], "");
        settings.put(stringPool[64], stringPool[1]);
        settings.put(stringPool[15], "");
        settings.put(stringPool[26], "");
        settings.put(stringPool[27], "");
        settings.put(stringPool[45], "");
        settings.put(stringPool[8], "");
        settings.put(stringPool[63], "");
        settings.put(stringPool[54], "");
        settings.put(stringPool[49], "");
        settings.put(stringPool[4], "");
        settings.put(stringPool[21], "");
        settings.put(stringPool[48], stringPool[31]);
        settings.put(stringPool[57], stringPool[58]);
        settings.put(stringPool[23], stringPool[46]);
        settings.put(stringPool[66], "");
        settings.put(stringPool[59], stringPool[16]);
        settings.put(stringPool[52], "");
        settings.put(stringPool[55], "");
        settings.put(stringPool[19], "");
        settings.put(stringPool[40], "");
        settings.put(stringPool[56], stringPool[47]);
        settings.put(stringPool[24], "");
        settings.put(stringPool[36], "");
        settings.put(stringPool[20], "");
        settings.put(stringPool[28], "");
        settings.put(stringPool[32], "");
        settings.put(stringPool[18], "");
        settings.put(stringPool[9], "");
        settings.put(stringPool[65], "");
        settings.put(stringPool[62], "");
        return settings;
	}
	public static String chooseFile(JDialog parent, String title, String lastPath, boolean enableAllFileFilter, FileNameExtensionFilter filter) {
		if ((lastPath==null)||(!FileTextUtil.exists(lastPath))) {
			lastPath = System.getProperty(stringPool[41]);
		}
        JFileChooser fileChooser = new JFileChooser(lastPath);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle(title);
        fileChooser.setApproveButtonText(stringPool[60]);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setLocation(centerChooserOnDialog(fileChooser, parent));
        if (filter!=null) {
        	fileChooser.setFileFilter(filter);
        }
        fileChooser.setAcceptAllFileFilterUsed(enableAllFileFilter);
        if (fileChooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) { //ok
        	return fileChooser.getSelectedFile().getPath();
        } else {
        	return null;
        }
	}
	public static void setIntBuffer(int[] value) {
		intBuffer = value;
	}
	public static int[] getIntBuffer() {
		return intBuffer;
	}
}
