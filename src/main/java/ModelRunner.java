/**
 * Computes one Spectrum per channel (primary, secondary and tertiary) from the
 * current settings of the main window.
 */
public class ModelRunner {
    MainWindow context;
    WeightedAccumulator buffer = new WeightedAccumulator();
    public Spectrum primary; // Primary channel
    public Spectrum secondary; // Secondary channel
    public Spectrum tertiary; // Tertiary channel

    public ModelRunner(MainWindow context) {
        this.context = context;
    }

    public void run() {
        context.signal.generate();
        buffer.coefficients = context.signal.samples;
        primary = new Spectrum(context.upperLayer.primary);
        AppUtils[] flags = Registry.getInstances();
        secondary = new Spectrum(context.upperLayer.primary);
        tertiary = new Spectrum(context.upperLayer.primary);

        int o;
        int h1 = 0;
        int h2 = 0;
        try {
            if (context.gridSettings.rangeText.equals(strings[0])) {
                h1 = context.gridSettings.rangeStart;
                h2 = context.gridSettings.rangeEnd;
                if (flags == null) {
                    h1 = Integer.valueOf(context.gridSettings.rangeText);
                    h2 = h1;
                }
            } else {
                h1 = Integer.valueOf(context.gridSettings.rangeText);
                h2 = h1;
            }
        } catch (Exception e) {
            h1 = 0;
            h2 = 0;
        }
        int shiftEnabled = AppUtils.getInteger(context.viewSettings.properties, strings[1], Integer.valueOf(0));
        try {
            if (h2 >= context.modelSync.primary.limit) {
                primary = null;
            } else {
                primary.compute(context.signal, context.modelSync.primary.samples,
                        context.lowerLayers.primary1, buffer, context.plotSettings.offset,
                        context.plotSettings.span, context.gridSettings.gridStart,
                        context.gridSettings.gridStep, context.gridSettings.gridCount, h1, h2,
                        context.angleRange.step);
                if (shiftEnabled == 1) {
                    for (o = 0; o < primary.gridValues.length; o++) {
                        primary.gridValues[o] = NumericUtils.feetToMeters(primary.gridValues[o]);
                    }
                }
            }
        } catch (Exception e) {
            primary = null;
        }
        try {
            if (h2 >= context.modelSync.secondary.limit) {
                secondary = null;
            } else {
                secondary.compute(context.signal, context.modelSync.secondary.samples,
                        context.lowerLayers.primary2, buffer, context.plotSettings.offset,
                        context.plotSettings.span, context.gridSettings.gridStart,
                        context.gridSettings.gridStep, context.gridSettings.gridCount, h1, h2,
                        context.angleRange.step);
                if (shiftEnabled == 1) {
                    for (o = 0; o < secondary.gridValues.length; o++) {
                        secondary.gridValues[o] = NumericUtils.feetToMeters(secondary.gridValues[o]);
                    }
                }
            }
        } catch (Exception e) {
            secondary = null;
        }
        try {
            if (h2 >= context.modelSync.tertiary.limit) {
                tertiary = null;
            } else {
                tertiary.compute(context.signal, context.modelSync.tertiary.samples,
                        context.lowerLayers.primary3, buffer, context.plotSettings.offset,
                        context.plotSettings.span, context.gridSettings.gridStart,
                        context.gridSettings.gridStep, context.gridSettings.gridCount, h1, h2,
                        context.angleRange.step);
                if (shiftEnabled == 1) {
                    for (o = 0; o < tertiary.gridValues.length; o++) {
                        tertiary.gridValues[o] = NumericUtils.feetToMeters(tertiary.gridValues[o]);
                    }
                }
            }
        } catch (Exception e) {
            tertiary = null;
        }
    }

    // ==================== OBFUSCATION INFRASTRUCTURE ====================
    private static final String[] strings;

    // Decodes the XOR-encoded string table
    static {
        String[] table = new String[2];
        int idx = 0;
        String k = "";
        int len = k.length();
        char rawMask = '\u0005';
        int ptr = -1;
        decodeLoop: while (true) {
            ptr++;
            char[] buf = k.substring(ptr, ptr + rawMask).toCharArray();
            int ks = 46;
            int pos = 0;
            do {
                buf[pos] = (char) (buf[pos] ^ (ks ^ ((pos % 7) != 0
                        ? ((pos % 7) != " ".length()
                                ? ((pos % 7) != 2 ? ((pos % 7) != 3
                                        ? ((pos % 7) != 4
                                                ? ((pos % 7) != 5
                                                        ? 'x'
                                                        : 'g')
                                                : '8')
                                        : '\023')
                                        : '7')
                                : 'D')
                        : "\001".charAt(0))));
                pos++;
            } while (pos < buf.length);
            String dec = new String(buf).intern();
            table[idx++] = dec;
            if ((ptr += rawMask) < len) {
                rawMask = k.charAt(ptr);
                continue;
            }
            break decodeLoop;
        }
        strings = table;
    }
}
