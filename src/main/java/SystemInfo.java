import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class SystemInfo {
    private static final String[] decodedStrings;

    static {
        // Decodes the string table: two blocks of length-prefixed chunks, each char XOR-ed
        // with the block key and a mask that cycles with the char position.
        String[] stringArray = new String[52];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = '\u000f';
        int position = -1;
        int key = 119;
        boolean lastBlock = false;
        while (true) {
            char[] chars = encoded.substring(++position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 62;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 114;
                        break;
                    case 3:
                        mask = 59;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 47;
                        break;
                    default:
                        mask = 119;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            stringArray[count++] = new String(chars).intern();
            if ((position += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            encoded = "";
            encodedLength = encoded.length();
            chunkLength = '\t';
            position = -1;
            key = 36;
            lastBlock = true;
        }
        decodedStrings = stringArray;
    }

    public static String getLocalHostName() {
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            inetAddress.getAddress().toString();
            return inetAddress.getHostName();
        }
        catch (UnknownHostException unknownHostException) {
            return decodedStrings[26];
        }
    }

    public static String readProcessField() {
        String marker = Theme.getMarker();
        String processName = "";
        String osName = System.getProperty(SystemInfo.decodedStrings[31]);
        if (osName == null || !osName.startsWith(SystemInfo.decodedStrings[22])) {
            return processName;
        }
        try {
            String command = SystemInfo.decodedStrings[8];
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.indexOf(SystemInfo.decodedStrings[27]) > 0) {
                    processName = line.substring(line.indexOf("") + 2);
                    if (marker == null) {
                        return processName.trim();
                    }
                    break;
                }
            }
            reader.close();
            return processName.trim();
        }
        catch (IOException ioException) {
            return processName;
        }
    }

    public static boolean isWindowsHost() {
        if (System.getProperty(SystemInfo.decodedStrings[28]).toLowerCase().indexOf(SystemInfo.decodedStrings[12]) >= 0) {
            return true;
        }
        return false;
    }

    public static boolean isKnownOs() {
        String os = System.getProperty(SystemInfo.decodedStrings[31]).toLowerCase();
        if (os.indexOf(SystemInfo.decodedStrings[19]) < 0 && os.indexOf(SystemInfo.decodedStrings[45]) < 0 && os.indexOf(SystemInfo.decodedStrings[38]) <= 0) {
            return false;
        }
        return true;
    }

    public static Hashtable getValidityWindows() {
        String[] stringArray = new String[16];
        stringArray[0] = SystemInfo.decodedStrings[37];
        stringArray[1] = SystemInfo.decodedStrings[25];
        stringArray[2] = SystemInfo.decodedStrings[15];
        stringArray[3] = SystemInfo.decodedStrings[16];
        stringArray[4] = SystemInfo.decodedStrings[47];
        stringArray[5] = SystemInfo.decodedStrings[6];
        stringArray[6] = SystemInfo.decodedStrings[40];
        stringArray[7] = SystemInfo.decodedStrings[2];
        stringArray[8] = SystemInfo.decodedStrings[23];
        stringArray[9] = SystemInfo.decodedStrings[3];
        stringArray[10] = SystemInfo.decodedStrings[51];
        stringArray[11] = SystemInfo.decodedStrings[14];
        stringArray[12] = SystemInfo.decodedStrings[16];
        stringArray[13] = SystemInfo.decodedStrings[1];
        stringArray[14] = SystemInfo.decodedStrings[17];
        stringArray[15] = SystemInfo.decodedStrings[49];
        String marker = Theme.getMarker();
        Hashtable hashtable = new Hashtable();
        Calendar calendar = Calendar.getInstance();
        calendar.set(2025, 2, 15);
        if (marker == null) {
            UiHelper.setInstances(new UiHelper[3]);
        }
        // Each name gets a 180-day window; consecutive windows start one month minus 90 days apart.
        Date date;
        int index = 0;
        while (true) {
            if (index < stringArray.length) {
                date = calendar.getTime();
            } else {
                calendar.set(2025, 11, 1);
                date = calendar.getTime();
                if (marker != null) {
                    break;
                }
            }
            calendar.add(5, 180);
            Date[] dateArray = new Date[]{date, calendar.getTime()};
            hashtable.put(stringArray[index], dateArray);
            calendar.add(5, -90);
            calendar.add(2, 1);
            index++;
        }
        calendar.set(2021, 5, 30);
        Date[] dateArray = new Date[]{date, calendar.getTime()};
        hashtable.put(SystemInfo.decodedStrings[50], dateArray);
        calendar.set(2025, 7, 31);
        date = calendar.getTime();
        dateArray = new Date[]{date, calendar.getTime()};
        hashtable.put(SystemInfo.decodedStrings[16], dateArray);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[42], SystemInfo.decodedStrings[5], SystemInfo.decodedStrings[34]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[41], SystemInfo.decodedStrings[20], SystemInfo.decodedStrings[43]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[41], SystemInfo.decodedStrings[32], SystemInfo.decodedStrings[43]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[0], SystemInfo.decodedStrings[30], SystemInfo.decodedStrings[43]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[44], SystemInfo.decodedStrings[30], SystemInfo.decodedStrings[43]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[10], SystemInfo.decodedStrings[30], SystemInfo.decodedStrings[43]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[13], SystemInfo.decodedStrings[30], SystemInfo.decodedStrings[43]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[36], SystemInfo.decodedStrings[9], SystemInfo.decodedStrings[35]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[21], SystemInfo.decodedStrings[24], SystemInfo.decodedStrings[33]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[21], SystemInfo.decodedStrings[30], SystemInfo.decodedStrings[33]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[48], SystemInfo.decodedStrings[9], SystemInfo.decodedStrings[33]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[11], SystemInfo.decodedStrings[24], SystemInfo.decodedStrings[33]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[11], SystemInfo.decodedStrings[30], SystemInfo.decodedStrings[33]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[46], SystemInfo.decodedStrings[30], SystemInfo.decodedStrings[33]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[18], SystemInfo.decodedStrings[9], SystemInfo.decodedStrings[39]);
        SystemInfo.addDateWindow(hashtable, SystemInfo.decodedStrings[4], SystemInfo.decodedStrings[30], SystemInfo.decodedStrings[29]);
        return hashtable;
    }

    private static void addDateWindow(Hashtable hashtable, String keyPrefix, String keySuffix, String endDateText) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2019, 6, 1);
        Date startDate = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodedStrings[7]);
        Date endDate;
        try {
            endDate = simpleDateFormat.parse(endDateText);
        }
        catch (Exception exception) {
            return;
        }
        Date[] dateArray = new Date[]{startDate, endDate};
        hashtable.put(String.valueOf(keyPrefix) + "" + keySuffix, dateArray);
    }
}
