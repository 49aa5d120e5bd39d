import java.util.Hashtable;

// The reservoir layer in its three fluid cases A, B and C (MainFrame.reservoir), as
// the other version's FilterList: P velocity (first) and S velocity (second) in ft/s and
// density (third) in g/cc of each case, the rock chosen in the catalog (selectedName,
// its entry selectedEntry), the values the input panel edits and the titles of the
// cases. When locked is set case A's S velocity follows its P velocity (the chosen rock's line).
// changed is set when an input panel edits the layer.

public class LinkData {

	MainFrame owner;
	public boolean changed = false;

	public double firstA = 9000.0, secondA = 4200.0, thirdA = 2.2;
	public double firstB = 11000.0, secondB = 6000.0, thirdB = 2.4;
	public double firstC = 13000.0, secondC = 7000.0, thirdC = 2.5;

	public String selectedName;
	public Hashtable selectedEntry;
	public boolean locked = false;
	public double value;
	public double secondValue;
	public double groupThreeFourthValue;
	public double groupFourFourthValue;
	public boolean groupThreeMode = false;
	public boolean groupFourMode = false;

	// Critical angles (degrees) under the upper layer of cases A, B and C, Defaults.invalidValue where there is none:

	public double groupTwoRowDValue;
	public double groupThreeValueC;
	public double groupFourValueC;

	// Titles of the three cases:

	public String groupOneTitle;
	public String groupThreeTitle;
	public String groupFourTitle;

	// Whether each case keeps its default title (set by the case titles dialog, SettingsDialog5):

	public Boolean firstUseDefault = Boolean.TRUE;
	public Boolean secondUseDefault = Boolean.TRUE;
	public Boolean thirdUseDefault = Boolean.TRUE;

	public LinkData(MainFrame owner) {
		this.owner = owner;
	}

	// Read the layer from a table written by save (null keeps the defaults):

	public void load(Hashtable h) {
		firstA = UiHelper.getDouble(h, "firstA", firstA);
		secondA = UiHelper.getDouble(h, "secondA", secondA);
		thirdA = UiHelper.getDouble(h, "thirdA", thirdA);
		firstB = UiHelper.getDouble(h, "firstB", firstB);
		secondB = UiHelper.getDouble(h, "secondB", secondB);
		thirdB = UiHelper.getDouble(h, "thirdB", thirdB);
		firstC = UiHelper.getDouble(h, "firstC", firstC);
		secondC = UiHelper.getDouble(h, "secondC", secondC);
		thirdC = UiHelper.getDouble(h, "thirdC", thirdC);
		selectedName = UiHelper.getString(h, "selectedName", selectedName);
		locked = UiHelper.getBoolean(h, "locked", locked);
		value = UiHelper.getDouble(h, "value", value);
		secondValue = UiHelper.getDouble(h, "secondValue", secondValue);
		groupThreeFourthValue = UiHelper.getDouble(h, "groupThreeFourthValue", groupThreeFourthValue);
		groupFourFourthValue = UiHelper.getDouble(h, "groupFourFourthValue", groupFourFourthValue);
		groupThreeMode = UiHelper.getBoolean(h, "groupThreeMode", groupThreeMode);
		groupFourMode = UiHelper.getBoolean(h, "groupFourMode", groupFourMode);
		groupOneTitle = UiHelper.getString(h, "groupOneTitle", groupOneTitle);
		groupThreeTitle = UiHelper.getString(h, "groupThreeTitle", groupThreeTitle);
		groupFourTitle = UiHelper.getString(h, "groupFourTitle", groupFourTitle);
		commit();
	}

	public Hashtable save() {
		Hashtable h = new Hashtable();
		h.put("firstA", firstA);
		h.put("secondA", secondA);
		h.put("thirdA", thirdA);
		h.put("firstB", firstB);
		h.put("secondB", secondB);
		h.put("thirdB", thirdB);
		h.put("firstC", firstC);
		h.put("secondC", secondC);
		h.put("thirdC", thirdC);
		if(selectedName != null) h.put("selectedName", selectedName);
		h.put("locked", locked);
		h.put("value", value);
		h.put("secondValue", secondValue);
		h.put("groupThreeFourthValue", groupThreeFourthValue);
		h.put("groupFourFourthValue", groupFourFourthValue);
		h.put("groupThreeMode", groupThreeMode);
		h.put("groupFourMode", groupFourMode);
		if(groupOneTitle != null) h.put("groupOneTitle", groupOneTitle);
		if(groupThreeTitle != null) h.put("groupThreeTitle", groupThreeTitle);
		if(groupFourTitle != null) h.put("groupFourTitle", groupFourTitle);
		return h;
	}

	// Update the values that follow the edited ones:

	public void commit() {
		if(selectedName != null && owner.rockCatalog != null) selectedEntry = owner.rockCatalog.getEntry(selectedName);
		if(locked) secondA = derive(firstA);
		groupTwoRowDValue = SessionCache.criticalAngle(owner.upperLayer.first, firstA, Defaults.invalidValue);
		groupThreeValueC = SessionCache.criticalAngle(owner.upperLayer.first, firstB, Defaults.invalidValue);
		groupFourValueC = SessionCache.criticalAngle(owner.upperLayer.first, firstC, Defaults.invalidValue);
		changed = false;
	}

	// Poisson's ratio of P velocity vp and S velocity vs:

	public double angleOf(double vp, double vs) {
		double vp2 = vp * vp;
		double vs2 = vs * vs;
		return (vp2 - 2.0 * vs2) / (2.0 * (vp2 - vs2));
	}

	// S velocity (ft/s) of the chosen rock (selectedEntry) for P velocity vp (ft/s):

	public double derive(double vp) {
		return owner.rockCatalog.interpolate(vp, selectedEntry);
	}
}
