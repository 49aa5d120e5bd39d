import java.util.Hashtable;
import java.util.Vector;

public class ChartSettings {
	public String name;
	public double gridSpacing;
	public double tickSpacing;
	public int decimals;
	public double lineWidth;
	public int mode;
	public int colorIndex;
	public int fontSize;

	public Hashtable colorMap;
	public Hashtable lineMap;
	public Hashtable markerMap;
	public Hashtable labelMap;
	public Hashtable axisMap;
	public Hashtable gridMap;
	public Hashtable dataMap;
	public Vector names;

	public ChartSettings() {
		this.name = "";
		this.gridSpacing = 10.0D;
		this.tickSpacing = 10.0D;
		this.decimals = 5;
		this.lineWidth = 2.0D;
		this.mode = 0;
		this.colorIndex = 31;
		this.fontSize = 35;

		this.colorMap = new Hashtable();
		this.lineMap = new Hashtable();
		this.markerMap = new Hashtable();
		this.labelMap = new Hashtable();
		this.axisMap = new Hashtable();
		this.gridMap = new Hashtable();
		this.dataMap = new Hashtable();
		this.names = new Vector();
		this.names.add("");
		this.names.add(lookupStrings[11]);
		this.names.add(lookupStrings[27]);
		this.names.add(lookupStrings[22]);
		this.names.add(lookupStrings[4]);
		this.names.add(lookupStrings[13]);
		this.name = ((String) this.names.firstElement());
	}

	public void load(Hashtable data) {
		this.gridSpacing = UiHelper.getDouble(data, lookupStrings[26], Double.valueOf(this.gridSpacing));
		
		boolean enabled = PlaybackControlPanel.isNotDisabled();
		this.decimals = UiHelper.getInteger(data, lookupStrings[9], Integer.valueOf(this.decimals));
		this.name = UiHelper.getString(data, lookupStrings[30], (String) this.names.firstElement());
		this.lineWidth = UiHelper.getDouble(data, lookupStrings[6], Double.valueOf(this.lineWidth));
		this.tickSpacing = UiHelper.getDouble(data, lookupStrings[2], Double.valueOf(this.tickSpacing));
		if (Units.isEven(this.colorIndex)) {
			this.colorIndex += 1;
		}
		this.colorIndex = UiHelper.getInteger(data, lookupStrings[12], Integer.valueOf(this.colorIndex));
		this.mode = UiHelper.getInteger(data, lookupStrings[31], Integer.valueOf(this.mode));
		this.fontSize = UiHelper.getInteger(data, lookupStrings[24], Integer.valueOf(this.fontSize));
		this.colorMap = UiHelper.getHashtable(data, lookupStrings[3], new Hashtable());
		this.lineMap = UiHelper.getHashtable(data, lookupStrings[33], new Hashtable());
		this.markerMap = UiHelper.getHashtable(data, lookupStrings[20], new Hashtable());
		this.labelMap = UiHelper.getHashtable(data, lookupStrings[34], new Hashtable());
		this.axisMap = UiHelper.getHashtable(data, lookupStrings[5], new Hashtable());
		this.gridMap = UiHelper.getHashtable(data, lookupStrings[25], new Hashtable());
		this.dataMap = UiHelper.getHashtable(data, lookupStrings[10], new Hashtable());
		if (UiHelper.getInstances() == null)
			PlaybackControlPanel.setDisabled(!enabled);
	}

	public Hashtable save() {
		Hashtable data = new Hashtable();
		data.put(lookupStrings[8], this.name);
		data.put(lookupStrings[19], Double.valueOf(this.tickSpacing));
		data.put(lookupStrings[17], Double.valueOf(this.lineWidth));
		if (Units.isEven(this.colorIndex)) {
			this.colorIndex += 1;
		}
		data.put(lookupStrings[16], this.colorIndex);
		data.put(lookupStrings[18], Double.valueOf(this.gridSpacing));
		data.put(lookupStrings[1], this.decimals);
		data.put(lookupStrings[15], this.mode);
		data.put(lookupStrings[23], this.fontSize);
		data.put(lookupStrings[21], this.colorMap);
		data.put(lookupStrings[28], this.lineMap);
		data.put(lookupStrings[32], this.markerMap);
		data.put(lookupStrings[14], this.labelMap);
		data.put(lookupStrings[7], this.axisMap);
		data.put(lookupStrings[0], this.gridMap);
		data.put(lookupStrings[29], this.dataMap);
		return data;
	}

	private static final String[] lookupStrings;

	// Decodes the packed string table, which is stored in two blocks.
	static {
		String[] decoded = new String[35];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000b';
		int offset = -1;
		int seed = 65;
		boolean secondPart = false;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 7) {
				case 0:
					key = 18;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 95;
					break;
				case 3:
					key = 67;
					break;
				case 4:
					key = 29;
					break;
				case 5:
					key = 10;
					break;
				default:
					key = 91;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (seed ^ key));
				pos++;
			} while (pos < chars.length);
			decoded[index++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
			} else if (secondPart) {
				break;
			} else {
				secondPart = true;
				packed = "";
				packedLength = "".length();
				chunkLength = '\u0005';
				offset = -1;
				seed = 74;
			}
		}
		lookupStrings = decoded;
	}
}
