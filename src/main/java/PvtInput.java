import java.util.Hashtable;

// Inputs of the fluid (PVT) calculation of the main frame (MainFrame.pvtInput),
// read by PetroleumProperties.calculate, which derives gasOilRatio from them.
// Defaults as in the other version's ParameterSettings.

public class PvtInput {

	MainFrame owner;

	public double pressure = 8400.0;
	public double gasSpecificGravity = 10.0;
	public double temperature = 120.0;
	public double gasRate = 25000.0;
	public double apiGravity = 32.0;
	public double specificGravity = 0.7;
	public double oilRate = 1000.0;

	// Derived by PetroleumProperties.calculate:

	public double gasOilRatio;

	public PvtInput(MainFrame owner) {
		this.owner = owner;
	}

	// Read the inputs from a table (null keeps the defaults):

	public void load(Hashtable h) {
		pressure = UiHelper.getDouble(h, "pressure", pressure);
		gasSpecificGravity = UiHelper.getDouble(h, "gasSpecificGravity", gasSpecificGravity);
		temperature = UiHelper.getDouble(h, "temperature", temperature);
		gasRate = UiHelper.getDouble(h, "gasRate", gasRate);
		apiGravity = UiHelper.getDouble(h, "apiGravity", apiGravity);
		specificGravity = UiHelper.getDouble(h, "specificGravity", specificGravity);
		oilRate = UiHelper.getDouble(h, "oilRate", oilRate);
	}

	public Hashtable save() {
		Hashtable h = new Hashtable();
		h.put("pressure", pressure);
		h.put("gasSpecificGravity", gasSpecificGravity);
		h.put("temperature", temperature);
		h.put("gasRate", gasRate);
		h.put("apiGravity", apiGravity);
		h.put("specificGravity", specificGravity);
		h.put("oilRate", oilRate);
		return h;
	}
}
