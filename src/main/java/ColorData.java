import java.util.Hashtable;

// The layer above the reservoir (MainFrame.upperLayer), as the other version's Arm: the
// rock chosen in the catalog (itemName, its entry item), P velocity (first) and S velocity
// (second) in ft/s and density (third) in g/cc. When rateLocked is set the S velocity
// follows the P velocity (the chosen rock's line). changed is set when an input panel edits it.

public class ColorData {

	MainFrame owner;
	public boolean changed = false;

	public String itemName;
	public Hashtable item;
	public double first = 10000.0;
	public double second = 5000.0;
	public double third = 2.3;
	public boolean rateLocked = false;
	public double zoom = 1.0;

	public ColorData(MainFrame owner) {
		this.owner = owner;
	}

	// Read the layer from a table written by save (null keeps the defaults):

	public void load(Hashtable h) {
		itemName = UiHelper.getString(h, "itemName", itemName);
		first = UiHelper.getDouble(h, "first", first);
		second = UiHelper.getDouble(h, "second", second);
		third = UiHelper.getDouble(h, "third", third);
		rateLocked = UiHelper.getBoolean(h, "rateLocked", rateLocked);
		zoom = UiHelper.getDouble(h, "zoom", zoom);
		commit();
	}

	public Hashtable save() {
		Hashtable h = new Hashtable();
		if(itemName != null) h.put("itemName", itemName);
		h.put("first", first);
		h.put("second", second);
		h.put("third", third);
		h.put("rateLocked", rateLocked);
		h.put("zoom", zoom);
		return h;
	}

	// Update the values that follow the edited ones:

	public void commit() {
		if(itemName != null && owner.rockCatalog != null) item = owner.rockCatalog.getEntry(itemName);
		if(rateLocked) second = computeResult(first);
		owner.reservoir.changed = true;	// the reservoir's critical angles follow first
		changed = false;
	}

	// Poisson's ratio of P velocity vp and S velocity vs:

	public double angleOf(double vp, double vs) {
		double vp2 = vp * vp;
		double vs2 = vs * vs;
		return (vp2 - 2.0 * vs2) / (2.0 * (vp2 - vs2));
	}

	// S velocity (ft/s) of the chosen rock (item) for P velocity vp (ft/s):

	public double computeResult(double vp) {
		return owner.rockCatalog.interpolate(vp, item);
	}
}
