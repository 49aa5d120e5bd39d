import java.util.Hashtable;

public class ParameterSettings {
	// variables

	MainWindow owner;

	public double upperBound = 8400.0;

	public double lowerBound = 120.0;

	public double stepSize = 10.0;

	public double limitA = 1000.0;

	public double limitB = 25000.0;

	public double scaleFactor = 32.0;

	public double ratio = 0.7;

	public double currentValue;

	private static final String[] keyNames;

	// Decodes the table keys once when the class loads.
	static {
		String[] decoded = new String[14];
		int count = 0;
		String encoded = "";
		int encodedLength = ""
				.length();
		char chunkLength = '\b';
		int offset = -1;
		outer: while (true) {
			int seed = 47;
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				int currentStage = stage;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				int limit = charCount;
				char[] buffer = chars;
				int seedCopy = seed;
				int checkLimit;
				if (charCount <= 1) {
					checkLimit = 0;
				} else {
					checkLimit = 1;
				}
				while (true) {
					if (checkLimit != 0) {
						int limitCopy = limit;
						limit = limitCopy;
						if (limitCopy <= index) {
							String value = new String(buffer).intern();
							switch (currentStage) {
								case 0:
									decoded[count++] = value;
									if ((offset += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(offset);
										break;
									}
									keyNames = decoded;
									break outer;
								default:
									decoded[count++] = value;
									if ((offset += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(offset);
										continue outer;
									}
									encoded = "";
									encodedLength = "".length();
									chunkLength = '\u000e';
									offset = -1;
									break;
							}
							seed = 56;
							offset++;
							chunk = encoded.substring(offset, offset + chunkLength);
							stage = 0;
							break;
						}
						checkLimit = 0;
						continue;
					}
					int keyValue = seedCopy;
					char[] target = buffer;
					int slot = index;
					while (true) {
						char[] output = target;
						int outputSlot = slot;
						int mixKey = keyValue;
						char current = target[slot];
						int salt;
						switch (index % 7) {
							case 0:
								salt = 42;
								break;
							case 1:
								salt = 102;
								break;
							case 2:
								salt = 26;
								break;
							case 3:
								salt = 34;
								break;
							case 4:
								salt = 45;
								break;
							case 5:
								salt = 61;
								break;
							default:
								salt = 110;
								break;
						}
						output[outputSlot] = (char) (current ^ (mixKey ^ salt));
						index++;
						if (seedCopy != 0) {
							checkLimit = 1;
							break;
						}
						keyValue = seedCopy;
						target = buffer;
						slot = seedCopy;
					}
				}
			}
		}
	}

	// methods

	public ParameterSettings(MainWindow owner) {
		this.owner = owner;
	}

	public void loadSettings(Hashtable table) {
		String[] k = keyNames;
		upperBound = AppUtils.getDouble(table, k[1], Double.valueOf(upperBound));
		lowerBound = AppUtils.getDouble(table, k[11], Double.valueOf(lowerBound));
		stepSize = AppUtils.getDouble(table, k[2], Double.valueOf(stepSize));
		limitA = AppUtils.getDouble(table, k[3], Double.valueOf(limitA));
		limitB = AppUtils.getDouble(table, k[6], Double.valueOf(limitB));
		scaleFactor = AppUtils.getDouble(table, k[5], Double.valueOf(scaleFactor));
		ratio = AppUtils.getDouble(table, k[9], Double.valueOf(ratio));
	}

	public Hashtable saveSettings() {
		Hashtable table = new Hashtable();
		String[] k = keyNames;
		table.put(k[13], upperBound);
		table.put(k[8], lowerBound);
		table.put(k[7], stepSize);
		table.put(k[4], limitA);
		table.put(k[0], limitB);
		table.put(k[10], scaleFactor);
		table.put(k[12], ratio);
		return table;
	}
}
