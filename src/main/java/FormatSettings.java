import java.util.Hashtable;
import java.util.Vector;

// Display units and number formats of the main frame's quantities (MainFrame.options).
// names lists the quantities; definitions holds, for each quantity, a table with its unit
// labels and, for each unit, the decimals, step, minimum and maximum; values (also called
// settings) holds the index of the unit selected for each quantity.

public class FormatSettings {

	static final String UNITS = "units";
	static final String DECIMALS = "decimals";
	static final String STEPS = "steps";
	static final String MINIMUMS = "minimums";
	static final String MAXIMUMS = "maximums";

	public int formatIndex = 0;
	public Vector names = new Vector();
	public Hashtable definitions = new Hashtable();
	public Hashtable values = new Hashtable();
	public Hashtable settings = values;

	// Index of the unit selected for a quantity:

	public int getInt(String name) {
		return UiHelper.getInteger(values, name, Integer.valueOf(0)).intValue();
	}

	// Label of the selected unit:

	public String getUnit(String name) {
		try {
			String[] units = (String[])UiHelper.getHashtable(definitions, name, null).get(UNITS);
			return units[getInt(name)];
		} catch(Exception e) { return ""; }
	}

	public int getDecimals(String name) {
		try {
			int[] decimals = (int[])UiHelper.getHashtable(definitions, name, null).get(DECIMALS);
			return decimals[getInt(name)];
		} catch(Exception e) { return 2; }
	}

	public double getStep(String name) {
		return getValue(name, STEPS, 1.0);
	}

	public double getMin(String name) {
		return getValue(name, MINIMUMS, -Double.MAX_VALUE);
	}

	public double getMax(String name) {
		return getValue(name, MAXIMUMS, Double.MAX_VALUE);
	}

	// Largest value allowed for a catalog entry, as the other version's ParamStore.valueOf gives
	// it: the entry's keys are in EntryCatalog's string table, so it sets no limit here.

	public double getItemMaximum(Hashtable item) {
		return Double.MAX_VALUE;
	}

	private double getValue(String name, String key, double def) {
		try {
			double[] list = (double[])UiHelper.getHashtable(definitions, name, null).get(key);
			return list[getInt(name)];
		} catch(Exception e) { return def; }
	}
}
