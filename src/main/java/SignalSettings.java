import java.util.Hashtable;
import java.util.Vector;

/**
 * Settings and generation of a sampled signal kernel and its time axis.
 */
public class SignalSettings {

	private static final String[] strings;

	public static int sourceRevision;

	public String mode = strings[55];

	public double[] samples;
	public double[] times;

	public double interval = 0.001;
	public double phase = 0d;

	public boolean flipped = false;
	public boolean smoothed = false;

	public int count = 101;
	int offset = 0;

	public double frequency = 40d;

	public String pattern = strings[36];

	public double rate = 30d;
	public double depth = 1d;

	public double level = 1d;
	public String curve = strings[64];

	public String tag = strings[53];
	public String label = strings[23];

	public String caption = strings[63];
	public String profile = null;

	public static String[] labels;

	public static int maxCount;

	public void load(Hashtable params) {
		
		// Get settings processing parameters
		
		boolean dirty = false;

		mode = AppUtils.getString(params, strings[4], mode);
		if (mode.equals(strings[47]))
			mode = strings[19];

		if (mode.equalsIgnoreCase(strings[67])
				|| mode.equalsIgnoreCase(strings[42]))
			mode = strings[55];

		profile = AppUtils.getString(params, strings[59],
				null);
		if (mode.equalsIgnoreCase(strings[34]))
		{
			if (profile == null)
			{
				mode = strings[55];
				profile = null;
				dirty = true;
			}
			else
			{
				Vector names = Defaults.profileNames();
				if (names == null || !names.contains(profile))
				{
					mode = strings[55];
					profile = null;
					dirty = true;
				}
			}
		}

		// Get signal shaping parameters

		count = AppUtils.getInteger(params, strings[7],
				Integer.valueOf(count))
				.intValue();
		if (NumericUtils.isEven(count))
		{
			count += 1;
			dirty = true;
		}

		interval = AppUtils.getDouble(params, strings[28], Double.valueOf(interval))
				.doubleValue();

		frequency = AppUtils.getDouble(params, strings[33],
				Double.valueOf(frequency))
				.doubleValue();

		phase = AppUtils.getDouble(params, strings[52],
				Double.valueOf(phase))
				.doubleValue();

		pattern = AppUtils.getString(params, strings[0],
				null);
		if (pattern == null)
		{
			Double d1 = AppUtils.getDouble(params,
					strings[45], Double.valueOf(5));
			Double d2 = AppUtils.getDouble(params,
					strings[69], Double.valueOf(8));
			Double d3 = AppUtils.getDouble(params,
					strings[11], Double.valueOf(35));
			Double d4 = AppUtils.getDouble(params,
					strings[17], Double.valueOf(45));

			pattern = AppUtils.formatDouble(d1.doubleValue(), 0) + "";
			pattern += AppUtils.formatDouble(d2.doubleValue(), 0) + "";
			pattern += AppUtils.formatDouble(d3.doubleValue(), 0) + "";
			pattern += AppUtils.formatDouble(d4.doubleValue(), 0);
			dirty = true;
		}

		smoothed = AppUtils.getBoolean(params,
				strings[35],
				Boolean.valueOf(smoothed)).booleanValue();
		flipped = AppUtils.getBoolean(params,
				strings[5],
				Boolean.valueOf(flipped)).booleanValue();
		if (flipped && phase != 0)
		{
			phase = 0;
			dirty = true;
		}

		rate = AppUtils.getDouble(params, strings[13],
				Double.valueOf(rate))
				.doubleValue();
		depth = AppUtils.getDouble(params,
				strings[70],
				Double.valueOf(depth)).doubleValue();

		level = AppUtils.getDouble(params,
				strings[43],
				Double.valueOf(level)).doubleValue();

		curve = AppUtils.getString(params, strings[37],
				curve);
		tag = AppUtils.getString(params, strings[12],
				tag);
		label = AppUtils.getString(params, strings[56],
				label);

		// Reload the corrected settings

		if (dirty)
			load(toHashtable());

		if (AppUtils.getIntBuffer() != null)
		{
			SignalSettings.setKey("");
		}
	}

	public int sampleCount()
	{
		return sampleCountFor(interval);
	}

	public int sampleCountFor(double interval)
	{
		// Convert to integer
		
		return NumericUtils.roundToInt(1d / (2 * interval));
	}

	public double intervalMillis()
	{
		return interval * 1000d;
	}
	
	public Hashtable toHashtable()
	{
		// Convert to hash table
		
		Hashtable hash = new Hashtable();

		hash.put(strings[72], mode);
		hash.put(strings[2], Integer.valueOf(count));
		hash.put(strings[18], Double.valueOf(interval));
		hash.put(strings[29],
				Double.valueOf(frequency));
		hash.put(strings[60], Double.valueOf(phase));

		if (pattern != null)
			hash.put(strings[16], pattern);

		hash.put(strings[27], Boolean.valueOf(smoothed));
		hash.put(strings[57], Boolean.valueOf(flipped));

		hash.put(strings[40], Double.valueOf(rate));
		hash.put(strings[10], Double.valueOf(depth));

		hash.put(strings[48], Double.valueOf(level));
		hash.put(strings[25], curve);

		hash.put(strings[32], tag);
		hash.put(strings[14], label);

		AppUtils.putString(hash, strings[62], profile);
		hash.put(strings[15], describe());

		return hash;
	}

	public void generate()
	{
		// Reset generated state; -99 marks the offset as not yet set

		offset = -99;
		samples = null;

		if (mode.equals(strings[55]))
			samples = SignalFilters.mexicanHatWavelet(count, frequency, interval);
		else if (mode.equals(strings[19]))
			samples = SignalFilters.harmonicsFromSpec(count, pattern, interval);
		else if (mode.equals(strings[39]))
		{
			samples = SignalFilters.windowedFilterKernel(rate, depth, level, curve, interval);
			count = samples.length;
		}
		else if (mode.contains(strings[63]))
			samples = SignalFilters.interpolatedSpectrum(count, label, tag, interval);
		else if (mode.equals(strings[34]))
			loadSamples();

		if (samples == null)
			return;

		// Post-process the samples

		if (smoothed)
			SignalFilters.applyTaper(samples);

		if (flipped)
			LevinsonSolver.solve(samples);

		if (smoothed)
			SignalFilters.balanceNegatives(samples);

		SignalFilters.normalize(samples);
		samples = SignalFilters.phaseShift(samples, phase);

		// Get sample times
		
		fillTimes();
	}

	private void fillTimes()
	{
		// Get sample times
		
		if (offset == -99)
		{
			offset = samples.length / 2;
			if (flipped)
				offset = 0;
		}

		times = new double[samples.length];
		times[0] = -offset * interval;
		for (int i = 1; i < samples.length; i++)
			times[i] = times[i - 1] + interval;
	}

	public String describe()
	{
		String result = mode;
		try
		{
			if (mode.equals(strings[49]))
				result = strings[22]
						+ AppUtils.formatDouble(frequency, 0) + strings[41];
			else if (mode.equals(strings[58]))
				result = strings[61] + pattern + strings[54];
			else if (mode.equals(strings[26]))
				result = strings[71]
						+ curve + strings[1]
						+ AppUtils.formatDouble(rate, 0) + strings[54] + strings[68]
						+ AppUtils.formatDouble(depth, 2);
			else if (mode.contains(strings[46]))
			{
				String code = label;
				String list = tag;

				String[] a = label.split("");

				if (a.length > 4)
				{
					String[] b = tag.split("");
					code = a[0] + "" + a[1] + strings[73] + a[a.length - 2] + ""
							+ a[a.length - 1];
					list = b[0] + "" + b[1] + strings[65] + b[b.length - 2] + ""
							+ b[b.length - 1];
				}
				result = strings[30] + code + strings[9] + list;
			}
			else if (mode.equals(strings[6]))
				result = strings[50] + profile;

			result += strings[24] + AppUtils.formatDouble(interval * 1000d, 1)
					+ strings[38];
			result += strings[21] + AppUtils.formatDouble(phase, 0)
					+ strings[44];

			if (flipped && smoothed)
				result += strings[51];
			else if (smoothed)
				result += strings[66];
			else if (flipped)
				result += strings[31];
		}
		catch (Exception ex)
		{
			return mode;
		}

		return result;
	}

	private void loadSamples() {
		// Load kernel samples
		
		Hashtable params = AppUtils.getHashtable(
				AppConfig.cache, profile, null);
		try {
			interval = AppUtils.getDouble(params, strings[18],
					Double.valueOf(Defaults.DEFAULT_INTERVAL)).doubleValue();
		} catch (Exception ex) {
			interval = Defaults.DEFAULT_INTERVAL;
		}

		if (interval == Defaults.DEFAULT_INTERVAL)
			try {
				int millis = AppUtils.getInteger(params,
						strings[3], Integer.valueOf(2)).intValue();
				interval = millis / 1000d;
			} catch (Exception ex) {
				interval = 2d;
			}

		offset = AppUtils.getInteger(params,
				strings[20],
				Integer.valueOf(-99)).intValue();

		Vector content = AppUtils.getVector(params,
				strings[8],
				(Vector)null);

		if (content == null)
			return;

		samples = new double[content.size()];

		int i = 0;
		for (Double o = Double.valueOf(0d); i < content.size(); i++) {
			o = (Double)content.get(i);
			samples[i] = o.doubleValue();
		}
		count = samples.length;
	}

	private static String key;

	static {

		setKey("");

		// Two packed blocks, each a run of entries: a length char followed by that many chars
		String[] decoded = new String[74];
		int i = 0;
		String[] blocks = { "", "" };
		char[] firstLengths = { '\u000b', '\b' };
		int[] blockKeys = { 94, 59 };

		for (int block = 0; block < blocks.length; block++)
		{
			String s = blocks[block];
			int n = s.length();
			char c = firstLengths[block];
			int pos = -1;

			while (true)
			{
				pos++;
				char[] chars = s.substring(pos, pos + c).toCharArray();

				for (int m = 0; m < chars.length; m++)
				{
					int mask;
					switch (m % 7)
					{
					case 0:
						mask = 0x49;
						break;
					case 1:
						mask = 0x4E;
						break;
					case 2:
						mask = 0x9;
						break;
					case 3:
						mask = 0x6A;
						break;
					case 4:
						mask = 0x3F;
						break;
					case 5:
						mask = 0x1B;
						break;
					default:
						mask = 0x1D;
						break;
					}
					chars[m] = (char) (chars[m] ^ blockKeys[block] ^ mask);
				}

				decoded[i++] = new String(chars).intern();

				if ((pos += c) >= n)
					break;
				c = s.charAt(pos);
			}
		}

		strings = decoded;

		labels = new String[] {strings[55], strings[19],
				strings[39], strings[63], strings[34]};

		sourceRevision = 21;
		maxCount = 1001;
	}

	public static void setKey(String key) {
		SignalSettings.key = key;
	}

	public static String getKey() {
		return key;
	}
}
