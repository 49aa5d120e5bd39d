import java.util.Hashtable;
import java.util.Vector;

/**
 * Settings for a generated waveform and the sample values and times built from them.
 */
public class WaveformSettings {

	public String type = strings[66];
	public double period = 0.001, shift = 0, amplitude = 40;
	public int count = 101;
	public boolean flip = false, smooth = false;

	public double[] values;
	public double[] times;

	public String spec = strings[17];

	public double lower = 30, upper = 1, step = 1;

	public String label = strings[4];
	public String stringTag = strings[28], subLabel = strings[8];

	public String note = strings[70];

	// Name of a stored waveform in AppState.cache
	public String device = null;

	int startIndex = 0;

	public WaveformSettings() {
	}

	public void load(Hashtable data) {
		boolean modified = false;
		type = UiHelper.getString(data, strings[54], type);

		if (type.equals(strings[49])) {
			type = strings[41];
		}

		if (type.equalsIgnoreCase(strings[13]) || type.equalsIgnoreCase(strings[37])) {
			type = strings[66];
		}

		device = UiHelper.getString(data, strings[33], null);
		if (type.equalsIgnoreCase(strings[11])) {
			if (device == null) {
				type = strings[66];
				device = null;
				modified = true;
			}
			else {
				Vector values = AppState.getCacheValues();
				if (values == null || !values.contains(device)) {
					type = strings[66];
					device = null;
					modified = true;
				}
			}
		}

		count = UiHelper.getInteger(data, strings[62], Integer.valueOf(count));
		if (Units.isEven(count)) {
			count++;
			modified = true;
		}
		period = UiHelper.getDouble(data, strings[9], Double.valueOf(period));
		amplitude = UiHelper.getDouble(data, strings[57], Double.valueOf(amplitude));
		shift = UiHelper.getDouble(data, strings[32], Double.valueOf(shift));

		spec = UiHelper.getString(data, strings[55], null);
		if (spec == null) {
			Double d1 = UiHelper.getDouble(data, strings[44], Double.valueOf(5.0));
			Double d2 = UiHelper.getDouble(data, strings[22], Double.valueOf(8.0));
			Double d3 = UiHelper.getDouble(data, strings[31], Double.valueOf(35.0));
			Double d4 = UiHelper.getDouble(data, strings[42], Double.valueOf(45.0));
			spec = UiHelper.formatDouble(d1.doubleValue(), 0) + "";
			spec = spec + UiHelper.formatDouble(d2.doubleValue(), 0) + "";
			spec = spec + UiHelper.formatDouble(d3.doubleValue(), 0) + "";
			spec = spec + UiHelper.formatDouble(d4.doubleValue(), 0);
			modified = true;
		}

		smooth = UiHelper.getBoolean(data, strings[20], Boolean.valueOf(smooth));
		flip = UiHelper.getBoolean(data, strings[45], Boolean.valueOf(flip));

		if (flip && shift != 0) {
			shift = 0;
			modified = true;
		}

		lower = UiHelper.getDouble(data, strings[39], Double.valueOf(lower));
		upper = UiHelper.getDouble(data, strings[34], Double.valueOf(upper));
		step = UiHelper.getDouble(data, strings[52], Double.valueOf(step));
		label = UiHelper.getString(data, strings[1], label);
		subLabel = UiHelper.getString(data, strings[63], subLabel);
		stringTag = UiHelper.getString(data, strings[71], stringTag);

		if (modified) {
			// reload from the corrected values
			load(toHashtable());
		}

		if (UiHelper.getInstances() == null) {
			setGuard(new int[1]);
		}
	}

	public int getCount() {
		return countFor(period);
	}

	public int countFor(double period) {
		int i = Units.roundToInt(1 / (2 * period));
		return i;
	}

	public double getPeriodMillis() {
		return period * 1000;
	}

	public Hashtable toHashtable() {
		Hashtable data = new Hashtable();
		data.put(strings[7], type);
		data.put(strings[68], count);
		data.put(strings[29], period);
		data.put(strings[65], amplitude);
		data.put(strings[30], shift);
		if (spec != null) {
			data.put(strings[38], spec);
		}
		data.put(strings[51], smooth);
		data.put(strings[67], flip);
		data.put(strings[6], lower);
		data.put(strings[59], upper);
		data.put(strings[56], step);
		data.put(strings[40], label);
		data.put(strings[46], subLabel);
		data.put(strings[36], stringTag);
		UiHelper.putString(data, strings[24], device);
		data.put(strings[23], describe());
		return data;
	}

	public void generate() {
		startIndex = -99;

		values = null;

		if (type.equals(strings[10])) {
			values = SignalFilters.mexicanHatWavelet(count, amplitude, period);
		}
		else if (type.equals(strings[43])) {
			values = SignalFilters.harmonicsFromSpec(count, spec, period);
		}
		else if (type.equals(strings[19])) {
			values = SignalFilters.windowedFilterKernel(lower, upper, step, label, period);
			count = values.length;
		}
		else if (type.contains(strings[58])) {
			values = SignalFilters.interpolatedSpectrum(count, stringTag, subLabel, period);
		}
		else if (type.equals(strings[14])) {
			loadFromRegistry();
		}

		if (values == null) {
			return;
		}

		if (smooth) {
			SignalFilters.applyTaper(values);
		}

		if (flip) {
			ToeplitzSolver.solve(values);
		}

		if (smooth) {
			SignalFilters.balanceNegatives(values);
		}

		SignalFilters.normalize(values);
		values = SignalFilters.phaseShift(values, shift);
		computeTimes();
	}

	private void computeTimes() {
		if (startIndex == -99) {
			startIndex = values.length / 2;
			if (flip) {
				startIndex = 0;
			}
		}

		times = new double[values.length];
		times[0] = -startIndex * period;

		for (int i = 1; i < values.length; i++) {
			times[i] = times[i - 1] + period;
		}
	}

	public String describe() {
		String note = type;
		try {
			if (note.equals(strings[66])) {
				note = strings[21] + UiHelper.formatDouble(amplitude, 0) + strings[25];
			}
			else if (type.equals(strings[41])) {
				note = strings[53] + spec + strings[64];
			}
			else if (type.equals(strings[12])) {
				String text = strings[50] + label + strings[48] + UiHelper.formatDouble(lower, 0) + strings[64];
				note = text + strings[72] + UiHelper.formatDouble(upper, 2);
			}
			else if (type.contains(strings[70])) {
				String sel = stringTag;
				String label = subLabel;
				String[] parts = stringTag.split("");
				if (parts.length > 4) {
					String[] subParts = subLabel.split("");
					sel = parts[0] + "" + parts[1] + strings[69];
					sel = sel + parts[parts.length - 2] + "" + parts[parts.length - 1];
					label = subParts[0] + "" + subParts[1] + strings[35];
					label = label + subParts[subParts.length - 2] + "" + subParts[subParts.length - 1];
				}
				note = strings[60] + sel + strings[3] + label;
			}
			else if (type.equals(strings[11])) {
				note = strings[61] + device;
			}
			note += strings[26] + UiHelper.formatDouble(getPeriodMillis(), 1) + strings[15];
			note += strings[47] + UiHelper.formatDouble(shift, 0) + strings[0];
			if (flip && smooth) {
				note += strings[73];
			}
			else if (smooth) {
				note += strings[27];
			}
			else if (flip) {
				note += strings[18];
			}
		}
		catch (Exception e) {
			note = type;
		}
		return note;
	}

	private void loadFromRegistry() {
		Hashtable data = UiHelper.getHashtable(AppState.cache, device, (Hashtable) null);
		try {
			period = UiHelper.getDouble(data, strings[29], Double.valueOf(AppState.minValue));
		}
		catch (Exception e) {
			period = AppState.minValue;
		}
		if (period == AppState.minValue) {
			try {
				period = UiHelper.getInteger(data, strings[16], Integer.valueOf(2)).intValue() / 1000D;
			}
			catch (Exception e) {
				period = 2;
			}
		}
		startIndex = UiHelper.getInteger(data, strings[2], Integer.valueOf(-99));
		Vector values = UiHelper.getVector(data, strings[5], (Vector) null);
		if (values == null) {
			return;
		}
		this.values = new double[values.size()];
		Double d = Double.valueOf(0.0);
		for (int i = 0; i < values.size(); i++) {
			d = (Double) values.get(i);
			this.values[i] = d.doubleValue();
		}
		count = this.values.length;
	}

	private static int[] guard = null;

	private static final String[] strings;

	public static String[] keys;

	public static int mode;

	public static int code;

	static {
		String[] decoded = new String[74];
		int index = 0;
		setGuard(new int[3]);
		String encoded = "";
		int length = "".length();
		int segmentLength = '\u000b';
		int position = -1;
		int blockKey = 57;
		boolean lastBlock = false;
		// each block holds segments; the char after a segment gives the next segment's length
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
					case 0:
						mask = 81;
						break;
					case 1:
						mask = 64;
						break;
					case 2:
						mask = 111;
						break;
					case 3:
						mask = 39;
						break;
					case 4:
						mask = 13;
						break;
					case 5:
						mask = 110;
						break;
					default:
						mask = 8;
						break;
				}
				chars[k] = (char) (chars[k] ^ (blockKey ^ mask));
				k++;
			}
			while (k < chars.length);
			decoded[index++] = new String(chars).intern();
			position += segmentLength;
			if (position < length) {
				segmentLength = encoded.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			encoded = "";
			length = "".length();
			segmentLength = '\u0012';
			position = -1;
			blockKey = 92;
			lastBlock = true;
		}
		strings = decoded;

		keys = new String[] {strings[66], strings[41], strings[12], strings[70], strings[11]};
		mode = 21;
		code = 1001;
	}

	public static void setGuard(int[] value) {
		guard = value;
	}

	public static int[] getGuard() {
		return guard;
	}
}
