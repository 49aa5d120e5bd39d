/*
 * Computes comparison indices between one color data set (source.upperLayer) and three link data
 * sets A, B and C (source.reservoir), keeps them in fields, and hands them out as arrays chosen by
 * a key string. A static initializer builds the string table whose entries serve as the getValues
 * keys and as the pairs placed in keyMap. computeIndices must run before getValues, because every
 * branch but one only copies fields, which stay 0.0 until the first computation. Later changes to
 * source are seen only after computeIndices runs again.
 */
import java.util.Hashtable;

public class IndexCalculator {

    /**
     * Supplies reservoir, upperLayer and graphSettings; it is read on every computeIndices call
     * and again by one getValues branch.
     */
    MainFrame source;

    /**
     * Fields starting with k hold the color set's result and fields ending in A, B and C hold the
     * matching link set's result, down to the rotated group.
     */
    double kPairSum, lPairSumA, lPairSumB, lPairSumC;
    double kPairDiff, lPairDiffA, lPairDiffB, lPairDiffC;
    double kTriple, lTripleA, lTripleB, lTripleC;
    double kPairCross, lPairCrossA, lPairCrossB, lPairCrossC;
    double kMid, lMidA, lMidB, lMidC;
    double kRotated, lRotatedA, lRotatedB, lRotatedC;
    /**
     * Angle between the color set's direction and link set A, B or C, as returned by
     * MathUtil.angleBetween.
     */
    double angleA, angleB, angleC;
    /**
     * From here on the names shift: the k field pairs the color set with link A, the A field with
     * link B and the B field with link C, so each group has three comparisons and no color-only
     * value.
     */
    double kLinkCross, lLinkCrossA, lLinkCrossB;
    double kDiffCross, lDiffCrossA, lDiffCrossB;
    double kSpan, lSpanA, lSpanB;
    /**
     * Combined values per comparison; they are filled after the link-cross, span and rotated
     * results they depend on.
     */
    double logA, logB, logC, diffA, diffB, diffC, prodA, prodB, prodC;
    /**
     * Root of the sum of squares of the link-cross result with the span, angle or log result; for
     * example 3 and 4 give 5.
     */
    double normA, normB, normC, normLinkA, normLinkB, normLinkC, normDiffA, normDiffB, normDiffC;
    /**
     * Arctangent, in degrees, of the link-cross result divided by the span, angle or log result,
     * so results lie between -90 and 90.
     */
    double degA, degB, degC, degLinkA, degLinkB, degLinkC, degDiffA, degDiffB, degDiffC;

    // Pairs of strings from the decoded table
    Hashtable keyMap = new Hashtable();

    /**
     * Table that the static initializer fills once per class load; getValues and populateKeyMap
     * refer to its entries only by index.
     */
    private static final String[] strings;

    static {
        // Sixty slots; any slot not reached by a decoded segment stays null.
        String[] decoded = new String[60];
        int count = 0;
        // Two blocks of length-prefixed segments; each block's first length and XOR seed are given here
        String[] blocks = {"", ""};
        // Length of each block's first segment; every later segment's length is read from the
        // block itself.
        int[] firstLengths = {14, 7};
        // Per-block value that is XORed with the cycling mask to form the key applied to each
        // character.
        int[] seeds = {19, 113};
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            // Current segment length; it changes after each segment, taking the value of the
            // character that follows it.
            int segmentLength = firstLengths[block];
            int pos = 0;
            // Decodes one segment per pass, appending its result to decoded, until the position
            // reaches the end of the block.
            while (true) {
                char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
                for (int n = 0; n < chars.length; n++) {
                    int mask;
                    // The mask repeats every seven characters of a segment, chosen by the
                    // character's index within that segment; index 8, for example, gives 8 % 7 = 1
                    // and mask 20.
                    switch (n % 7) {
                        case 0:
                            mask = 75;
                            break;
                        case 1:
                            mask = 20;
                            break;
                        case 2:
                            mask = 57;
                            break;
                        case 3:
                            mask = 68;
                            break;
                        case 4:
                            mask = 102;
                            break;
                        case 5:
                            mask = 86;
                            break;
                        default:
                            mask = 3;
                            break;
                    }
                    // XOR with the block seed combined with the mask; applying the same key again
                    // would restore the original character.
                    chars[n] = (char) (chars[n] ^ (seeds[block] ^ mask));
                }
                // Results from both blocks go into one array in decoding order, so the second
                // block's entries continue after the first block's; interning makes equal entries
                // share one instance.
                decoded[count++] = new String(chars).intern();
                pos += segmentLength;
                // The end test comes after each segment, so a segment ending exactly at the
                // block's end stops the loop without reading another length character.
                if (pos >= data.length()) {
                    break;
                }
                // The character's numeric value becomes the next segment's length, and pos then
                // steps past that length character to the segment's first character.
                segmentLength = data.charAt(pos);
                pos++;
            }
        }
        strings = decoded;
    }

    /**
     * Keeps the source and fills keyMap; computeIndices is not called here.
     */
    public IndexCalculator(MainFrame source) {
        this.source = source;
        // Hashtable rejects null keys and values with a NullPointerException, and any exception is
        // swallowed here, so construction always completes and keyMap keeps whatever pairs were
        // added before the failure.
        try {
            populateKeyMap();
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds twenty fixed pairs from the table, each taking one entry as key and another as value; a
     * repeated key would replace its earlier value.
     */
    private void populateKeyMap() {
        keyMap.put(strings[42], strings[33]);
        keyMap.put(strings[6],  strings[4]);
        keyMap.put(strings[59], strings[18]);
        keyMap.put(strings[52], strings[56]);
        keyMap.put(strings[34], strings[21]);
        keyMap.put(strings[13], strings[17]);
        keyMap.put(strings[5],  strings[44]);
        keyMap.put(strings[48], strings[31]);
        keyMap.put(strings[2],  strings[15]);
        keyMap.put(strings[38], strings[36]);
        keyMap.put(strings[7],  strings[45]);
        keyMap.put(strings[19], strings[12]);
        keyMap.put(strings[29], strings[37]);
        keyMap.put(strings[0],  strings[24]);
        keyMap.put(strings[27], strings[3]);
        keyMap.put(strings[8],  strings[26]);
        keyMap.put(strings[9],  strings[39]);
        keyMap.put(strings[51], strings[11]);
        keyMap.put(strings[14], strings[57]);
        keyMap.put(strings[10], strings[53]);
    }

    /**
     * Reads the color set and the link sets once, then fills every index field in dependency
     * order: base results first, then the log, difference, product, norm and degree values built
     * from them.
     */
    public void computeIndices() {
        LinkData linkData = source.reservoir;
        ColorData colorData = source.upperLayer;

        // Each basic measure is computed from the same field positions for the color set and for
        // links A, B and C, which keeps the four values comparable in getValues.
        kPairSum  = MathUtil.pairSum(colorData.first, colorData.third);
        lPairSumA = MathUtil.pairSum(linkData.firstA, linkData.thirdA);
        lPairSumB = MathUtil.pairSum(linkData.firstB, linkData.thirdB);
        lPairSumC = MathUtil.pairSum(linkData.firstC, linkData.thirdC);

        kPairDiff  = MathUtil.pairDiff(colorData.second, colorData.third);
        lPairDiffA = MathUtil.pairDiff(linkData.secondA, linkData.thirdA);
        lPairDiffB = MathUtil.pairDiff(linkData.secondB, linkData.thirdB);
        lPairDiffC = MathUtil.pairDiff(linkData.secondC, linkData.thirdC);

        // The triple and pair-cross results are divided by 3280 squared (10,758,400) after
        // MathUtil returns.
        kTriple  = MathUtil.triple(colorData.first, colorData.third, colorData.second) / Math.pow(3280.0, 2);
        lTripleA = MathUtil.triple(linkData.firstA, linkData.thirdA, linkData.secondA) / Math.pow(3280.0, 2);
        lTripleB = MathUtil.triple(linkData.firstB, linkData.thirdB, linkData.secondB) / Math.pow(3280.0, 2);
        lTripleC = MathUtil.triple(linkData.firstC, linkData.thirdC, linkData.secondC) / Math.pow(3280.0, 2);

        kPairCross  = MathUtil.pairCross(colorData.second, colorData.third) / Math.pow(3280.0, 2);
        lPairCrossA = MathUtil.pairCross(linkData.secondA, linkData.thirdA) / Math.pow(3280.0, 2);
        lPairCrossB = MathUtil.pairCross(linkData.secondB, linkData.thirdB) / Math.pow(3280.0, 2);
        lPairCrossC = MathUtil.pairCross(linkData.secondC, linkData.thirdC) / Math.pow(3280.0, 2);

        // Only the first and second values are converted from feet to kilometers; the third is
        // passed unchanged, and the same holds for the link-cross and diff-cross calls.
        kMid = MathUtil.mid(Units.feetToKilometers(colorData.first), colorData.third, Units.feetToKilometers(colorData.second));
        lMidA = MathUtil.mid(Units.feetToKilometers(linkData.firstA), linkData.thirdA, Units.feetToKilometers(linkData.secondA));
        lMidB = MathUtil.mid(Units.feetToKilometers(linkData.firstB), linkData.thirdB, Units.feetToKilometers(linkData.secondB));
        lMidC = MathUtil.mid(Units.feetToKilometers(linkData.firstC), linkData.thirdC, Units.feetToKilometers(linkData.secondC));

        // The drift angle is converted from degrees once and used, along with the drift magnitude,
        // for all four rotated results.
        double driftRad = Math.toRadians(source.graphSettings.driftDegrees);
        kRotated  = MathUtil.rotated(colorData.first, colorData.third, colorData.second, driftRad, source.graphSettings.driftMagnitude);
        lRotatedA = MathUtil.rotated(linkData.firstA, linkData.thirdA, linkData.secondA, driftRad, source.graphSettings.driftMagnitude);
        lRotatedB = MathUtil.rotated(linkData.firstB, linkData.thirdB, linkData.secondB, driftRad, source.graphSettings.driftMagnitude);
        lRotatedC = MathUtil.rotated(linkData.firstC, linkData.thirdC, linkData.secondC, driftRad, source.graphSettings.driftMagnitude);

        // Compare the color set's angle with each link set's angle
        double colorDiffRad = colorData.angleOf(colorData.first, colorData.second);
        // The color angle is computed once above and compared against each link angle, giving the
        // three angle fields.
        double linkDiffRadA = linkData.angleOf(linkData.firstA, linkData.secondA);
        double linkDiffRadB = linkData.angleOf(linkData.firstB, linkData.secondB);
        double linkDiffRadC = linkData.angleOf(linkData.firstC, linkData.secondC);
        angleA = MathUtil.angleBetween(colorDiffRad, linkDiffRadA);
        angleB = MathUtil.angleBetween(colorDiffRad, linkDiffRadB);
        angleC = MathUtil.angleBetween(colorDiffRad, linkDiffRadC);

        // Every cross and span call uses the color set as its first input and one link set as its
        // second, in the order A, B, C.
        kLinkCross  = MathUtil.linkCross(Units.feetToKilometers(colorData.first), colorData.third, Units.feetToKilometers(linkData.firstA), linkData.thirdA);
        lLinkCrossA = MathUtil.linkCross(Units.feetToKilometers(colorData.first), colorData.third, Units.feetToKilometers(linkData.firstB), linkData.thirdB);
        lLinkCrossB = MathUtil.linkCross(Units.feetToKilometers(colorData.first), colorData.third, Units.feetToKilometers(linkData.firstC), linkData.thirdC);

        kDiffCross  = MathUtil.diffCross(Units.feetToKilometers(colorData.second), colorData.third, Units.feetToKilometers(linkData.secondA), linkData.thirdA);
        lDiffCrossA = MathUtil.diffCross(Units.feetToKilometers(colorData.second), colorData.third, Units.feetToKilometers(linkData.secondB), linkData.thirdB);
        lDiffCrossB = MathUtil.diffCross(Units.feetToKilometers(colorData.second), colorData.third, Units.feetToKilometers(linkData.secondC), linkData.thirdC);

        kSpan  = MathUtil.span(colorData.first, colorData.second, colorData.third, linkData.firstA, linkData.secondA, linkData.thirdA);
        lSpanA = MathUtil.span(colorData.first, colorData.second, colorData.third, linkData.firstB, linkData.secondB, linkData.thirdB);
        lSpanB = MathUtil.span(colorData.first, colorData.second, colorData.third, linkData.firstC, linkData.secondC, linkData.thirdC);

        // Half the natural-log difference, which equals the log of the square root of the ratio:
        // lRotatedA 4 and kRotated 1 give 0.5 × ln 4 ≈ 0.693. A result of zero or below gives
        // -Infinity or NaN from Math.log.
        logA = 0.5 * Math.log(lRotatedA) - 0.5 * Math.log(kRotated);
        logB = 0.5 * Math.log(lRotatedB) - 0.5 * Math.log(kRotated);
        logC = 0.5 * Math.log(lRotatedC) - 0.5 * Math.log(kRotated);

        // Each log result minus the link-cross result for the same link set, matched by the
        // shifted names.
        diffA = logA - kLinkCross;
        diffB = logB - lLinkCrossA;
        diffC = logC - lLinkCrossB;

        prodA = logA * diffA;
        prodB = logB * diffB;
        prodC = logC * diffC;

        // The A, B and C norms reuse the link-cross result of links A, B and C and pair it with
        // the span, the angle or the log result.
        normA     = Math.sqrt(Math.pow(kLinkCross, 2) + Math.pow(kSpan, 2));
        normB     = Math.sqrt(Math.pow(lLinkCrossA, 2) + Math.pow(lSpanA, 2));
        normC     = Math.sqrt(Math.pow(lLinkCrossB, 2) + Math.pow(lSpanB, 2));
        normLinkA = Math.sqrt(Math.pow(kLinkCross, 2) + Math.pow(angleA, 2));
        normLinkB = Math.sqrt(Math.pow(lLinkCrossA, 2) + Math.pow(angleB, 2));
        normLinkC = Math.sqrt(Math.pow(lLinkCrossB, 2) + Math.pow(angleC, 2));
        normDiffA = Math.sqrt(Math.pow(kLinkCross, 2) + Math.pow(logA, 2));
        normDiffB = Math.sqrt(Math.pow(lLinkCrossA, 2) + Math.pow(logB, 2));
        normDiffC = Math.sqrt(Math.pow(lLinkCrossB, 2) + Math.pow(logC, 2));

        // Uses plain atan instead of atan2, so the quadrant is lost; a zero divisor gives ±90
        // degrees, and 0 divided by 0 gives NaN. For example, 1 over 1 gives 45 degrees.
        degA     = Math.toDegrees(Math.atan(kLinkCross / kSpan));
        degB     = Math.toDegrees(Math.atan(lLinkCrossA / lSpanA));
        degC     = Math.toDegrees(Math.atan(lLinkCrossB / lSpanB));
        degLinkA = Math.toDegrees(Math.atan(kLinkCross / angleA));
        degLinkB = Math.toDegrees(Math.atan(lLinkCrossA / angleB));
        degLinkC = Math.toDegrees(Math.atan(lLinkCrossB / angleC));
        degDiffA = Math.toDegrees(Math.atan(kLinkCross / logA));
        degDiffB = Math.toDegrees(Math.atan(lLinkCrossA / logB));
        degDiffC = Math.toDegrees(Math.atan(lLinkCrossB / logC));
    }

    // Returns the values selected by the key (case-insensitive), or null for an unknown key
    public double[] getValues(String key) {
        // Stays null when no branch matches, which callers must check; a null key throws from the
        // first equalsIgnoreCase call.
        double[] values = null;
        // Four-element results put links A, B and C at 0 to 2 and the color set at 3;
        // three-element results hold only the comparisons against A, B and C.
        if (key.equalsIgnoreCase(strings[40])) {
            values = new double[4];
            values[0] = 0.5 * Math.log(lPairSumA);
            values[1] = 0.5 * Math.log(lPairSumB);
            values[2] = 0.5 * Math.log(lPairSumC);
            values[3] = 0.5 * Math.log(kPairSum);
        } else if (key.equalsIgnoreCase(strings[41])) {
            values = new double[4];
            values[0] = lPairDiffA;
            values[1] = lPairDiffB;
            values[2] = lPairDiffC;
            values[3] = kPairDiff;
        } else if (key.equalsIgnoreCase(strings[25])) {
            values = new double[4];
            values[0] = lTripleA;
            values[1] = lTripleB;
            values[2] = lTripleC;
            values[3] = kTriple;
        } else if (key.equalsIgnoreCase(strings[50])) {
            values = new double[4];
            values[0] = lPairCrossA;
            values[1] = lPairCrossB;
            values[2] = lPairCrossC;
            values[3] = kPairCross;
        } else if (key.equalsIgnoreCase(strings[28])) {
            values = new double[4];
            values[0] = lMidA;
            values[1] = lMidB;
            values[2] = lMidC;
            values[3] = kMid;
        } else if (key.equalsIgnoreCase(strings[46])) {
            values = new double[4];
            values[0] = 0.5 * Math.log(lRotatedA);
            values[1] = 0.5 * Math.log(lRotatedB);
            values[2] = 0.5 * Math.log(lRotatedC);
            values[3] = 0.5 * Math.log(kRotated);
        } else if (key.equalsIgnoreCase(strings[35])) {
            values = new double[4];
            // The only branch that queries source at call time instead of reading stored fields,
            // so it reflects current data even if computeIndices has not been rerun.
            values[0] = source.reservoir.angleOf(source.reservoir.firstA, source.reservoir.secondA);
            values[1] = source.reservoir.angleOf(source.reservoir.firstB, source.reservoir.secondB);
            values[2] = source.reservoir.angleOf(source.reservoir.firstC, source.reservoir.secondC);
            values[3] = source.upperLayer.angleOf(source.upperLayer.first, source.upperLayer.second);
        } else if (key.equalsIgnoreCase(strings[16])) {
            values = new double[3];
            values[0] = angleA;
            values[1] = angleB;
            values[2] = angleC;
        } else if (key.equalsIgnoreCase(strings[23])) {
            values = new double[3];
            values[0] = kLinkCross;
            values[1] = lLinkCrossA;
            values[2] = lLinkCrossB;
        } else if (key.equalsIgnoreCase(strings[54])) {
            values = new double[3];
            values[0] = kDiffCross;
            values[1] = lDiffCrossA;
            values[2] = lDiffCrossB;
        } else if (key.equalsIgnoreCase(strings[30])) {
            values = new double[3];
            values[0] = kSpan;
            values[1] = lSpanA;
            values[2] = lSpanB;
        } else if (key.equalsIgnoreCase(strings[55])) {
            values = new double[3];
            values[0] = logA;
            values[1] = logB;
            values[2] = logC;
        } else if (key.equalsIgnoreCase(strings[22])) {
            values = new double[3];
            values[0] = diffA;
            values[1] = diffB;
            values[2] = diffC;
        } else if (key.equalsIgnoreCase(strings[49])) {
            values = new double[3];
            values[0] = prodA;
            values[1] = prodB;
            values[2] = prodC;
        } else if (key.equalsIgnoreCase(strings[43])) {
            values = new double[3];
            values[0] = normA;
            values[1] = normB;
            values[2] = normC;
        } else if (key.equalsIgnoreCase(strings[1])) {
            values = new double[3];
            values[0] = normLinkA;
            values[1] = normLinkB;
            values[2] = normLinkC;
        } else if (key.equalsIgnoreCase(strings[20])) {
            values = new double[3];
            values[0] = normDiffA;
            values[1] = normDiffB;
            values[2] = normDiffC;
        } else if (key.equalsIgnoreCase(strings[58])) {
            values = new double[3];
            values[0] = degA;
            values[1] = degB;
            values[2] = degC;
        } else if (key.equalsIgnoreCase(strings[32])) {
            values = new double[3];
            values[0] = degLinkA;
            values[1] = degLinkB;
            values[2] = degLinkC;
        } else if (key.equalsIgnoreCase(strings[47])) {
            values = new double[3];
            values[0] = degDiffA;
            values[1] = degDiffB;
            values[2] = degDiffC;
        }
        // A new array is built on every call, so callers may change it without affecting the
        // stored fields.
        return values;
    }

}
