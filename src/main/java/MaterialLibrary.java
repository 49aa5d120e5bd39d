/*
 * Keeps a vector of material entries, each a Hashtable whose keys, like the file names and default
 * names, come from a string table unmasked once in the static initializer. Construction runs
 * refresh first, which moves or merges a copy left in the temp directory into the work folder,
 * then reads the stored vector and falls back to sixteen built-in entries from createDefaults when
 * the read yields nothing or fails. rebuildNameLists then derives names, unflaggedNames and
 * flaggedNames from entries; they are rebuilt only when it is called, so a change to entries must
 * be followed by another call for the caches to match. save writes entries back through
 * writeEntries, and computeTrajectoryValue evaluates the quadratic coefficients held in an entry.
 */
import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * * Default material definitions and the stored material entries.
 * *
 * * <p>This class holds the built-in material definitions, the current material
 * * entry vector, and material lookup and persistence.</p>
 */
public class MaterialLibrary
{
    /**
     * Entry vector.
     */
    public Vector entries;

    /**
     * Material name vector.
     */
    public Vector names;

    /**
     * Names of entries whose flag is not set.
     */
    public Vector unflaggedNames;

    /**
     * Names of entries whose flag is set.
     */
    public Vector flaggedNames;

    /**
     * Holds the file names, header text, entry keys and default material names used below; the
     * static initializer fills it and the rest of the class only reads it.
     */
    private static final String[] stringTable;

    /**
     * Fills the 37-slot table by reading parts in sequence from two packed blocks; after each
     * part, the char at the next position gives the length of the following part. The first block
     * starts with a part length of 7 and key 48, the second with a part length of 5 and key 51,
     * and count carries on across both blocks into the same array.
     */
    static
    {
        String[] decoded = new String[37];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int partLength = 7;
        int position = -1;
        int key = 48;
        boolean lastBlock = false;

        // Two packed blocks of length-prefixed parts, each part XOR-masked.
        while (true)
        {
            // position starts at -1, so this pre-increment makes the first part begin at index 0;
            // for later parts it steps past the length char that was just read.
            position++;
            // toCharArray yields a fresh array holding exactly partLength chars from position, and
            // that array is unmasked in place.
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int j = 0;

            do
            {
                int mask;

                // The mask cycles through seven values by the char's index within the part, so
                // index 9 uses the mask at 9 % 7 = 2.
                switch (j % 7)
                {
                    case 0: mask = 13; break;
                    case 1: mask = 8; break;
                    case 2: mask = 82; break;
                    case 3: mask = 100; break;
                    case 4: mask = 19; break;
                    case 5: mask = 60; break;
                    default: mask = 43; break;
                }

                // Each char is XORed with key combined with the cycling mask; applying the same
                // XOR again would restore the masked char.
                chars[j] = (char)(chars[j] ^ (key ^ mask));
            }
            while (++j < chars.length);

            // Interning makes each table string the shared pooled instance for its text.
            decoded[count++] = new String(chars).intern();
            position += partLength;

            // If chars remain in this block, the char at position is the next part's length, taken
            // as its numeric char code.
            if (position < packedLength)
            {
                partLength = packed.charAt(position);
                continue;
            }

            // After the second block the loop ends; after the first, the state is reset so the
            // second block is walked with its own part length, key and position.
            if (lastBlock)
                break;

            packed = "";
            packedLength = "".length();
            partLength = 5;
            position = -1;
            key = 51;
            lastBlock = true;
        }

        stringTable = decoded;
    }

    /**
     * Creates the library, loading the stored entries or falling back to the defaults.
     */
    public MaterialLibrary()
    {
        // refresh runs before the read so that any copy in the temp directory has already been
        // moved or merged into the work folder.
        refresh();

        try
        {
            // Reads the work-folder file named by stringTable[6]; both a null result and any
            // exception lead to a fresh default set.
            entries = StateFile.readVector(
                    AppUtils.addTrailingSeparator(
                                AppConfig.workFolder) +
                    stringTable[6]);

            if (entries == null)
                entries = createDefaults();
        }
        catch (Exception _ex)
        {
            entries = createDefaults();
        }

        // Without this call the three name caches would stay null even though entries is set.
        rebuildNameLists();
    }

    /**
     * Moves the stored material file, or merges its entries when both copies exist.
     */
    public void refresh()
    {
        // Both existence checks are taken before anything is created, copied or deleted, so
        // targetExists reflects the work folder as it was on entry.
        boolean sourceExists = FileTextUtil.exists(
                AppUtils.addTrailingSeparator(
                            AppConfig.tempDir) +
                stringTable[18]);

        boolean targetExists = FileTextUtil.exists(
                AppUtils.addTrailingSeparator(
                            AppConfig.workFolder) +
                stringTable[18]);

        // With no temp copy there is nothing to move or merge, and the work-folder file is left
        // untouched.
        if (!sourceExists)
            return;

        File sourceFile = new File(
                AppUtils.addTrailingSeparator(
                            AppConfig.tempDir) +
                stringTable[18]);

        // Ensures the work folder exists before a file is copied or written into it.
        FileTextUtil.createDirectory(
                AppConfig.workFolder);

        File targetFile = new File(
                AppUtils.addTrailingSeparator(
                            AppConfig.workFolder) +
                stringTable[18]);

        // No work-folder copy exists, so the temp file is copied across and then removed; if
        // copyFile throws, deleteFile is skipped, the temp file stays for a later call, and the
        // exception is swallowed.
        if (!targetExists)
        {
            try
            {
                FileTextUtil.copyFile(sourceFile, targetFile);
                FileTextUtil.deleteFile(sourceFile);
            }
            catch (Exception _ex) { }

            // Nothing was in the work folder to merge with, so the copy alone completes the move.
            return;
        }

        Vector sourceEntries = null;
        Vector targetEntries = null;

        // Each read is guarded on its own, so an unreadable file leaves only its own vector null.
        try
        {
            sourceEntries = StateFile.readVector(sourceFile.getAbsolutePath());
        }
        catch (Exception _ex) { }

        try
        {
            targetEntries = StateFile.readVector(targetFile.getAbsolutePath());
        }
        catch (Exception _ex) { }

        // When neither file yields a vector, both files are deleted, the work-folder one included.
        if (targetEntries == null && sourceEntries == null)
        {
            FileTextUtil.deleteFile(sourceFile);
            FileTextUtil.deleteFile(targetFile);

            return;
        }

        // When only the work-folder file reads, it is kept as it is and just the temp file is
        // deleted below.
        if (sourceEntries != null)
        {
            // Names from both files are concatenated, temp-directory names first, and passed
            // through removeDuplicates to give one list of candidates to rebuild from.
            Vector mergedNames = AppUtils.removeDuplicates(
                    AppUtils.concatVectors(
                            extractNames(sourceEntries), extractNames(targetEntries)));

            Vector mergedEntries = new Vector();

            for (int i = 0; i < mergedNames.size(); i++)
            {
                String name = (String)mergedNames.get(i);

                // findEntry matches case-insensitively and returns the first hit, and the
                // temp-directory entry is preferred: with source names A, B and target names B, C,
                // entries A and B come from the temp file and C from the work-folder file.
                Hashtable sourceEntry = findEntry(name, sourceEntries);
                Hashtable targetEntry = findEntry(name, targetEntries);

                if (sourceEntry != null)
                    mergedEntries.add(sourceEntry);
                else if (targetEntry != null)
                    mergedEntries.add(targetEntry);
            }

            // The merged vector replaces the work-folder file; the temp file is deleted afterwards
            // whatever writeEntries returns.
            writeEntries(mergedEntries);
        }

        // Reached whether or not the temp copy could be read; refresh changes only files, never
        // entries or the name caches.
        FileTextUtil.deleteFile(sourceFile);
    }

    /**
     * Extracts material names from the provided entry vector.
     *
     * @param entries stored material entries.
     * @return material names derived from the entries.
     */
    private Vector extractNames(Vector entries)
    {
        // A null vector gives null, and so does a vector with no named entries, because the result
        // vector is only created when the first name is found.
        if (entries == null)
            return null;

        Vector names = null;

        for (int i = 0; i < entries.size(); i++)
        {
            Hashtable ht = (Hashtable)entries.get(i);
            // Names here are read under stringTable[14]; entries with no value under that key are
            // skipped.
            String name = AppUtils.getString(
                    ht, stringTable[14], null);

            if (name != null)
            {
                if (names == null)
                    names = new Vector();

                names.add(name);
            }
        }

        return names;
    }

    /**
     * Rebuilds the cached full, unflagged, and flagged material-name vectors.
     */
    public void rebuildNameLists()
    {
        // All three caches are reset first, so a null entries vector leaves every one of them
        // null.
        names = null;
        unflaggedNames = null;
        flaggedNames = null;

        if (entries == null) {
            return;
        }

        // Each entry with a name under stringTable[27] is added to names and to exactly one of the
        // two other lists; entries without a name are skipped entirely.
        for (int i = 0; i < entries.size(); i++)
        {
            Hashtable ht = (Hashtable)entries.get(i);
            String name = AppUtils.getString(
                    ht, stringTable[27], null);

            if (name != null)
            {
                // Vectors are created lazily, so a cache is null rather than empty when no entry
                // falls into it, and callers must check for null.
                if (names == null)
                    names = new Vector();

                names.add(name);

                // A missing flag counts as false. With the defaults, six entries carry true here,
                // and the other ten land in unflaggedNames, the first entry among them since it
                // has no value under stringTable[22].
                if (!AppUtils.getBoolean(
                            ht, stringTable[22], Boolean.valueOf(false)))
                {
                    if (unflaggedNames == null)
                        unflaggedNames = new Vector();

                    unflaggedNames.add(name);
                }
                else
                {
                    if (flaggedNames == null)
                        flaggedNames = new Vector();

                    flaggedNames.add(name);
                }
            }
        }
    }

    /**
     * Finds a material entry by name in an arbitrary vector.
     *
     * @param name requested material name.
     * @param list vector to search.
     * @return matching material entry, or null if not found.
     */
    private Hashtable findEntry(String name, Vector list)
    {
        // A null list gives null without scanning.
        if (list == null) {
            return null;
        }

        for (int i = 0; i < list.size(); i++)
        {
            Hashtable ht = (Hashtable)list.get(i);
            String entryName = AppUtils.getString(
                    ht, stringTable[27], null);

            // equalsIgnoreCase is false for a null argument, so a null name never matches; the
            // first matching entry in list order is returned.
            if (entryName != null && entryName.equalsIgnoreCase(name))
                return ht;
        }

        return null;
    }

    /**
     * Finds a material entry by name.
     *
     * @param name requested material name.
     * @return matching material entry, or null if not found.
     */
    public Hashtable getEntry(String name) {
        // Searches the live entries vector and returns the stored Hashtable itself, so changes
        // made to it also change the library in memory.
        return findEntry(name, entries);
    }

    /**
     * Persists the current material library entries to disk.
     *
     * @return true when the material library was saved successfully.
     */
    public boolean save() {
        // Writes entries as they stand; until this or writeEntries runs, changes exist only in
        // memory.
        return writeEntries(entries);
    }

    /**
     * Writes material entries to disk.
     *
     * @param list entry vector to persist.
     * @return true when the entry vector was written successfully.
     */
    public boolean writeEntries(Vector list)
    {
        try
        {
            // FileWriter truncates and replaces the work-folder file named by stringTable[18].
            FileWriter bw = new FileWriter(
                    AppUtils.addTrailingSeparator(
                                AppConfig.workFolder) +
                    stringTable[18]);

            BufferedWriter writer = new BufferedWriter(bw);
            // A header made of stringTable[24] followed by AppConfig.versionLabel precedes the
            // vector data.
            writer.write(stringTable[24] + AppConfig.versionLabel);

            StateFile.writeVector(writer, list);
            writer.close();

            // true is returned only after close, so buffered data has been flushed by the time a
            // caller sees success.
            return true;
        }
        catch (IOException _ex)
        {
            // Only IOException becomes false; any other exception raised while writing propagates
            // to the caller.
            return false;
        }
    }

    /**
     * Builds the default material entries.
     *
     * @return vector of default entries.
     */
    public static Vector createDefaults()
    {
        // Builds sixteen new Hashtables on every call, so a caller may change the result without
        // affecting later calls.
        Vector result = new Vector();

        // The first entry stores its values under keys 2, 16, 4, 0, 15, 28, 1 and 21, while every
        // later entry uses 34, 5, 36, 20, 26, 25, 22 and 23, so lookups by the later keys, such as
        // the coefficient reads in computeTrajectoryValue, find nothing in it and fall back to
        // their defaults.
        Hashtable greyMaterial = new Hashtable();
        greyMaterial.put(stringTable[27], stringTable[35]);
        greyMaterial.put(stringTable[2], Double.valueOf(-0.867D));
        greyMaterial.put(stringTable[16], Double.valueOf(0.77D));
        greyMaterial.put(stringTable[4], Double.valueOf(0.0D));
        greyMaterial.put(stringTable[0], Double.valueOf(2.55D));
        greyMaterial.put(stringTable[15], Double.valueOf(25.0D));
        greyMaterial.put(stringTable[28], new Color(191, 191, 191));
        greyMaterial.put(stringTable[1], Boolean.valueOf(false));
        // Each default entry carries a running integer, from 1 here to 16 for the last.
        greyMaterial.put(stringTable[21], Integer.valueOf(1));
        result.add(greyMaterial);

        // Each later entry follows one pattern: a name under 27, three coefficients under 34, 5
        // and 36, a double under 20, another under 26, a Color under 25, a flag under 22 and its
        // running number under 23.
        Hashtable yellowMaterial = new Hashtable();
        yellowMaterial.put(stringTable[27], stringTable[11]);
        yellowMaterial.put(stringTable[34], Double.valueOf(-0.856D));
        yellowMaterial.put(stringTable[5], Double.valueOf(0.804D));
        yellowMaterial.put(stringTable[36], Double.valueOf(0.0D));
        yellowMaterial.put(stringTable[20], Double.valueOf(2.65D));
        yellowMaterial.put(stringTable[26], Double.valueOf(40.0D));
        yellowMaterial.put(stringTable[25], new Color(255, 255, 0));
        yellowMaterial.put(stringTable[22], Boolean.valueOf(true));
        yellowMaterial.put(stringTable[23], Integer.valueOf(2));
        result.add(yellowMaterial);

        Hashtable blueMaterial = new Hashtable();
        blueMaterial.put(stringTable[27], stringTable[30]);
        blueMaterial.put(stringTable[34], Double.valueOf(-1.03D));
        blueMaterial.put(stringTable[5], Double.valueOf(1.017D));
        blueMaterial.put(stringTable[36], Double.valueOf(-0.055D));
        blueMaterial.put(stringTable[20], Double.valueOf(2.71D));
        blueMaterial.put(stringTable[26], Double.valueOf(71D));
        blueMaterial.put(stringTable[25], new Color(0, 0, 252));
        blueMaterial.put(stringTable[22], Boolean.valueOf(true));
        blueMaterial.put(stringTable[23], Integer.valueOf(3));
        result.add(blueMaterial);

        Hashtable greenMaterial = new Hashtable();
        greenMaterial.put(stringTable[27], stringTable[32]);
        greenMaterial.put(stringTable[34], Double.valueOf(0.0D));
        greenMaterial.put(stringTable[5], Double.valueOf(0.5774D));
        greenMaterial.put(stringTable[36], Double.valueOf(0.0D));
        greenMaterial.put(stringTable[20], Double.valueOf(2.16D));
        greenMaterial.put(stringTable[26], Double.valueOf(25D));
        greenMaterial.put(stringTable[25], new Color(0, 255, 0));
        greenMaterial.put(stringTable[22], Boolean.valueOf(false));
        greenMaterial.put(stringTable[23], Integer.valueOf(4));
        result.add(greenMaterial);

        Hashtable violetMaterial = new Hashtable();
        violetMaterial.put(stringTable[27], stringTable[9]);
        violetMaterial.put(stringTable[34], Double.valueOf(-0.971D));
        violetMaterial.put(stringTable[5], Double.valueOf(0.679D));
        violetMaterial.put(stringTable[36], Double.valueOf(0.0D));
        violetMaterial.put(stringTable[20], Double.valueOf(2.96D));
        violetMaterial.put(stringTable[26], Double.valueOf(52D));
        violetMaterial.put(stringTable[25], new Color(173, 132, 255));
        violetMaterial.put(stringTable[22], Boolean.valueOf(false));
        violetMaterial.put(stringTable[23], Integer.valueOf(5));
        result.add(violetMaterial);

        Hashtable lightBlueMaterial = new Hashtable();
        lightBlueMaterial.put(stringTable[27], stringTable[29]);
        lightBlueMaterial.put(stringTable[34], Double.valueOf(-0.078D));
        lightBlueMaterial.put(stringTable[5], Double.valueOf(0.583D));
        lightBlueMaterial.put(stringTable[36], Double.valueOf(0.0D));
        lightBlueMaterial.put(stringTable[20], Double.valueOf(2.87D));
        lightBlueMaterial.put(stringTable[26], Double.valueOf(80D));
        lightBlueMaterial.put(stringTable[25], new Color(176, 219, 235));
        lightBlueMaterial.put(stringTable[22], Boolean.valueOf(true));
        lightBlueMaterial.put(stringTable[23], Integer.valueOf(6));
        result.add(lightBlueMaterial);

        Hashtable orangeMaterial = new Hashtable();
        orangeMaterial.put(stringTable[27], stringTable[12]);
        orangeMaterial.put(stringTable[34], Double.valueOf(0.0D));
        orangeMaterial.put(stringTable[5], Double.valueOf(0.502D));
        orangeMaterial.put(stringTable[36], Double.valueOf(0.0D));
        orangeMaterial.put(stringTable[20], Double.valueOf(2.35D));
        orangeMaterial.put(stringTable[26], Double.valueOf(40D));
        orangeMaterial.put(stringTable[25], new Color(252, 168, 0));
        orangeMaterial.put(stringTable[22], Boolean.valueOf(false));
        orangeMaterial.put(stringTable[23], Integer.valueOf(7));
        result.add(orangeMaterial);

        Hashtable limeMaterial = new Hashtable();
        limeMaterial.put(stringTable[27], stringTable[8]);
        limeMaterial.put(stringTable[34], Double.valueOf(0.0D));
        limeMaterial.put(stringTable[5], Double.valueOf(0.535D));
        limeMaterial.put(stringTable[36], Double.valueOf(0.0D));
        limeMaterial.put(stringTable[20], Double.valueOf(2.79D));
        limeMaterial.put(stringTable[26], Double.valueOf(25D));
        limeMaterial.put(stringTable[25], new Color(178, 237, 59));
        limeMaterial.put(stringTable[22], Boolean.valueOf(false));
        limeMaterial.put(stringTable[23], Integer.valueOf(8));
        result.add(limeMaterial);

        Hashtable paleGreenMaterial = new Hashtable();
        paleGreenMaterial.put(stringTable[27], stringTable[10]);
        paleGreenMaterial.put(stringTable[34], Double.valueOf(0.0D));
        paleGreenMaterial.put(stringTable[5], Double.valueOf(0.481D));
        paleGreenMaterial.put(stringTable[36], Double.valueOf(0.0D));
        paleGreenMaterial.put(stringTable[20], Double.valueOf(1.57D));
        paleGreenMaterial.put(stringTable[26], Double.valueOf(25D));
        paleGreenMaterial.put(stringTable[25], new Color(153, 252, 153));
        paleGreenMaterial.put(stringTable[22], Boolean.valueOf(false));
        paleGreenMaterial.put(stringTable[23], Integer.valueOf(9));
        result.add(paleGreenMaterial);

        Hashtable forestGreenMaterial = new Hashtable();
        forestGreenMaterial.put(stringTable[27], stringTable[33]);
        forestGreenMaterial.put(stringTable[34], Double.valueOf(0.0D));
        forestGreenMaterial.put(stringTable[5], Double.valueOf(0.562D));
        forestGreenMaterial.put(stringTable[36], Double.valueOf(0.0D));
        forestGreenMaterial.put(stringTable[20], Double.valueOf(1.86D));
        forestGreenMaterial.put(stringTable[26], Double.valueOf(25D));
        forestGreenMaterial.put(stringTable[25], new Color(33, 140, 33));
        forestGreenMaterial.put(stringTable[22], Boolean.valueOf(false));
        forestGreenMaterial.put(stringTable[23], Integer.valueOf(10));
        result.add(forestGreenMaterial);

        Hashtable seaGreenMaterial = new Hashtable();
        seaGreenMaterial.put(stringTable[27], stringTable[31]);
        seaGreenMaterial.put(stringTable[34], Double.valueOf(0.0D));
        seaGreenMaterial.put(stringTable[5], Double.valueOf(0.481D));
        seaGreenMaterial.put(stringTable[36], Double.valueOf(0.0D));
        seaGreenMaterial.put(stringTable[20], Double.valueOf(1.54D));
        seaGreenMaterial.put(stringTable[26], Double.valueOf(25D));
        seaGreenMaterial.put(stringTable[25], new Color(64, 179, 143));
        seaGreenMaterial.put(stringTable[22], Boolean.valueOf(false));
        seaGreenMaterial.put(stringTable[23], Integer.valueOf(11));
        result.add(seaGreenMaterial);

        Hashtable beigeMaterial = new Hashtable();
        beigeMaterial.put(stringTable[27], stringTable[3]);
        beigeMaterial.put(stringTable[34], Double.valueOf(-1.03D));
        beigeMaterial.put(stringTable[5], Double.valueOf(1.017D));
        beigeMaterial.put(stringTable[36], Double.valueOf(-0.055D));
        beigeMaterial.put(stringTable[20], Double.valueOf(2.71D));
        beigeMaterial.put(stringTable[26], Double.valueOf(70D));
        beigeMaterial.put(stringTable[25], new Color(230, 217, 204));
        beigeMaterial.put(stringTable[22], Boolean.valueOf(true));
        beigeMaterial.put(stringTable[23], Integer.valueOf(12));
        result.add(beigeMaterial);

        Hashtable blackMaterial = new Hashtable();
        blackMaterial.put(stringTable[27], stringTable[7]);
        blackMaterial.put(stringTable[34], Double.valueOf(-1.214D));
        blackMaterial.put(stringTable[5], Double.valueOf(1.542D));
        blackMaterial.put(stringTable[36], Double.valueOf(-0.232D));
        blackMaterial.put(stringTable[20], Double.valueOf(1.2D));
        blackMaterial.put(stringTable[26], Double.valueOf(5D));
        blackMaterial.put(stringTable[25], new Color(0, 0, 0));
        blackMaterial.put(stringTable[22], Boolean.valueOf(false));
        blackMaterial.put(stringTable[23], Integer.valueOf(13));
        result.add(blackMaterial);

        Hashtable paleYellowMaterial = new Hashtable();
        paleYellowMaterial.put(stringTable[27], stringTable[19]);
        paleYellowMaterial.put(stringTable[34], Double.valueOf(-0.856D));
        paleYellowMaterial.put(stringTable[5], Double.valueOf(0.804D));
        paleYellowMaterial.put(stringTable[36], Double.valueOf(0.0D));
        paleYellowMaterial.put(stringTable[20], Double.valueOf(2.7D));
        paleYellowMaterial.put(stringTable[26], Double.valueOf(40D));
        paleYellowMaterial.put(stringTable[25], new Color(255, 255, 150));
        paleYellowMaterial.put(stringTable[22], Boolean.valueOf(true));
        paleYellowMaterial.put(stringTable[23], Integer.valueOf(14));
        result.add(paleYellowMaterial);

        Hashtable oliveMaterial = new Hashtable();
        oliveMaterial.put(stringTable[27], stringTable[13]);
        oliveMaterial.put(stringTable[34], Double.valueOf(-0.856D));
        oliveMaterial.put(stringTable[5], Double.valueOf(0.804D));
        oliveMaterial.put(stringTable[36], Double.valueOf(0.0D));
        oliveMaterial.put(stringTable[20], Double.valueOf(2.8D));
        oliveMaterial.put(stringTable[26], Double.valueOf(40D));
        oliveMaterial.put(stringTable[25], new Color(205, 200, 0));
        oliveMaterial.put(stringTable[22], Boolean.valueOf(true));
        oliveMaterial.put(stringTable[23], Integer.valueOf(15));
        result.add(oliveMaterial);

        Hashtable darkGreyMaterial = new Hashtable();
        darkGreyMaterial.put(stringTable[27], stringTable[17]);
        darkGreyMaterial.put(stringTable[34], Double.valueOf(-0.867D));
        darkGreyMaterial.put(stringTable[5], Double.valueOf(0.77D));
        darkGreyMaterial.put(stringTable[36], Double.valueOf(0.0D));
        darkGreyMaterial.put(stringTable[20], Double.valueOf(3.0D));
        darkGreyMaterial.put(stringTable[26], Double.valueOf(40D));
        darkGreyMaterial.put(stringTable[25], new Color(150, 150, 150));
        darkGreyMaterial.put(stringTable[22], Boolean.valueOf(false));
        darkGreyMaterial.put(stringTable[23], Integer.valueOf(16));
        result.add(darkGreyMaterial);

        // Entries appear in the order they were added, which matches their running numbers.
        return result;
    }

    /** S velocity (ft/s) of the library entry for P velocity sx (ft/s), from the entry's Vs(Vp) coefficients. */
    public double computeTrajectoryValue(double sx, Hashtable entry)
    {
        // Any missing coefficient reads as 0.0, so an entry lacking all three yields 0.
        double constant = AppUtils.getDouble(entry, stringTable[34], Double.valueOf(0.0D)).doubleValue();
        double linear = AppUtils.getDouble(entry, stringTable[5], Double.valueOf(0.0D)).doubleValue();
        double square = AppUtils.getDouble(entry, stringTable[36], Double.valueOf(0.0D)).doubleValue();
        // Passing the same coefficients twice with weight 0 reduces the blend to the first
        // quadratic alone: for the yellow default (-0.856, 0.804, 0) and sx = 6560, scaled is 2,
        // the quadratic gives 0.752, and the result is 0.752 * 3280 = 2466.56.
        return computeTrajectoryValue(sx, constant, linear, square, constant, linear, square, 0.0D);
    }

    /**
     * Evaluates two quadratics in the scaled input and blends them by the
     * given weight, averaging the weighted arithmetic and harmonic means.
     *
     * @param sx input value, scaled by 1/3280 before evaluation.
     * @param rk constant term of the first quadratic.
     * @param dt linear term of the first quadratic.
     * @param df square term of the first quadratic.
     * @param g1 constant term of the second quadratic.
     * @param g2 linear term of the second quadratic.
     * @param g3 square term of the second quadratic.
     * @param weight share of the second quadratic in the blend.
     * @return blended value scaled back by 3280.
     */
    public double computeTrajectoryValue(double sx, double rk, double dt, double df, double g1, double g2, double g3, double weight)
    {
        try
        {
            // Dividing here and multiplying by 3280 at the end makes the coefficients act on the
            // scaled value while input and result keep the caller's scale.
            double scaled = sx / 3280D;
            double first = rk + dt * scaled + df * Math.pow(scaled, 2D);
            double second = g1 + g2 * scaled + g3 * Math.pow(scaled, 2D);
            // The first two terms form the weighted arithmetic mean of the two quadratics and the
            // third is their weighted harmonic mean; the means are added here and halved below.
            // With weight 0 and nonzero quadratics, both means equal first, so sum is 2 * first.
            double sum = first * (1.0D - weight) + second * weight + 1.0D / ((1.0D - weight) / first + weight / second);
            // For first = 1, second = 2 and weight 0.5, the means are 1.5 and 1.3333, and the
            // result is 2.8333 * 3280 / 2, about 4646.67.
            return sum * 3280D / 2D;
        }
        catch (Exception _ex)
        {
            // Any exception raised in the block yields Defaults.fallbackValue instead of
            // propagating.
            return Defaults.fallbackValue;
        }
    }

}
