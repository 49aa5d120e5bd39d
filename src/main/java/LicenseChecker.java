/*
 * Loads a stored license state from a hashtable file, classifies it, and fills public fields that
 * the text getters turn into display strings. The constructor runs initialize, which chooses
 * native library paths in AppConfig.hostLabel and portLabel and reads status from the file;
 * resetStatus must then run before any getter. evaluate branches on status: one value reads an
 * expiry from validity windows, another runs FullLicenseCheck or EvalLicenseCheck, and any other
 * delegates to LicenseChecker2. Every user-facing text comes from strs, decoded once in the static
 * block.
 */
import java.util.Date;
import java.util.Hashtable;

public class LicenseChecker
{
    public String status;
    public Hashtable infoMap = null;
    public String message = null; // 如果许可证过期或失效，返回message表示失败原因
    public boolean expired = false;
    /**
     * -1 is the no-value sentinel; getDaysLeftText maps it to a fixed text, and lastDays uses the
     * same sentinel in its getters.
     */
    public int daysLeft=-1; // -1表明无效
    public boolean hasValidInfo = false;
    public int lastDays = -1;
    private static final String[] strs;

    static
    {
        // The second block starts at the index returned by the first, so both fill one 47-slot
        // table in order.
        String[] decoded = new String[47];
        int count = decodeBlock("", 6, 69, decoded, 0);
        decodeBlock("", 21, 27, decoded, count);
        strs = decoded;
    }

    // Decodes length-prefixed, XOR-masked segments of data into out, starting at index count; returns the next free index
    private static int decodeBlock(String data, int firstLength, int seed, String[] out, int count)
    {
        // The first segment's length comes from firstLength; each later length is the char right
        // after the previous segment, read at the bottom of the loop.
        int pos = 0;
        int length = firstLength;
        while (true)
        {
            char[] chars = data.substring(pos, pos + length).toCharArray();
            int index = 0;
            do
            {
                int mask;
                switch (index % 7)
                {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 74;
                        break;
                    case 2:
                        mask = 124;
                        break;
                    case 3:
                        mask = 108;
                        break;
                    case 4:
                        mask = 107;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 58;
                        break;
                }
                // The key is seed XOR a mask chosen by index mod 7; for example, index 8 gives 8 %
                // 7 = 1 and mask 74.
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            }
            while (index < chars.length);
            out[count++] = new String(chars).intern();
            pos += length;
            // This is the only exit, and the count it returns is where the next block may start
            // writing.
            if (pos >= data.length())
            {
                return count;
            }
            length = data.charAt(pos);
            pos++;
        }
    }

    /**
     * Exceptions from initialize are swallowed, so a failed setup leaves status null and
     * resetStatus then reports the no-license message.
     */
    public LicenseChecker()
    {
        try
        {
            initialize();
        }
        catch(Exception ex)
        {
        }
    }

    private void initialize()
    {
        String savedPath = AppState.getSavedPath();
        if (endpoint == null)
        {
            endpoint = AppConfig.dateSuffix;
        }

        networkLicense = SystemInfo.isWindowsHost();
        standaloneLicense = SystemInfo.isKnownOs();
        AppConfig.hostLabel = null;
        AppConfig.portLabel = null;
        String libPath = UiHelper.withTrailingSeparator(AppConfig.osName) + strs[29];
        libPath = UiHelper.withTrailingSeparator(libPath);
        if (standaloneLicense)
        {
            // FullLicenseCheck loads hostLabel and EvalLicenseCheck loads portLabel in their
            // static blocks, so these assignments must come before either class is used.
            AppConfig.hostLabel = UiHelper.withTrailingSeparator(libPath) + strs[35];
        }
        // the network path is skipped when a standalone license is used and a saved path exists
        if (networkLicense && (!standaloneLicense || savedPath == null))
        {
            AppConfig.portLabel = UiHelper.withTrailingSeparator(libPath) + strs[34];
        }
        licensePath = UiHelper.withTrailingSeparator(AppConfig.cacheDir)+strs[46];
        infoMap = null;
        status = null;
        try
        {
            // A missing or unreadable file or a failed lookup resets both fields, which
            // resetStatus treats as no license.
            infoMap = LegacyDataIO.readHashtable(licensePath);
            status = UiHelper.getString(infoMap, strs[33], null);
        }
        catch (Exception ex)
        {
            infoMap = null;
            status = null;
        }
    }

    private boolean standaloneLicense = false;
    private boolean networkLicense = false;
    public String licensePath = null;

    /**
     * A null status gets fixed fields and message strs[45]; otherwise evaluate does the work,
     * because it dereferences status.
     */
    public void resetStatus() {
        if (status == null) {
            expired = false;
            daysLeft = -1;
            hasValidInfo = false;
            message = strs[45];
        } else {
            evaluate();
        }
    }

    public void evaluate()
    {
        String usePath = AppState.getSavedPath();
        expired = false;
        daysLeft = -1;
        hasValidInfo = false;
        lastDays = -1;
        // Status selects one of three checks, and each starts from the reset values above.
        if (status.equals(strs[18]))
        {
            readExpiry();
        }
        else if (status.equals(strs[0]))
        {
            checkEvaluation();
        }
        else
        {
            checkCurrentLicense();
            if(expired)
            {
                // Here expired holds isValid from LicenseChecker2, so a passing check replaces
                // status with strs[2].
                status = strs[2];
            }
            if (infoMap == null)
            {
                infoMap = new Hashtable();
            }
            if (status != null)
            {
                infoMap.put(strs[24], status);
                // Status is stored under strs[24]; with a saved path it stays and the method ends,
                // otherwise setInstances runs and the entry is removed again.
                if (usePath != null) {
                    return;
                }
                UiHelper.setInstances(new UiHelper[2]);
            }
            infoMap.remove(strs[24]);
        }
    }

    private void readExpiry()
    {
        String enDate = UiHelper.getString(infoMap, strs[19], null);
        try
        {
            // Element 1 of the window stored for enDate is the expiry; a missing entry or a bad
            // cast lands in the catch and gives -1.
            Date windows[] =(Date[])SystemInfo.getValidityWindows().get(enDate);
            Date expiryDate = (Date)windows[1];
            daysLeft = (int)UiHelper.daysUntil(expiryDate);

        }
        catch (Exception ex)
        {
            daysLeft = -1;
        }
        // Any non-negative count marks the license as usable, and lastDays mirrors daysLeft.
        if (daysLeft >= 0)
        {
            expired = true;
            hasValidInfo = true;

        }
        lastDays = daysLeft;
    }

    private void checkEvaluation()
    {
        String savedPath = AppState.getSavedPath();
        String validateResult;
        // Standalone is tried first, and once its file exists it alone decides the outcome; the
        // network check runs only when standalone is off or threw without a saved path.
        if(standaloneLicense)
        {
            try
            {

                if(FileParseUtils.fileExists(AppConfig.hostLabel))
                {
                    // Creating the check runs its static block, which loads hostLabel; a result
                    // equal to strs[43] grants a fixed 50 days.
                    validateResult = (new FullLicenseCheck()).validate();
                    if(validateResult.equals(strs[43]))
                    {
                        expired = true;
                        hasValidInfo = true;
                        daysLeft = 50;
                        lastDays = 50;
                    }
                    return;
                }
                else
                {
                    message = strs[14];
                    return;
                }
            }
            catch(Exception ex)
            {
                message = strs[31];
                if (savedPath != null) {
                    return;
                }
            }
        }
        if(networkLicense)
        {
            try
            {
                if(FileParseUtils.fileExists(AppConfig.portLabel))
                {
                    validateResult = (new EvalLicenseCheck()).validate();
                    if(validateResult.equals(strs[26]))
                    {
                        expired = true;
                        hasValidInfo = true;
                        daysLeft = 50;
                        lastDays = 50;
                    }
                    return;
                }
                else
                {
                    message = strs[31];
                    return;
                }
            }
            catch(Exception ex)
            {
                message = strs[31];
                if (savedPath != null) {
                    return;
                }
            }
        }
        // This is reached only when neither branch returned, for example when both flags are
        // false.
        message = strs[3];
    }

    private void checkCurrentLicense()
    {
        // Reads the license at osName plus strs[27] via endpoint, then copies validity, support
        // state, owner match and both day counts.
        LicenseChecker2 licenseChecker = new LicenseChecker2(UiHelper.withTrailingSeparator(AppConfig.osName) + strs[27], endpoint, null, null);
        expired = licenseChecker.isValid();
        hasValidInfo = licenseChecker.isSupported();

        permissive = licenseChecker.ownerMatch;
        daysLeft = licenseChecker.getDaysLeft();
        lastDays = licenseChecker.getSupportDaysLeft();

    }
    private boolean permissive = true;
    String endpoint = null;
    /**
     * An owner mismatch under status strs[38] overrides the count; otherwise daysLeft -30 gives
     * strs[5] + "30" + strs[16], and -366 or lower gives a fixed text.
     */
    public String getDaysLeftText()
    {
        if(status.equals(strs[38]) && permissive==false)
        {
           return strs[17];
        }
        if (daysLeft == -1)
        {
            return strs[9];
        }
        else if (daysLeft < -365)
        {
            return strs[32];
        }
        return strs[5] + String.valueOf(-daysLeft) +strs[16];
    }

    /**
     * Unlike getDaysLeftText, -365 already takes the fixed text here, and -1 has no special case.
     */
    public String getDaysText()
    {
        if (daysLeft == 0)
        {
            return strs[13];
        }
        else if (daysLeft == 1)
        {
            return strs[40];
        }
        else if (daysLeft <= -365)
        {
            return strs[23];
        }
        return strs[30]+daysLeft+strs[11];
    }

    public String getLastDaysText()
    {
        // A negative lastDays is shown negated, so -10 gives strs[12] + "10" + strs[41]; -1 and
        // values of -365 or lower get fixed texts.
        if (lastDays < 0)
        {
            if (lastDays == -1)
                return strs[36];
            else if (lastDays <= -365)
                return strs[25];
            return strs[12] + String.valueOf(-lastDays) +strs[41];
        }
        else if (lastDays == 0)
            return strs[44];
        else if (lastDays == 1)
            return strs[8];
        return strs[22]+daysLeft+strs[11];
    }

    /**
     * Any count below 365 other than 0 and 1, negatives included, is inserted; for example, 30
     * gives strs[15] + 30 + strs[4].
     */
    public String getExpiryText()
    {
        if (daysLeft == 0)
        {
            return strs[6];
        }
        else if (daysLeft == 1)
        {
            return strs[37];
        }
        else if (daysLeft < 365)
        {
            return strs[15]+daysLeft+strs[4];
        }
        return strs[21];
    }

    public String getLastExpiryText()
    {
        // Follows getLastDaysText for negative values, but with strs[28] and strs[16]; 365 and
        // above give strs[7].
        if (lastDays < 0)
        {
            if (lastDays == -1)
                return strs[42];
            else if (lastDays <= -365)
                return strs[1];
            return strs[28] + String.valueOf(-lastDays) +strs[16];
        }
        else if (lastDays == 0)
            return strs[39];
        else if (lastDays == 1)
            return strs[10];
        else if (lastDays < 365)
            return strs[20] + daysLeft+strs[11];
        return strs[7];
    }
}
