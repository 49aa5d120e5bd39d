import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class EntryCatalog {
    public Vector entries;
    public Vector names;
    public Vector hiddenNames;
    public Vector visibleNames;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[37];
        int index = 0;
        String source = "";
        int length = "".length();
        char key = '\u0004';
        int position = -1;
        int mask = 22;
        boolean secondPart = false;
        // The table is packed in two parts; every chunk is preceded by its length
        // and each character is xored with the part's mask and a seven-step key.
        while (true) {
            position++;
            String chunk = source.substring(position, position + key);
            char[] data = chunk.toCharArray();
            int i = 0;
            do {
                int step;
                switch (i % 7) {
                    case 0:
                        step = 9;
                        break;
                    case 1:
                        step = 39;
                        break;
                    case 2:
                        step = 22;
                        break;
                    case 3:
                        step = 32;
                        break;
                    case 4:
                        step = 15;
                        break;
                    case 5:
                        step = 53;
                        break;
                    default:
                        step = 119;
                        break;
                }
                data[i] = (char) (data[i] ^ (mask ^ step));
                i++;
            } while (i < data.length);
            strings[index++] = new String(data).intern();
            position += key;
            if (position < length) {
                key = source.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            source = "";
            length = "".length();
            key = '\t';
            position = -1;
            mask = 75;
            secondPart = true;
        }
        STRINGS = strings;
    }

    public EntryCatalog() {
        this.mergeSavedEntries();
        try {
            this.entries = LegacyDataIO.readVector(UiHelper.withTrailingSeparator(AppConfig.cacheDir) + STRINGS[17]);
            if (this.entries == null) {
                this.entries = EntryCatalog.createDefaults();
            }
        } catch (Exception exception) {
            this.entries = EntryCatalog.createDefaults();
        }
        this.indexEntries();
    }

    public void mergeSavedEntries() {
        boolean tempExists = FileParseUtils.fileExists(UiHelper.withTrailingSeparator(AppConfig.tempDir) + STRINGS[23]);
        int flag = MainMenuBar.getFlag();
        boolean cacheExists = FileParseUtils.fileExists(UiHelper.withTrailingSeparator(AppConfig.cacheDir) + STRINGS[23]);
        if (!tempExists) {
            return;
        }
        File tempFile = new File(UiHelper.withTrailingSeparator(AppConfig.tempDir) + STRINGS[23]);
        FileParseUtils.createDirectory(AppConfig.cacheDir);
        File cacheFile = new File(UiHelper.withTrailingSeparator(AppConfig.cacheDir) + STRINGS[23]);
        if (!cacheExists) {
            try {
                FileParseUtils.copyFile(tempFile, cacheFile);
                FileParseUtils.deleteFile(tempFile);
                return;
            } catch (Exception exception) {
                return;
            }
        }
        Vector tempEntries;
        try {
            tempEntries = LegacyDataIO.readVector(tempFile.getAbsolutePath());
        } catch (Exception exception) {
            tempEntries = null;
        }
        Vector cacheEntries;
        try {
            cacheEntries = LegacyDataIO.readVector(cacheFile.getAbsolutePath());
        } catch (Exception exception) {
            cacheEntries = null;
        }
        if (cacheEntries == null && tempEntries == null) {
            FileParseUtils.deleteFile(tempFile);
            FileParseUtils.deleteFile(cacheFile);
            return;
        }
        if (tempEntries != null) {
            Vector allNames = UiHelper.removeDuplicates(UiHelper.mergeVectors(this.extractNames(tempEntries), this.extractNames(cacheEntries)));
            Vector merged = new Vector();
            for (int i = 0; i < allNames.size(); i++) {
                String name = (String) allNames.get(i);
                Hashtable tempEntry = this.findEntry(name, tempEntries);
                Hashtable cacheEntry = this.findEntry(name, cacheEntries);
                // an entry from the temporary file takes precedence over the cached one
                if (tempEntry != null) {
                    merged.add(tempEntry);
                    if (flag == 0) {
                        continue;
                    }
                }
                if (cacheEntry != null) {
                    merged.add(cacheEntry);
                }
            }
            this.writeEntries(merged);
        }
        FileParseUtils.deleteFile(tempFile);
    }

    private Vector extractNames(Vector vector) {
        MainMenuBar.getFlagMask();
        if (vector == null) {
            return null;
        }
        Vector result = null;
        for (int i = 0; i < vector.size(); i++) {
            String name = UiHelper.getString((Hashtable) vector.get(i), STRINGS[5], null);
            if (name != null) {
                if (result == null) {
                    result = new Vector();
                }
                result.add(name);
            }
        }
        return result;
    }

    public void indexEntries() {
        int flag = MainMenuBar.getFlagMask();
        this.names = null;
        this.hiddenNames = null;
        this.visibleNames = null;
        if (this.entries == null) {
            return;
        }
        for (int i = 0; i < this.entries.size(); i++) {
            Hashtable entry = (Hashtable) this.entries.get(i);
            String name = UiHelper.getString(entry, STRINGS[0], null);
            if (name != null) {
                if (this.names == null) {
                    this.names = new Vector();
                }
                this.names.add(name);
                if (!UiHelper.getBoolean(entry, STRINGS[1], Boolean.valueOf(false))) {
                    if (this.hiddenNames == null) {
                        this.hiddenNames = new Vector();
                    }
                    this.hiddenNames.add(name);
                    if (flag != 0) {
                        continue;
                    }
                }
                if (this.visibleNames == null) {
                    this.visibleNames = new Vector();
                }
                this.visibleNames.add(name);
            }
        }
    }

    private Hashtable findEntry(String name, Vector vector) {
        MainMenuBar.getFlagMask();
        if (vector == null) {
            return null;
        }
        for (int i = 0; i < vector.size(); i++) {
            Hashtable entry = (Hashtable) vector.get(i);
            String candidate = UiHelper.getString(entry, STRINGS[5], null);
            if (candidate != null && candidate.equalsIgnoreCase(name)) {
                return entry;
            }
        }
        return null;
    }

    public Hashtable getEntry(String name) {
        return this.findEntry(name, this.entries);
    }

    public boolean save() {
        return this.writeEntries(this.entries);
    }

    public boolean writeEntries(Vector entries) {
        try {
            FileWriter fileWriter = new FileWriter(UiHelper.withTrailingSeparator(AppConfig.cacheDir) + STRINGS[23]);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(STRINGS[2] + AppConfig.versionLabel);
            LegacyDataIO.writeVector(bufferedWriter, entries);
            bufferedWriter.close();
            return true;
        } catch (IOException iOException) {
            return false;
        }
    }

    public static Vector createDefaults() {
        Vector catalog = new Vector();
        Hashtable preset1 = new Hashtable();
        preset1.put(STRINGS[5], STRINGS[16]);
        preset1.put(STRINGS[36], -0.867);
        preset1.put(STRINGS[21], 0.77);
        preset1.put(STRINGS[6], 0.0);
        preset1.put(STRINGS[30], 2.55);
        preset1.put(STRINGS[26], 25.0);
        preset1.put(STRINGS[34], new Color(191, 191, 191));
        preset1.put(STRINGS[9], false);
        int flagCopy = MainMenuBar.getFlag();
        preset1.put(STRINGS[20], 1);
        catalog.add(preset1);
        Hashtable preset2 = new Hashtable();
        preset2.put(STRINGS[5], STRINGS[35]);
        preset2.put(STRINGS[10], -0.856);
        preset2.put(STRINGS[13], 0.804);
        preset2.put(STRINGS[4], 0.0);
        preset2.put(STRINGS[28], 2.65);
        preset2.put(STRINGS[22], 40.0);
        preset2.put(STRINGS[33], new Color(255, 255, 0));
        preset2.put(STRINGS[9], true);
        preset2.put(STRINGS[15], 2);
        catalog.add(preset2);
        Hashtable preset3 = new Hashtable();
        preset3.put(STRINGS[5], STRINGS[3]);
        preset3.put(STRINGS[10], -1.03);
        preset3.put(STRINGS[13], 1.017);
        preset3.put(STRINGS[4], -0.055);
        preset3.put(STRINGS[28], 2.71);
        preset3.put(STRINGS[22], 71.0);
        preset3.put(STRINGS[33], new Color(0, 0, 252));
        preset3.put(STRINGS[9], true);
        preset3.put(STRINGS[15], 3);
        catalog.add(preset3);
        Hashtable preset4 = new Hashtable();
        preset4.put(STRINGS[5], STRINGS[11]);
        preset4.put(STRINGS[10], 0.0);
        preset4.put(STRINGS[13], 0.5774);
        preset4.put(STRINGS[4], 0.0);
        preset4.put(STRINGS[28], 2.16);
        preset4.put(STRINGS[22], 25.0);
        preset4.put(STRINGS[33], new Color(0, 255, 0));
        preset4.put(STRINGS[9], false);
        preset4.put(STRINGS[15], 4);
        catalog.add(preset4);
        Hashtable preset5 = new Hashtable();
        preset5.put(STRINGS[5], STRINGS[32]);
        preset5.put(STRINGS[10], -0.971);
        preset5.put(STRINGS[13], 0.679);
        preset5.put(STRINGS[4], 0.0);
        preset5.put(STRINGS[28], 2.96);
        preset5.put(STRINGS[22], 52.0);
        preset5.put(STRINGS[33], new Color(173, 132, 255));
        preset5.put(STRINGS[9], false);
        preset5.put(STRINGS[15], 5);
        catalog.add(preset5);
        Hashtable preset6 = new Hashtable();
        preset6.put(STRINGS[5], STRINGS[14]);
        preset6.put(STRINGS[10], -0.078);
        preset6.put(STRINGS[13], 0.583);
        preset6.put(STRINGS[4], 0.0);
        preset6.put(STRINGS[28], 2.87);
        preset6.put(STRINGS[22], 80.0);
        preset6.put(STRINGS[33], new Color(176, 219, 235));
        preset6.put(STRINGS[9], true);
        preset6.put(STRINGS[15], 6);
        catalog.add(preset6);
        Hashtable preset7 = new Hashtable();
        preset7.put(STRINGS[5], STRINGS[19]);
        preset7.put(STRINGS[10], 0.0);
        preset7.put(STRINGS[13], 0.502);
        preset7.put(STRINGS[4], 0.0);
        preset7.put(STRINGS[28], 2.35);
        preset7.put(STRINGS[22], 40.0);
        preset7.put(STRINGS[33], new Color(252, 168, 0));
        preset7.put(STRINGS[9], false);
        preset7.put(STRINGS[15], 7);
        catalog.add(preset7);
        Hashtable preset8 = new Hashtable();
        preset8.put(STRINGS[5], STRINGS[8]);
        preset8.put(STRINGS[10], 0.0);
        preset8.put(STRINGS[13], 0.535);
        preset8.put(STRINGS[4], 0.0);
        preset8.put(STRINGS[28], 2.79);
        preset8.put(STRINGS[22], 25.0);
        preset8.put(STRINGS[33], new Color(178, 237, 59));
        preset8.put(STRINGS[9], false);
        preset8.put(STRINGS[15], 8);
        catalog.add(preset8);
        Hashtable preset9 = new Hashtable();
        preset9.put(STRINGS[5], STRINGS[27]);
        preset9.put(STRINGS[10], 0.0);
        preset9.put(STRINGS[13], 0.481);
        preset9.put(STRINGS[4], 0.0);
        preset9.put(STRINGS[28], 1.57);
        preset9.put(STRINGS[22], 25.0);
        preset9.put(STRINGS[33], new Color(153, 252, 153));
        preset9.put(STRINGS[9], false);
        preset9.put(STRINGS[15], 9);
        catalog.add(preset9);
        Hashtable preset10 = new Hashtable();
        preset10.put(STRINGS[5], STRINGS[18]);
        preset10.put(STRINGS[10], 0.0);
        preset10.put(STRINGS[13], 0.562);
        preset10.put(STRINGS[4], 0.0);
        preset10.put(STRINGS[28], 1.86);
        preset10.put(STRINGS[22], 25.0);
        preset10.put(STRINGS[33], new Color(33, 140, 33));
        preset10.put(STRINGS[9], false);
        preset10.put(STRINGS[15], 10);
        catalog.add(preset10);
        Hashtable preset11 = new Hashtable();
        preset11.put(STRINGS[5], STRINGS[24]);
        preset11.put(STRINGS[10], 0.0);
        preset11.put(STRINGS[13], 0.481);
        preset11.put(STRINGS[4], 0.0);
        preset11.put(STRINGS[28], 1.54);
        preset11.put(STRINGS[22], 25.0);
        preset11.put(STRINGS[33], new Color(64, 179, 143));
        preset11.put(STRINGS[9], false);
        preset11.put(STRINGS[15], 11);
        catalog.add(preset11);
        Hashtable preset12 = new Hashtable();
        preset12.put(STRINGS[5], STRINGS[7]);
        preset12.put(STRINGS[10], -1.03);
        preset12.put(STRINGS[13], 1.017);
        preset12.put(STRINGS[4], -0.055);
        preset12.put(STRINGS[28], 2.71);
        preset12.put(STRINGS[22], 70.0);
        preset12.put(STRINGS[33], new Color(230, 217, 204));
        preset12.put(STRINGS[9], true);
        preset12.put(STRINGS[15], 12);
        catalog.add(preset12);
        Hashtable preset13 = new Hashtable();
        preset13.put(STRINGS[5], STRINGS[29]);
        preset13.put(STRINGS[10], -1.214);
        preset13.put(STRINGS[13], 1.542);
        preset13.put(STRINGS[4], -0.232);
        preset13.put(STRINGS[28], 1.2);
        preset13.put(STRINGS[22], 5.0);
        preset13.put(STRINGS[33], new Color(0, 0, 0));
        preset13.put(STRINGS[9], false);
        preset13.put(STRINGS[15], 13);
        catalog.add(preset13);
        Hashtable preset14 = new Hashtable();
        preset14.put(STRINGS[5], STRINGS[25]);
        preset14.put(STRINGS[10], -0.856);
        preset14.put(STRINGS[13], 0.804);
        preset14.put(STRINGS[4], 0.0);
        preset14.put(STRINGS[28], 2.7);
        preset14.put(STRINGS[22], 40.0);
        preset14.put(STRINGS[33], new Color(255, 255, 150));
        preset14.put(STRINGS[9], true);
        preset14.put(STRINGS[15], 14);
        catalog.add(preset14);
        Hashtable preset15 = new Hashtable();
        preset15.put(STRINGS[5], STRINGS[31]);
        preset15.put(STRINGS[10], -0.856);
        preset15.put(STRINGS[13], 0.804);
        preset15.put(STRINGS[4], 0.0);
        preset15.put(STRINGS[28], 2.8);
        preset15.put(STRINGS[22], 40.0);
        preset15.put(STRINGS[33], new Color(205, 200, 0));
        preset15.put(STRINGS[9], true);
        preset15.put(STRINGS[15], 15);
        catalog.add(preset15);
        Hashtable preset16 = new Hashtable();
        preset16.put(STRINGS[5], STRINGS[12]);
        preset16.put(STRINGS[10], -0.867);
        preset16.put(STRINGS[13], 0.77);
        preset16.put(STRINGS[4], 0.0);
        preset16.put(STRINGS[28], 3.0);
        preset16.put(STRINGS[22], 40.0);
        preset16.put(STRINGS[33], new Color(150, 150, 150));
        preset16.put(STRINGS[9], false);
        preset16.put(STRINGS[15], 16);
        catalog.add(preset16);
        if (flagCopy != 0) {
            UiHelper.setInstances(new UiHelper[3]);
        }
        return catalog;
    }

    // S velocity (ft/s) of the rock entry for P velocity distance (ft/s), from the entry's Vs(Vp) coefficients:
    public double interpolate(double distance, Hashtable entry) {
        double constant = UiHelper.getDouble(entry, STRINGS[10], 0.0);
        double linear = UiHelper.getDouble(entry, STRINGS[13], 0.0);
        double quadratic = UiHelper.getDouble(entry, STRINGS[4], 0.0);
        return this.interpolate(distance, constant, linear, quadratic, constant, linear, quadratic, 0.0);
    }

    public double interpolate(double distance, double firstConstant, double firstLinear, double firstQuadratic, double secondConstant, double secondLinear, double secondQuadratic, double weight) {
        try {
            double scaled = distance / 3280.0;
            double firstValue = firstConstant + firstLinear * scaled + firstQuadratic * Math.pow(scaled, 2.0);
            double secondValue = secondConstant + secondLinear * scaled + secondQuadratic * Math.pow(scaled, 2.0);
            return (firstValue * (1.0 - weight) + secondValue * weight + 1.0 / ((1.0 - weight) / firstValue + weight / secondValue)) * 3280.0 / 2.0;
        } catch (Exception ex) {
            return AppConfig.minValue;
        }
    }
}
