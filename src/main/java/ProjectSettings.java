import java.util.Hashtable;

public class ProjectSettings {
  public Hashtable gasTable = new Hashtable(),
    oilTable = new Hashtable(),
    waterTable = new Hashtable(),
    brineTable = new Hashtable(),
    sourceTable = new Hashtable(),
    stageTable = new Hashtable();

  public double startValue=0.0, step=2.0;
  public int count = 26;

  public double computeSpan() {
    return startValue + step * (count-1);
  }

  public void load(Hashtable h) {
    int i = ProjectSettings.getMode();
    gasTable = AppUtils.getHashtable(h, keys[4], new Hashtable());
    oilTable = AppUtils.getHashtable(h, keys[11], new Hashtable());
    waterTable = AppUtils.getHashtable(h, keys[16], new Hashtable());
    brineTable = AppUtils.getHashtable(h, keys[17], new Hashtable());
    sourceTable = AppUtils.getHashtable(h, keys[13], new Hashtable());
    stageTable = AppUtils.getHashtable(h, keys[5], new Hashtable());
    startValue = AppUtils.getDouble(h, keys[1], Double.valueOf(0.0));
    step = AppUtils.getDouble(h, keys[2], Double.valueOf(2.0));
    count = AppUtils.getInteger(h, keys[9], Integer.valueOf(26));
    if (AppUtils.getIntBuffer()!=null) ProjectSettings.setMode(i+1);
  }

  public Hashtable toHashtable() {
    Hashtable h = new Hashtable();

    h.put(keys[3], gasTable);
    h.put(keys[6], oilTable);
    h.put(keys[8], waterTable);
    h.put(keys[12], brineTable);
    h.put(keys[14], sourceTable);
    h.put(keys[0], stageTable);
    h.put(keys[7], Double.valueOf(startValue));
    h.put(keys[10], Double.valueOf(step));
    h.put(keys[15], Integer.valueOf(count));

    return h;
  }

  private static int mode = 0;

  public static void setMode(int mode) {
    ProjectSettings.mode = mode;
  }

  public static int getMode() {
    return mode;
  }

  public static int getOffset() {
    return getMode() == 0 ? 78 : 0;
  }

  private static final String[] keys;

  // decodes the packed key strings, each segment prefixed by its length
  static {
    String[] decoded = new String[18];
    int n = 0;
    String s = "";
    int q = s.length();
    char c = '\u000b';
    int j = -1;
    int key = 112;
    boolean second = false;
    ProjectSettings.setMode(0);
    while (true) {
      j++;
      char[] cs = s.substring(j, j + c).toCharArray();
      int k = 0;
      do {
        cs[k] = (char) (
          cs[k] ^
          key ^ (k % 7 == 0 ? 0x6a : k % 7 == 1 ?
           8 :
           k % 7 == 2 ?
           0x2f :
           k % 7 == 3 ?
           8 :
           k % 7 == 4 ?
           0x3a :
           k % 7 == 5 ?
           0x62 : 30)
          );
        k++;
      } while (k < cs.length);
      decoded[n++] = new String(cs).intern();
      j += c;
      if (j < q) {
        c = s.charAt(j);
        continue;
      }
      if (second) break;
      second = true;
      s = "";
      q = s.length();
      c = 0x06;
      j = -1;
      key = 72;
    }
    keys = decoded;
  }
}
