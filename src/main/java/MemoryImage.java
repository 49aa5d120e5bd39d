/*
 * Holds one fixed-layout header record and writes it big-endian through a DataOutputStream. The
 * record is a 40-line text block (or the raw data bytes when names is null), then three int codes,
 * 24 short fields and 336 trailing bytes. The static initializer sets the shared layout constants
 * dataOffset, dataLength and rowStride, which AudioChannel also uses to locate sample pages. The
 * constructor fills in defaults. saveToFile opens the file, calls writeTo, flushes and closes, and
 * only then calls normalizeF. writeStrings pads or cuts each line to 80 characters and passes its
 * encoded bytes through ByteSubstitution before writing.
 */
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MemoryImage {
    private static final String[] strings;
    public static int dataOffset;
    public static int dataLength;
    public static int rowStride;
    public byte[] data;
    public String[] names;

    public short flagK;
    public short flagL;
    public short flagM;
    public short flagN;
    public short flagO;
    public short flagP;
    public short flagQ;
    public short flagR;
    public short flagS;
    public short flagT;
    public int widthCode;
    public int heightCode;
    public int depthCode;
    public short flagU;
    public short flagV;
    public short flagW;
    public short flagX;
    public short flagY;
    public short flagZ;
    public short flagAa;
    public short flagAb;
    public short flagAc;
    public short flagAd;
    public short flagAe;
    public short flagAf;
    public short flagAg;
    public short flagAh;
    public byte[] extraBytes;

    public boolean modified;
    String label;

    static {
        // Decodes the obfuscated string table
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        int segmentLength = 8;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
            int k = 0;
            do {
                chars[k] = (char) (chars[k] ^ (76 ^ keyAt(k)));
                k++;
            } while (k < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < encodedLength) {
                segmentLength = encoded.charAt(pos);
                continue;
            }
            break;
        }
        strings = decoded;
        // These layout values are shared by every instance; dataLength also sizes the data array
        // in initDefaults.
        dataOffset = 3600;
        dataLength = 3200;
        rowStride = 240;
    }

    private static int keyAt(int index) {
        switch (index % 7) {
            case 0:
                return 76;
            case 1:
                return 101;
            case 2:
                return 6;
            case 3:
                return 9;
            case 4:
                return 116;
            case 5:
                return 13;
            default:
                return 109;
        }
    }

    public MemoryImage(String label) {
        // names gets 40 slots, the same number of lines that writeStrings emits.
        this.names = new String[40];
        this.label = label;
        try {
            initDefaults();
        } catch (Exception e) {
            // Silently ignored
        }
    }

    private void initDefaults() {
        // data must hold dataLength bytes, because writeTo copies exactly that many when names is
        // null.
        data = new byte[dataLength];
        widthCode = 1;
        heightCode = 1;
        depthCode = 1;
        flagQ = 1;
        flagR = 1;
        flagS = 1;
        flagT = 1;
        flagAc = 1;
        flagAd = 1;
        flagAe = 1;
        flagAf = 1;
        flagAg = 2;
        // writeTo writes exactly 336 bytes from extraBytes, so any replacement array must have at
        // least that length.
        extraBytes = new byte[336];
        modified = false;
    }

    /**
     * saveToFile calls this after a successful save, so the file keeps the value that was written:
     * a flagAf of 0 is saved as 0 and only then becomes 1 in memory.
     */
    public void normalizeF() {
        if (flagAf <= 0) {
            flagAf = 1;
        }
    }

    public void saveToFile(String filename) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(filename);
        } catch (FileNotFoundException ex) {
            System.out.println(ex.toString());
            return;
        }
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            writeTo(dos);
        } catch (IOException e) {
            // On a write failure the method returns here, before flushing and without calling
            // normalizeF.
            System.out.println(strings[1] + filename);
            return;
        }
        try {
            dos.flush();
            bos.flush();
            fos.close();
        } catch (IOException ex) {
            System.out.println(ex.toString());
            return;
        }
        normalizeF();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        String[] papEditStrings = LineEditorDialog.getStrings();

        // The name block takes the place of the raw data block
        if (names != null) {
            // The constructor sets names, so the raw data bytes are written only if names has
            // since been set to null.
            writeStrings(out, names);
        } else {
            for (int i = 0; i < dataLength; i++) {
                out.writeByte(data[i]);
            }
        }
        // After the text block come 12 bytes of int codes, then 48 bytes for the 24 shorts flagK
        // through flagAh in this fixed order, then 336 bytes: 396 bytes in all. Reordering these
        // writes changes the file layout.
        out.writeInt(widthCode);
        out.writeInt(heightCode);
        out.writeInt(depthCode);
        out.writeShort(flagK);
        out.writeShort(flagL);
        out.writeShort(flagM);
        out.writeShort(flagN);
        out.writeShort(flagO);
        out.writeShort(flagP);
        out.writeShort(flagQ);
        out.writeShort(flagR);
        out.writeShort(flagS);
        out.writeShort(flagT);
        out.writeShort(flagU);
        out.writeShort(flagV);
        out.writeShort(flagW);
        out.writeShort(flagX);
        out.writeShort(flagY);
        out.writeShort(flagZ);
        out.writeShort(flagAa);
        out.writeShort(flagAb);
        out.writeShort(flagAc);
        out.writeShort(flagAd);
        out.writeShort(flagAe);
        out.writeShort(flagAf);
        out.writeShort(flagAg);
        out.writeShort(flagAh);
        for (int i = 0; i < 336; i++) {
            out.writeByte(extraBytes[i]);
        }
        // This runs after every field is written, so it changes shared LineEditorDialog state but
        // not the bytes just written; papEditStrings was read before any writes.
        if (papEditStrings != null) {
            if (AppUtils.getIntBuffer() != null) {
                LineEditorDialog.setStrings(new String[3]);
            }
        }
    }

    private static void writeStrings(DataOutputStream out, String[] strings) {
        // Attempts exactly 40 lines of 80 characters each. Slots that are missing because the
        // array is null or shorter than 40, or that hold null, become 80 spaces; entries past
        // index 39 are ignored.
        int maxCount = 40;
        int maxWidth = 80;
        ByteSubstitution substitution = new ByteSubstitution();
        int i = 0;
        while (i < maxCount) {
            String str;
            if (strings != null && i < strings.length && strings[i] != null) {
                str = strings[i];
            } else {
                str = "";
            }
            // Example: a 100-character entry keeps its first 80 characters, and "AB" gets 78
            // trailing spaces.
            if (str.length() > maxWidth) {
                str = str.substring(0, maxWidth);
            }
            while (str.length() < maxWidth) {
                str = str + " ";
            }
            try {
                // Each line is encoded with the charset named in strings[0], transformed in place
                // by ByteSubstitution, then written. If any of these steps throws, the loop moves
                // on to the next line.
                byte[] bytes = str.getBytes(MemoryImage.strings[0]);
                substitution.transform(bytes);
                out.write(bytes);
            } catch (Exception e) {
                // ignored
            }
            i++;
        }
    }
}
