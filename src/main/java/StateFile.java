import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads and writes the settings and state files of the main window.
 * The file format is the one of LegacyDataIO, which does the work.
 */
public class StateFile {

    public static Hashtable readTable(String fileName) throws IOException {
        return LegacyDataIO.readHashtable(fileName);
    }

    public static void writeTable(BufferedWriter writer, Hashtable table) {
        LegacyDataIO.writeHashtable(writer, table);
    }

    public static Vector readVector(String fileName) throws IOException {
        return LegacyDataIO.readVector(fileName);
    }

    public static void writeVector(BufferedWriter writer, Vector vector) {
        LegacyDataIO.writeVector(writer, vector);
    }

    public static boolean saveLines(Vector lines, String fileName) {
        return LegacyDataIO.saveLines(lines, fileName);
    }
}
