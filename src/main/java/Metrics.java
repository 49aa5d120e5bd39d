/*
 * Derives a fixed set of numeric metrics for one Arm and the three numbered entries of a
 * FilterList, both taken from the MainWindow passed in, and returns them as arrays selected by
 * name. calculate must run before valuesFor, because valuesFor mostly returns fields that
 * calculate fills; the one exception recomputes norms directly from the layers. The selector names
 * and the lookup pairs both come from keys, a 60-entry string array built once in the static
 * initializer by passing two embedded blocks through decodeChunk. Numbered fields follow the
 * filter list's numbering, so index 1 to 3 matches primary1 to primary3.
 */
import java.util.Hashtable;

//Computes metrics for the track arm and the three filter entries
public class Metrics {
	/**
	 * Filled once by the static initializer. Its indexes serve both as lookup pairs and as the
	 * selector names matched in valuesFor, so their order must not change.
	 */
	private static final String[] keys;

	 /**
	  * Source of all inputs: calculate reads lowerLayers, upperLayer and the visualizer's limit
	  * and scale from it, and valuesFor reads the layers again for the norm case.
	  */
	 MainWindow subject;

	/**
	 * Suffix K belongs to the arm and L1 to L3 to the three filter entries; lenK1 and lenL1 to
	 * lenL3 come from multiply on primary and weight.
	 */
	double lenK1;
	double lenL1;
	double lenL2;
	double lenL3;
	/**
	 * Second length set, from product on secondary and weight; lenL4 to lenL6 belong to entries 1
	 * to 3.
	 */
	double lenK2;
	double lenL4;
	double lenL5;
	double lenL6;

	/**
	 * Volumes pair up like the lengths: K1 and L1 to L3 come from squaredDifference, K2 and L4 to
	 * L6 from squaredProduct, and each is divided by 3280 squared.
	 */
	double volK1;
	double volL1;
	double volL2;
	double volL3;
	double volK2;
	double volL4;
	double volL5;
	double volL6;

	/**
	 * Angles come from weightedSquareDifference, with primary and secondary converted from feet to
	 * kilometres first.
	 */
	double angK;
	double angL1;
	double angL2;
	double angL3;

	/**
	 * Areas come from powerLawProduct; their logs feed logDiffL1 to logDiffL3, so a zero or
	 * negative area makes those infinite or NaN.
	 */
	double areaK;
	double areaL1;
	double areaL2;
	double areaL3;

	/**
	 * Pairwise arm-versus-entry values, where index n compares the arm with entry n: cross is
	 * reducedDelta of the two norms, and sideC is fresnelRatio on the primaries in kilometres.
	 */
	double cross1;
	double cross2;
	double cross3;
	double sideC1;
	double sideC2;
	double sideC3;

	/**
	 * sideD applies fresnelRatioAlt to the secondaries in kilometres.
	 */
	double sideD1;
	double sideD2;
	double sideD3;
	/**
	 * diagK is combinedGradient on primary, secondary and weight of both the arm and the entry.
	 */
	double diagK1;
	double diagK2;

	double diagK3;
	/**
	 * Half the log of an entry's area minus half the log of the arm's area; if areaL1 is 4 times
	 * areaK, logDiffL1 is 0.5 * ln 4, about 0.693.
	 */
	double logDiffL1;
	double logDiffL2;
	double logDiffL3;

	/**
	 * logDiff minus sideC for the same index.
	 */
	double residL1;
	double residL2;
	double residL3;

	/**
	 * Product of logDiff and resid for the same index.
	 */
	double residSqL1;
	double residSqL2;

	double residSqL3;
	/**
	 * Hypotenuse of sideC with diagK; normX pairs sideC with cross, and normL pairs it with
	 * logDiff.
	 */
	double normK1;
	double normK2;
	double normK3;
	double normX1;

	double normX2;
	double normX3;
	double normL1;
	double normL2;

	double normL3;
	/**
	 * Degrees of atan(sideC / other leg), so results lie between -90 and 90; a zero leg gives plus
	 * or minus 90, or NaN when sideC is also zero.
	 */
	double angleK1;
	double angleK2;
	double angleK3;
	double angleX1;

	double angleX2;
	double angleX3;
	double angleL1;
	double angleL2;
	double angleL3;

	 /**
	  * Raw Hashtable holding the key-to-value pairs that initLookup takes from keys.
	  */
	 Hashtable lookup;

	/**
	 * The table is created before initLookup runs so the puts have a target; any exception thrown
	 * there is caught and dropped, which leaves lookup with whatever pairs were added before it.
	 */
	public Metrics(MainWindow mainWindow) {
		lookup = new Hashtable();
		subject = mainWindow;
		try {
			initLookup();
		} catch (Exception ex) {
		}
	}

	/**
	 * Stores twenty fixed pairs, each picked by index from keys; Hashtable rejects null keys or
	 * values with a NullPointerException, which the constructor discards.
	 */
	private void initLookup() {
		lookup.put(keys[58],keys[43]);
		lookup.put(keys[51],keys[1]);
		lookup.put(keys[53],keys[37]);
		lookup.put(keys[17],keys[13]);
		lookup.put(keys[38],keys[46]);
		lookup.put(keys[30],keys[55]);
		lookup.put(keys[16],keys[15]);
		lookup.put(keys[45],keys[48]);
		lookup.put(keys[44],keys[47]);
		lookup.put(keys[57],keys[34]);
		lookup.put(keys[7],keys[3]);
		lookup.put(keys[52],keys[8]);
		lookup.put(keys[2],keys[4]);
		lookup.put(keys[14],keys[36]);
		lookup.put(keys[39],keys[23]);
		lookup.put(keys[20],keys[10]);
		lookup.put(keys[25],keys[50]);
		lookup.put(keys[24],keys[22]);
		lookup.put(keys[21],keys[49]);
		lookup.put(keys[32],keys[29]);
	}

	/**
	 * Recomputes every metric field from the current layer values. Order matters: areas must be
	 * set before logDiff, and sideC, cross, diagK and logDiff must all be set before the resid,
	 * norm and angle groups that combine them.
	 */
	public void calculate() {

		//Calculate all the metric variables here
		FilterList fl = subject.lowerLayers;
		Arm tl = subject.upperLayer;

		//Calculate the length
		lenK1 = PhysicsFormulas.multiply(tl.primary, tl.weight);
		lenL1 = PhysicsFormulas.multiply(fl.primary1, fl.weight1);
		lenL2 = PhysicsFormulas.multiply(fl.primary2, fl.weight2);
		lenL3 = PhysicsFormulas.multiply(fl.primary3, fl.weight3);

		// Read at the start but used only at the end, where a zero value makes
		// AppUtils.setIntBuffer receive a new four-element array of zeros.
		int colorInt = Settings.defaultOffset();
		lenK2 = PhysicsFormulas.product(tl.secondary, tl.weight);
		lenL4 = PhysicsFormulas.product(fl.secondary1, fl.weight1);
		lenL5 = PhysicsFormulas.product(fl.secondary2, fl.weight2);
		lenL6 = PhysicsFormulas.product(fl.secondary3, fl.weight3);

		//Calculate volume
		volK1 = PhysicsFormulas.squaredDifference(tl.primary, tl.weight, tl.secondary) / Math.pow(3280, 2);
		volL1 = PhysicsFormulas.squaredDifference(fl.primary1, fl.weight1, fl.secondary1) / Math.pow(3280, 2);
		volL2 = PhysicsFormulas.squaredDifference(fl.primary2, fl.weight2, fl.secondary2) / Math.pow(3280, 2);
		volL3 = PhysicsFormulas.squaredDifference(fl.primary3, fl.weight3, fl.secondary3) / Math.pow(3280, 2);

		volK2 = PhysicsFormulas.squaredProduct(tl.secondary, tl.weight) / Math.pow(3280, 2);
		volL4 = PhysicsFormulas.squaredProduct(fl.secondary1, fl.weight1) / Math.pow(3280, 2);
		volL5 = PhysicsFormulas.squaredProduct(fl.secondary2, fl.weight2) / Math.pow(3280, 2);
		volL6 = PhysicsFormulas.squaredProduct(fl.secondary3, fl.weight3) / Math.pow(3280, 2);

		//Calculate angle
		angK = PhysicsFormulas.weightedSquareDifference(FeetConverter.feetToKilometers(tl.primary), tl.weight,
				FeetConverter.feetToKilometers(tl.secondary));
		angL1 = PhysicsFormulas.weightedSquareDifference(FeetConverter.feetToKilometers(fl.primary1), fl.weight1,
				FeetConverter.feetToKilometers(fl.secondary1));
		angL2 = PhysicsFormulas.weightedSquareDifference(FeetConverter.feetToKilometers(fl.primary2), fl.weight2,
				FeetConverter.feetToKilometers(fl.secondary2));
		angL3 = PhysicsFormulas.weightedSquareDifference(FeetConverter.feetToKilometers(fl.primary3), fl.weight3,
				FeetConverter.feetToKilometers(fl.secondary3));

		//Calculate area
		double inc = Math.toRadians(subject.visualizer.limit);
		areaK = PhysicsFormulas.powerLawProduct(tl.primary, tl.weight, tl.secondary,
				inc, subject.visualizer.scale);
		areaL1 = PhysicsFormulas.powerLawProduct(fl.primary1, fl.weight1, fl.secondary1,
				inc, subject.visualizer.scale);
		areaL2 = PhysicsFormulas.powerLawProduct(fl.primary2, fl.weight2, fl.secondary2,
				inc, subject.visualizer.scale);
		areaL3 = PhysicsFormulas.powerLawProduct(fl.primary3, fl.weight3, fl.secondary3,
				inc, subject.visualizer.scale);

		//Calculators
		double normMain = tl.normOf(tl.primary, tl.secondary);
		double normL1 = fl.normOf(fl.primary1, fl.secondary1);
		double normL2 = fl.normOf(fl.primary2, fl.secondary2);
		double normL3 = fl.normOf(fl.primary3, fl.secondary3);

		cross1 = PhysicsFormulas.reducedDelta(normMain, normL1);
		cross2 = PhysicsFormulas.reducedDelta(normMain, normL2);
		cross3 = PhysicsFormulas.reducedDelta(normMain, normL3);

		sideC1 = PhysicsFormulas.fresnelRatio(FeetConverter.feetToKilometers(tl.primary), tl.weight,
				FeetConverter.feetToKilometers(fl.primary1), fl.weight1);
		sideC2 = PhysicsFormulas.fresnelRatio(FeetConverter.feetToKilometers(tl.primary), tl.weight,
				FeetConverter.feetToKilometers(fl.primary2), fl.weight2);
		sideC3 = PhysicsFormulas.fresnelRatio(FeetConverter.feetToKilometers(tl.primary), tl.weight,
				FeetConverter.feetToKilometers(fl.primary3), fl.weight3);

		sideD1 = PhysicsFormulas.fresnelRatioAlt(FeetConverter.feetToKilometers(tl.secondary), tl.weight,
				FeetConverter.feetToKilometers(fl.secondary1), fl.weight1);
		sideD2 = PhysicsFormulas.fresnelRatioAlt(FeetConverter.feetToKilometers(tl.secondary), tl.weight,
				FeetConverter.feetToKilometers(fl.secondary2), fl.weight2);
		sideD3 = PhysicsFormulas.fresnelRatioAlt(FeetConverter.feetToKilometers(tl.secondary), tl.weight,
				FeetConverter.feetToKilometers(fl.secondary3), fl.weight3);

		diagK1 = PhysicsFormulas.combinedGradient(tl.primary, tl.secondary, tl.weight,
				fl.primary1, fl.secondary1, fl.weight1);
		diagK2 = PhysicsFormulas.combinedGradient(tl.primary, tl.secondary, tl.weight,
				fl.primary2, fl.secondary2, fl.weight2);
		diagK3 = PhysicsFormulas.combinedGradient(tl.primary, tl.secondary, tl.weight,
				fl.primary3, fl.secondary3, fl.weight3);

		logDiffL1 = 0.5 * Math.log(areaL1) - 0.5 * Math.log(areaK);
		logDiffL2 = 0.5 * Math.log(areaL2) - 0.5 * Math.log(areaK);
		logDiffL3 = 0.5 * Math.log(areaL3) - 0.5 * Math.log(areaK);

		residL1 = logDiffL1 - sideC1;
		residL2 = logDiffL2 - sideC2;
		residL3 = logDiffL3 - sideC3;

		residSqL1 = logDiffL1 * residL1;
		residSqL2 = logDiffL2 * residL2;
		residSqL3 = logDiffL3 * residL3;

		normK1 = Math.sqrt(Math.pow(sideC1, 2) + Math.pow(diagK1, 2));
		normK2 = Math.sqrt(Math.pow(sideC2, 2) + Math.pow(diagK2, 2));
		normK3 = Math.sqrt(Math.pow(sideC3, 2) + Math.pow(diagK3, 2));

		normX1 = Math.sqrt(Math.pow(sideC1, 2) + Math.pow(cross1, 2));
		normX2 = Math.sqrt(Math.pow(sideC2, 2) + Math.pow(cross2, 2));
		normX3 = Math.sqrt(Math.pow(sideC3, 2) + Math.pow(cross3, 2));

		this.normL1 = Math.sqrt(Math.pow(sideC1, 2) + Math.pow(logDiffL1, 2));
		this.normL2 = Math.sqrt(Math.pow(sideC2, 2) + Math.pow(logDiffL2, 2));
		this.normL3 = Math.sqrt(Math.pow(sideC3, 2) + Math.pow(logDiffL3, 2));

		// Only the ratio survives, so sideC = -1 with diagK = -1 gives 45, the same as sideC = 1
		// with diagK = 1.
		angleK1 = Math.toDegrees(Math.atan(sideC1 / diagK1));
		angleK2 = Math.toDegrees(Math.atan(sideC2 / diagK2));
		angleK3 = Math.toDegrees(Math.atan(sideC3 / diagK3));

		angleX1 = Math.toDegrees(Math.atan(sideC1 / cross1));
		angleX2 = Math.toDegrees(Math.atan(sideC2 / cross2));
		angleX3 = Math.toDegrees(Math.atan(sideC3 / cross3));

		angleL1 = Math.toDegrees(Math.atan(sideC1 / logDiffL1));
		angleL2 = Math.toDegrees(Math.atan(sideC2 / logDiffL2));
		angleL3 = Math.toDegrees(Math.atan(sideC3 / logDiffL3));
		if (colorInt == 0) {
			AppUtils.setIntBuffer(new int[4]);
		}
	}

	/**
	 * Compares the selector without regard to case against keys entries in a fixed order, and the
	 * first match wins; an unknown selector returns null and a null selector throws
	 * NullPointerException. Four-element results hold entries 1 to 3 followed by the arm at index
	 * 3; three-element results hold the pairwise values for entries 1 to 3.
	 */
	public  double[] valuesFor(String string) {
		//Find the one asked for
		double[] values = null;
		if (string.equalsIgnoreCase(keys[19])) {
			values = new double[4];
			// Half the natural log, so a length of e squared reports 1.0; zero gives -Infinity and
			// a negative value gives NaN.
			values[0] = 0.5*Math.log(lenL1);
			values[1] = 0.5*Math.log(lenL2);
			values[2] = 0.5*Math.log(lenL3);
			values[3] = 0.5*Math.log(lenK1);
		} else if (string.equalsIgnoreCase(keys[35])) {
			values = new double[4];
			values[0] = lenL4;
			values[1] = lenL5;
			values[2] = lenL6;
			values[3] = lenK2;
		} else if (string.equalsIgnoreCase(keys[28])) {
			values = new double[4];
			values[0] = volL1;
			values[1] = volL2;
			values[2] = volL3;
			values[3] = volK1;
		} else if (string.equalsIgnoreCase(keys[5])) {
			values = new double[4];
			values[0] = volL4;
			values[1] = volL5;
			values[2] = volL6;
			values[3] = volK2;
		} else if (string.equalsIgnoreCase(keys[41])) {
			values = new double[4];
			values[0] = angL1;
			values[1] = angL2;
			values[2] = angL3;
			values[3] = angK;
		} else if (string.equalsIgnoreCase(keys[40])) {
			values = new double[4];
			values[0] = 0.5*Math.log(areaL1);
			values[1] = 0.5*Math.log(areaL2);
			values[2] = 0.5*Math.log(areaL3);
			values[3] = 0.5*Math.log(areaK);
		} else if (string.equalsIgnoreCase(keys[33])) {
			values = new double[4];
			// Unlike the other cases this reads the layers live, so it reflects changes made since
			// the last calculate.
			values[0] = subject.lowerLayers.normOf(subject.lowerLayers.primary1, subject.lowerLayers.secondary1);
			values[1] = subject.lowerLayers.normOf(subject.lowerLayers.primary2, subject.lowerLayers.secondary2);
			values[2] = subject.lowerLayers.normOf(subject.lowerLayers.primary3, subject.lowerLayers.secondary3);
			values[3] = subject.upperLayer.normOf(subject.upperLayer.primary, subject.upperLayer.secondary);
		} else if (string.equalsIgnoreCase(keys[6])) {
			values = new double[3];
			values[0] = cross1;
			values[1] = cross2;
			values[2] = cross3;
		} else if (string.equalsIgnoreCase(keys[11])) {
			values = new double[3];
			values[0] = sideC1;
			values[1] = sideC2;
			values[2] = sideC3;
		} else if (string.equalsIgnoreCase(keys[56])) {
			values = new double[3];
			values[0] = sideD1;
			values[1] = sideD2;
			values[2] = sideD3;
		} else if (string.equalsIgnoreCase(keys[26])) {
			values = new double[3];
			values[0] = diagK1;
			values[1] = diagK2;
			values[2] = diagK3;
		} else if (string.equalsIgnoreCase(keys[27])) {
			values = new double[3];
			values[0] = logDiffL1;
			values[1] = logDiffL2;
			values[2] = logDiffL3;
		} else if (string.equalsIgnoreCase(keys[42])) {
			values = new double[3];
			values[0] = residL1;
			values[1] = residL2;
			values[2] = residL3;
		} else if (string.equalsIgnoreCase(keys[12])) {
			values = new double[3];
			values[0] = residSqL1;
			values[1] = residSqL2;
			values[2] = residSqL3;
		} else if (string.equalsIgnoreCase(keys[31])) {
			values = new double[3];
			values[0] = normK1;
			values[1] = normK2;
			values[2] = normK3;
		} else if (string.equalsIgnoreCase(keys[9])) {
			values = new double[3];
			values[0] = normX1;
			values[1] = normX2;
			values[2] = normX3;
		} else if (string.equalsIgnoreCase(keys[0])) {
			values = new double[3];
			values[0] = normL1;
			values[1] = normL2;
			values[2] = normL3;
		} else if (string.equalsIgnoreCase(keys[59])) {
			values = new double[3];
			values[0] = angleK1;
			values[1] = angleK2;
			values[2] = angleK3;
		} else if (string.equalsIgnoreCase(keys[18])) {
			values = new double[3];
			values[0] = angleX1;
			values[1] = angleX2;
			values[2] = angleX3;
		} else if (string.equalsIgnoreCase(keys[54])) {
			values = new double[3];
			values[0] = angleL1;
			values[1] = angleL2;
			values[2] = angleL3;
		}
		return values;
	}

	//XORs every char of a chunk with the seed and a repeating 7-value key
	private static String decodeChunk(String chunk, int seed) {
		// Works on a copy of the chunk; position k uses constant number k mod 7, so the eighth
		// char reuses the first constant. Because XOR undoes itself, running the same seed over
		// the output restores the input.
		char[] chars = chunk.toCharArray();
		int k = 0;
		do {
			int indx = k % 7;
			int key = 0;
			switch (indx) {
				case 0:
					key = 0x0c;
					break;
				case 1:
					key = 0x27;
					break;
				case 2:
					key = 0x3f;
					break;
				case 3:
					key = 0x53;
					break;
				case 4:
					key = 0x64;
					break;
				case 5:
					key = 0x51;
					break;
				default:
					key = 0x45;
			}
			chars[k] = (char) (chars[k] ^ (seed ^ key));
			k++;
		} while (k < chars.length);
		// Interned so that equal results share one String instance.
		return new String(chars).intern();
	}

	static {
		// Sixty slots; both blocks write into them in turn through the shared count, so the second
		// block continues where the first stopped.
		String[] table = new String[60];
		int count = 0;
		//First block: seed 113, each following chunk length is read from the data
		String encoded = "";
		int encodedLength = encoded.length();
		// The first chunk's length is fixed here; after that, the char right after each chunk
		// holds the next chunk's length, and pos++ then skips it. With step 6, pos goes from -1 to
		// 0, the chunk is [0,6), pos becomes 6, char 6 gives the next length n, and the next chunk
		// is [7,7+n).
		char step = 6;
		int pos = -1;
		while (true) {
			pos++;
			table[count++] = decodeChunk(encoded.substring(pos, pos + step), 113);
			// The loop ends when no length char follows the last chunk, that is when pos reaches
			// the end of the block.
			if ((pos += step) < encodedLength) {
				step = encoded.charAt(pos);
			} else {
				break;
			}
		}
		//Second block: seed 123
		encoded = "";
		encodedLength = encoded.length();
		// Same framing as the first block, starting with a two-char chunk and seed 123.
		step = 2;
		pos = -1;
		while (true) {
			pos++;
			table[count++] = decodeChunk(encoded.substring(pos, pos + step), 123);
			if ((pos += step) < encodedLength) {
				step = encoded.charAt(pos);
			} else {
				break;
			}
		}
		// Published only once both blocks have filled the table.
		keys = table;
	}

}
