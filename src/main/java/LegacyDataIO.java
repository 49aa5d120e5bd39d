/*
 * Saves nested Vector and Hashtable data as line-based text and reads it back, and also has two
 * helpers that write a Vector of strings one per line. Writing walks the structure depth-first:
 * writeValue picks a container writer, containers recurse into each other and into the array
 * writers, and leaves go through writeTypedValue, which puts a type marker before each value.
 * Reading queues a file's tokens in one shared Vector, which parseVector, parseHashtable and the
 * array parsers consume from the head, each removing the tokens it handles. Every marker, tag and
 * class name compared here is an entry of lookupStrings, which the static initializer fills once.
 */
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class LegacyDataIO {
    /**
     * Holds the decoded entries by position; writers and parsers must agree on which index stands
     * for which marker, so changing an index on one side breaks round trips.
     */
    private static final String[] lookupStrings;

    static {
        // Capacity 59 must cover every entry both blobs produce, or storing past the end throws
        // during class initialization.
        String[] table = new String[59];
        int count = 0;
        // Entries are stored length-prefixed in two blobs, each decoded with its own key
        String blob = "";
        int blobLength = "".length();
        int entryLength = 7;
        int key = 106;
        boolean lastBlob = false;
        // Starts at -1 because the loop pre-increments; the first entry of each blob has no length
        // char and uses the preset entryLength.
        int pos = -1;
        while (true) {
            // Steps past the length char just read, or from -1 to 0 for a blob's first entry.
            pos++;
            char[] chars = blob.substring(pos, pos + entryLength).toCharArray();
            int j = 0;
            do {
                int mask;
                // Cycles seven masks by position in the entry, each XORed with the blob key, so
                // with key 106 the first char is XORed with 106 ^ 62 = 84.
                switch (j % 7) {
                    case 0:
                        mask = 62;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 50;
                        break;
                    case 3:
                        mask = 77;
                        break;
                    case 4:
                        mask = 36;
                        break;
                    case 5:
                        mask = 25;
                        break;
                    default:
                        mask = 76;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            // Entries are stored in decode order, which fixes the indices used throughout the
            // class.
            table[count++] = new String(chars).intern();
            pos += entryLength;
            // While chars remain, the char at pos gives the next entry's length; once the first
            // blob is used up, control falls through to switch to the second.
            if (pos < blobLength) {
                entryLength = blob.charAt(pos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // The second blob uses key 52 and a first-entry length of 8, and pos resets so the
            // next pre-increment starts at 0; lastBlob makes its end stop the loop.
            blob = "";
            blobLength = "".length();
            entryLength = 8;
            key = 52;
            lastBlob = true;
            pos = -1;
        }
        lookupStrings = table;
    }

    /**
     * Overwrites the file with each element on its own line and reports the outcome only as a
     * boolean: any exception, such as a null or non-String element or an I/O error, gives false
     * with no detail. An empty vector leaves an empty file.
     */
    public static boolean saveLines(Vector vec, String file) {
        try {
            File f = new File(file);
            FileWriter fout = new FileWriter(f);
            BufferedWriter out = new BufferedWriter(fout);
            for (int i = 0; i < vec.size(); i++) {
                out.write((String) vec.get(i), 0, ((String) vec.get(i)).length());
                out.newLine();
            }
            out.close();
            fout.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Behaves the same as saveLines; the loops differ only in the form of the increment.
     */
    public static boolean saveLinesChecked(Vector vec, String file) {
        try {
            File f = new File(file);
            FileWriter fout = new FileWriter(f);
            BufferedWriter out = new BufferedWriter(fout);
            for (int i = 0; i < vec.size(); ++i) {
                out.write((String) vec.get(i), 0, ((String) vec.get(i)).length());
                out.newLine();
            }
            out.close();
            fout.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Accepts only two runtime class names as roots (entries 22 and 39). Anything else shows a 300
     * by 90 message dialog naming the class and closes bout, so the caller's later writes fail. A
     * null value throws NullPointerException from getClass before anything is written.
     */
    public static void writeValue(BufferedWriter bout, Object value) throws IOException {
        String classType = value.getClass().getName();
        if (classType.equals(lookupStrings[22])) {
            writeVector(bout, (Vector) value);
            return;
        }
        if (classType.equals(lookupStrings[39])) {
            writeHashtable(bout, (Hashtable) value);
            return;
        }
        MessageDialog md = new MessageDialog(lookupStrings[30], 300, 90);
        md.showMessage(lookupStrings[17] + classType);
        bout.close();
    }

    /**
     * Writes a newline and the opening marker, then each key followed by its value, then the
     * closing entry 35. A nested Vector or Hashtable value gets an extra marker (entry 44 or 9)
     * between the key and the container. Any IOException ends output silently and leaves the
     * structure unclosed, while a non-String key escapes as ClassCastException because only
     * IOException is caught.
     */
    public static void writeHashtable(BufferedWriter bout, Hashtable data) {
        try {
            bout.newLine();
            bout.write(lookupStrings[18]);
            Enumeration enumerator = data.keys();
            // Checked first so nextElement is never called on an empty table, which then writes
            // only its two markers.
            boolean more = (data.size() > 0);
            while (more) {
                String key = (String) enumerator.nextElement();
                if (key.contains(lookupStrings[21]))
                    key = key.replace(lookupStrings[12], lookupStrings[12]);
                bout.write(key + "");
                Object typeValue = data.get(key);
                if (typeValue != null) {
                    String classType = typeValue.getClass().getName();
                    // Dispatch uses the exact runtime class name, so subclasses of a handled type
                    // fall through to writeTypedValue.
                    if (classType.equals(lookupStrings[56])) {
                        bout.write(lookupStrings[44]);
                        writeVector(bout, (Vector) typeValue);
                    } else if (classType.equals(lookupStrings[7])) {
                        bout.write(lookupStrings[9]);
                        writeHashtable(bout, (Hashtable) typeValue);
                    } else if (classType.equals(lookupStrings[20])) {
                        writeDoubleArray(bout, (Double[]) typeValue);
                    } else if (classType.equals(lookupStrings[2])) {
                        writeIntegerArray(bout, (Integer[]) typeValue);
                    } else {
                        writeTypedValue(bout, classType, typeValue);
                    }
                }
                more = enumerator.hasMoreElements();
            }
            bout.write(lookupStrings[35]);
        } catch (IOException ex) {
        }
    }

    /**
     * Framed like writeHashtable, with opener entry 41 and the shared closer entry 35, but
     * elements carry no keys and nested containers get no marker before them. IOExceptions are
     * swallowed in the same way.
     */
    static void writeVector(BufferedWriter bout, Vector data) {
        try {
            bout.newLine();
            bout.write(lookupStrings[41]);
            for (int i = 0; i < data.size(); i++) {
                Object currentObject = data.get(i);
                if (currentObject != null) {
                    String classType = currentObject.getClass().getName();
                    if (classType.equals(lookupStrings[56])) {
                        writeVector(bout, (Vector) currentObject);
                    } else if (classType.equals(lookupStrings[7])) {
                        writeHashtable(bout, (Hashtable) currentObject);
                    } else if (classType.equals(lookupStrings[51])) {
                        writeDoubleArray(bout, (Double[]) currentObject);
                    } else if (classType.equals(lookupStrings[52])) {
                        writeIntegerArray(bout, (Integer[]) currentObject);
                    } else {
                        writeTypedValue(bout, classType, currentObject);
                    }
                } else {
                    // Null elements write marker entry 42 so later elements keep their positions.
                    bout.write(lookupStrings[42]);
                }
            }
            bout.write(lookupStrings[35]);
        } catch (IOException ex) {
        }
    }

    /**
     * Writes one leaf as a type prefix followed by its text, with Color turned into text by
     * UiHelper.colorToString. This method adds no newline itself.
     */
    private static void writeTypedValue(BufferedWriter bout, String classType, Object value) {
        try {
            if (classType.equals(lookupStrings[28])) {
                bout.write(lookupStrings[3] + value.toString() + "");
                return;
            }
            if (classType.equals(lookupStrings[24])) {
                bout.write(lookupStrings[34] + value.toString() + "");
                return;
            }
            if (classType.equals(lookupStrings[16])) {
                bout.write(lookupStrings[31] + value.toString() + "");
                return;
            }
            if (classType.equals(lookupStrings[47])) {
                bout.write(lookupStrings[19] + value + "");
                return;
            }
            if (classType.equals(lookupStrings[48])) {
                bout.write(lookupStrings[33] + value.toString() + "");
                return;
            }
            if (classType.equals(lookupStrings[58])) {
                bout.write(lookupStrings[50] + value.toString() + "");
                return;
            }
            if (classType.equals(lookupStrings[45])) {
                String thisColor = UiHelper.colorToString((Color) value);
                bout.write(lookupStrings[10] + thisColor + "");
                return;
            }

            // A class that matches no entry writes only marker entry 37, so its value is not kept.
            bout.write(lookupStrings[37]);
        } catch (IOException ex) {
        }
    }

    /**
     * Brackets the elements with entries 38 and 6 and writes each through writeTypedValue under
     * its own class; a null element throws NullPointerException from getClass, which is not caught
     * here.
     */
    private static void writeDoubleArray(BufferedWriter bout, Double[] data) {
        try {
            bout.newLine();
            bout.write(lookupStrings[38]);
            for (int i = 0; i < data.length; i++) {
                writeTypedValue(bout, data[i].getClass().getName(), data[i]);
            }
            bout.write(lookupStrings[6]);
        } catch (IOException ex) {
        }
    }

    /**
     * Integer version of writeDoubleArray, opening with entry 27 and closing with the shared entry
     * 35.
     */
    private static void writeIntegerArray(BufferedWriter bout, Integer[] data) {
        try {
            bout.newLine();
            bout.write(lookupStrings[27]);
            for (int i = 0; i < data.length; i++) {
                writeTypedValue(bout, data[i].getClass().getName(), data[i]);
            }
            bout.write(lookupStrings[35]);
        } catch (IOException ex) {
        }
    }

    /**
     * Returns null for a null name or for a file that FileParseUtils reports as absent. Otherwise
     * lines are read until end of file, an empty line or the terminator entry 40. The tokens of
     * each line that starts with a brace are queued in order, and any other line makes the method
     * return null. Only a non-empty queue reaches parseHashtable, so an empty body also gives
     * null.
     */
    public static Hashtable readHashtable(String fileName) throws IOException {
        if (fileName == null) {
            return null;
        }
        if (!FileParseUtils.fileExists(fileName)) return null;
        FileReader in = new FileReader(fileName);
        BufferedReader bin = new BufferedReader(in);
        // The first line is discarded, so content must begin on the second line.
        bin.readLine();
        Vector vect = new Vector();
        boolean restarting = false;
        while (!restarting) {
            String nline = bin.readLine();
            if (nline == null || nline.length() == 0) {
                restarting = true;
                continue;
            }
            String checkTok = nline.charAt(0) + "";
            if (checkTok.equals("{")) {
                String[] tokens = nline.split("");
                for (int i = 0; i < tokens.length; i++) {
                    vect.add(tokens[i]);
                }
            } else if (!nline.equals(lookupStrings[40])) {
                return null;
            } else {
                restarting = true;
            }
        }
        bin.close();
        if (vect.size() > 0) {
            return parseHashtable(vect);
        }
        return null;
    }

    /**
     * Same reading loop as readHashtable with terminator entry 15, but without the null or
     * existence checks, so a missing file throws FileNotFoundException. The queue is parsed even
     * when empty, and then the first remove in parseVector throws ArrayIndexOutOfBoundsException
     * to the caller.
     */
    public static Vector readVector(String fileName) throws IOException {
        String oline = null;
        FileReader in = new FileReader(fileName);
        BufferedReader bin = new BufferedReader(in);
        oline = bin.readLine();
        Vector vect = new Vector();
        boolean restarting = false;
        while (!restarting) {
            oline = bin.readLine();
            if (oline == null || oline.length() == 0) {
                restarting = true;
                continue;
            }
            String checkTok = oline.charAt(0) + "";
            if (checkTok.equals("{")) {
                String[] tokens = oline.split("");
                for (int i = 0; i < tokens.length; i++) {
                    vect.add(tokens[i]);
                }
            } else if (!oline.equals(lookupStrings[15])) {
                return null;
            } else {
                restarting = true;
            }
        }
        bin.close();
        return parseVector(vect);
    }

    /**
     * Consumes the shared queue from its head. It first drops the token that opened this vector,
     * then dispatches on each head token. Nested vector, hashtable and array openers recurse, and
     * each recursive call returns with its ending token still at the head, which is removed here
     * after the result is added. Other tokens split into a type tag and an optional value for
     * parseValue.
     */
    private static Vector parseVector(Vector vect) {
        vect.remove(0);
        Vector outVect = new Vector();
        do {
            try {
                String line = (String) vect.get(0);
                String[] tokens = line.split("", 2);
                if (line.equals("")) {
                    return outVect;
                }
                if (line.equals(lookupStrings[32])) {
                    outVect.add(parseVector(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.equals(lookupStrings[46])) {
                    outVect.add(parseHashtable(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.contains(lookupStrings[43])) {
                    outVect.add(parseDoubleArray(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.contains(lookupStrings[23])) {
                    outVect.add(parseIntegerArray(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.equals("")) {
                    vect.remove(0);
                    continue;
                }
                // A token with no value part is parsed with an empty value string.
                String lineVal = "";
                if (tokens.length == 2) {
                    lineVal = tokens[1];
                }
                outVect.add(parseValue(tokens[0], lineVal));
                vect.remove(0);
            } catch (Exception ex) {
            }
        } while (vect.size() > 0);
        return outVect;
    }

    /**
     * Works like parseVector, but each token holds a key, a type tag and a value. For nested
     * vectors and tables the key token is removed here and the nested opener by the callee, while
     * array tokens go whole to the array parser, which removes them. A token whose handling throws
     * is removed by the catch and parsing goes on.
     */
    private static Hashtable parseHashtable(Vector vect) {
        vect.remove(0);
        Hashtable outTable = new Hashtable();
        do {
            try {
                String line = (String) vect.get(0);
                String[] tokens = line.split("", 3);
                if (line.equals("")) {
                    break;
                }
                if (tokens[1].equals(lookupStrings[11])) {
                    vect.remove(0);
                    outTable.put(tokens[0], parseVector(vect));
                    vect.remove(0);
                    continue;
                }
                if (tokens[1].equals(lookupStrings[49])) {
                    vect.remove(0);
                    outTable.put(tokens[0], parseHashtable(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.contains(lookupStrings[43])) {
                    outTable.put(tokens[0], parseDoubleArray(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.contains(lookupStrings[1])) {
                    outTable.put(tokens[0], parseIntegerArray(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.equals("")) {
                    vect.remove(0);
                    continue;
                }
                String lineVal = "";
                if (tokens.length == 3) {
                    lineVal = tokens[2];
                }
                // A null result makes Hashtable.put throw, so that token is dropped by the catch.
                Object typeValue = parseValue(tokens[1], lineVal);
                outTable.put(tokens[0], typeValue);
                vect.remove(0);
            } catch (Exception ex) {
                vect.remove(0);
            }
        } while (vect.size() > 0);
        // An empty table comes back as null, so a nested empty table fails its put and the catch
        // removes its ending token.
        if (outTable.size() > 0) {
            return outTable;
        }
        return null;
    }

    /**
     * Collects parsed elements until it reaches its ending token or the queue runs out, leaving
     * the ending token for the caller. Nested containers are collected too, but every element must
     * be a Double or the final cast throws an uncaught ClassCastException.
     */
    private static Double[] parseDoubleArray(Vector vect) {
        vect.remove(0);
        Vector opener = new Vector();
        do {
            try {
                String line = (String) vect.get(0);
                String[] tokens = line.split("", 2);
                if (line.equals("")) {
                    break;
                }
                if (line.equals(lookupStrings[0])) {
                    opener.add(parseVector(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.equals(lookupStrings[26])) {
                    opener.add(parseHashtable(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.contains(lookupStrings[13])) {
                    opener.add(parseDoubleArray(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.equals("")) {
                    vect.remove(0);
                    continue;
                }
                String lineVal = "";
                if (tokens.length == 2) {
                    lineVal = tokens[1];
                }
                opener.add(parseValue(tokens[0], lineVal));
                vect.remove(0);
            } catch (Exception ex) {
            }
        } while (vect.size() > 0);
        // The array length equals the number of collected elements, so an empty run gives a
        // zero-length array.
        Double[] dataArray = new Double[opener.size()];
        for (int i = 0; i < dataArray.length; i++) {
            dataArray[i] = (Double) opener.get(i);
        }
        return dataArray;
    }

    /**
     * Integer version of parseDoubleArray with the same queue contract; the final cast needs every
     * collected element to be an Integer.
     */
    private static Integer[] parseIntegerArray(Vector vect) {
        vect.remove(0);
        Vector opener = new Vector();
        do {
            try {
                String line = (String) vect.get(0);
                String[] tokens = line.split("", 2);
                if (line.equals("")) {
                    break;
                }
                if (line.equals(lookupStrings[32])) {
                    opener.add(parseVector(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.equals(lookupStrings[46])) {
                    opener.add(parseHashtable(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.contains(lookupStrings[43])) {
                    opener.add(parseDoubleArray(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.contains(lookupStrings[1])) {
                    opener.add(parseDoubleArray(vect));
                    vect.remove(0);
                    continue;
                }
                if (line.equals("")) {
                    vect.remove(0);
                    continue;
                }
                String lineVal = "";
                if (tokens.length == 2) {
                    lineVal = tokens[1];
                }
                opener.add(parseValue(tokens[0], lineVal));
                vect.remove(0);
            } catch (Exception ex) {
            }
        } while (vect.size() > 0);
        Integer[] dataArray = new Integer[opener.size()];
        for (int i = 0; i < dataArray.length; i++) {
            dataArray[i] = (Integer) opener.get(i);
        }
        return dataArray;
    }

    /**
     * Maps a type tag to a conversion, mostly handled by FileParseUtils, while entry 5 returns the
     * text unchanged. Tag entry 54, an unknown tag and any exception from a conversion all give
     * null, so callers cannot tell a failed parse from a stored null.
     */
    private static Object parseValue(String type, String value) {
        try {
            if (type.equals(lookupStrings[54])) {
                return null;
            }
            if (type.equals(lookupStrings[4])) {
                return FileParseUtils.toDouble(value);
            }
            if (type.equals(lookupStrings[53])) {
                return FileParseUtils.toFloat(value);
            }
            if (type.equals(lookupStrings[36])) {
                return FileParseUtils.toInteger(value);
            }
            if (type.equals(lookupStrings[5])) {
                return value;
            }
            if (type.equals(lookupStrings[29])) {
                return FileParseUtils.toBoolean(value);
            }
            if (type.equals(lookupStrings[25])) {
                return FileParseUtils.parseDoubleArray(value);
            }
            if (type.equals(lookupStrings[8])) {
                return FileParseUtils.parseIntArray(value);
            }
            if (type.equals(lookupStrings[55])) {
                return FileParseUtils.parseByteArray(value);
            }
            if (type.equals(lookupStrings[14])) {
                return FileParseUtils.splitTokens(value);
            }
            // Entry 57 is the last tag checked, so any other tag reaching this point gives null.
            if (!type.equals(lookupStrings[57])) {
                return null;
            }
            return FileParseUtils.splitKeepTrailing(value);
        } catch (Exception ex) {
            return null;
        }
    }
}
