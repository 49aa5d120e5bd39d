/**
 * Inputs: Temperature, API Gravity, Specific Gravity, Gas rate , Oil Rate
 *
 * Outputs: Density, Flowrate, Compressibility, GasGravity, ExpansionFactor
 */
public class PetroleumProperties {

    public double gasOilRatio;
    double density;

    public double flowRate;
    public double viscosity;
    public double compressibility;
    public double apiGravity;
    public double gasGravity;
    public double gasDensity;
    public double expansionFactor;

    String errorMessage = null;

    private static final String[] MESSAGES;

    static {
        String[] texts = new String[5];
        int index = unpack("", '\u0005', 14, texts, 0);
        unpack("", '\u0019', 34, texts, index);
        MESSAGES = texts;
    }

    public PetroleumProperties() {
        boolean notValid = CalculationSettings.isNotValid();
        coefficients[0][0] = 1402.85;
        coefficients[1][0] = 4.871;
        coefficients[2][0] = -0.04783;
        coefficients[3][0] = 0.0001487;
        coefficients[4][0] = -2.197e-07;

        coefficients[0][1] = 1.524;
        coefficients[1][1] = -0.0111;
        coefficients[2][1] = 0.0002747;
        coefficients[3][1] = -6.503e-07;
        coefficients[4][1] = 7.987e-10;

        coefficients[0][2] = 0.003437;
        coefficients[1][2] = 0.0001739;
        coefficients[2][2] = -2.135e-06;
        coefficients[3][2] = -1.455e-08;
        coefficients[4][2] = 5.23e-11;

        coefficients[0][3] = -1.197e-05;
        coefficients[1][3] = -1.628e-06;
        coefficients[2][3] = 1.237e-08;
        coefficients[3][3] = 1.327e-10;
        coefficients[4][3] = -4.614e-13;

        if (!notValid) {
            UiHelper.setInstances(new UiHelper[5]);
        }
    }

    public void calculate(PvtInput input) {
        boolean notValid = CalculationSettings.isNotValid();
        errorMessage = null;

        double pressurePsi = input.pressure;
        double gasSpecG = input.gasSpecificGravity;
        double tempF = input.temperature;
        double gasRateCf = input.gasRate;
        double apiGrav = input.apiGravity;
        double specGrav = input.specificGravity;
        double oilRateBbl = input.oilRate;

        try {
            double tempC = (tempF - 32) * 5.0 / 9.0;
            double volume;
            double gasDensity;
            double gasRateMmcf = gasRateCf / 1E6;
            double oilRateCf = oilRateBbl / 5.615;

            if (!(pressurePsi > 15000)) {
                density = correctionFactor(pressurePsi, gasSpecG, tempC, gasRateMmcf);
                volume = polynomialSum(pressurePsi, gasSpecG, tempC, gasRateMmcf);
                flowRate = Math.pow(volume / 1000.0, 2) * density;
            } else // incorporate linear interpolation
            {
                double[] xLi = {5000, 10000, 15000};
                double[] yLi = {0, 0, 0};
                // the loop only ends while the settings flag is unset
                for (int i = 0; ; i++) {
                    if (i < xLi.length) {
                        gasDensity = correctionFactor(xLi[i], gasSpecG, tempC, gasRateMmcf);

                        volume = polynomialSum(xLi[i], gasSpecG, tempC, gasRateMmcf);
                        yLi[i] = gasDensity * Math.pow(volume / 1000.0, 2);
                    } else if (notValid) {
                        break;
                    }
                }

                LinearRegression p = new LinearRegression();

                p.fit(xLi, yLi);

                flowRate = yLi[xLi.length - 1] + p.slope * (pressurePsi - xLi[xLi.length - 1]);

                density = flowRate / Math.pow(polynomialSum(pressurePsi, gasSpecG, tempC, gasRateMmcf) / 1000, 2);
            }

            double ro = 141.5 / (apiGrav + 131.5);
            double x = 4.072 / ro - 0.00377 * (tempC);
            double s = pressurePsi * 3.581e-4 * gasSpecG;
            double maxRatio = 0.02123 * specGrav * Math.pow(s * Math.exp(x), 1.205);
            try {
                gasOilRatio = oilRateCf;

                if (gasOilRatio > maxRatio) {
                    gasOilRatio = maxRatio;
                }
            } catch (Exception e) {
                throw e;
            }
            double y = 2.4 * gasOilRatio * Math.sqrt(specGrav / ro) + tempC + 17.8;
            double c = 0.972 + 0.00038 * Math.pow(y, 1.175);
            double totalVapor = (ro + 0.0012 * specGrav * gasOilRatio) / c;
            double m = 0.00277 * s - 1.71e-7 * Math.pow(s, 3);
            double viscocitySum = totalVapor + m * Math.pow(totalVapor - 1.15, 2) + 0.000349 * s;

            if (tempC > -17.77) {
                double v = 0.972 + 0.000381 * Math.pow((tempC + 17.78), 1.175);
                viscosity = viscocitySum / v;

                double z = 1 / (1 + 0.001 * gasOilRatio);
                double crd = ro * z / c;
                double sv = 2096 * Math.sqrt(crd / (2.6 - crd)) - 3.7 * tempC + 4.64 * s + 0.0115 * (4.12 * Math.sqrt(1.08 / crd - 1) - 1) * tempC * s;
                double svp = sv / 1000;
                compressibility = svp * svp * viscosity;
            }

            double numerator = 2096 * Math.sqrt(ro / (2.6 - ro)) - (3.7 * tempC) + 4.64 * s + 0.0115 * (4.12 * Math.sqrt(1.08 / ro - 1) - 1) * tempC * s;
            apiGravity = (ro + m * Math.pow(ro - 1.15, 2) + 0.000349 * s) / (0.972 + 0.000381 * Math.pow(tempC + 17.78, 1.175));
            gasGravity = Math.pow(numerator / 1000.0, 2) * apiGravity;

            double vpr = s / (4.892 - 0.4048 * specGrav);
            double tpr = (tempC + 273.15) / (94.72 + 170.75 * specGrav);
            if (tpr < 1.1) {
                tpr = 1.1;
            }

            if (vpr < 1.1) {
                vpr = 1.1;
            }

            double gasEx = -(0.45 + 8 * ((0.56 - 1.0 / tpr) * (0.56 - 1.0 / tpr))) * ((Math.pow(vpr, 1.2) / tpr));

            double aq = 0.109 * ((3.85 - tpr) * (3.85 - tpr)) * Math.exp(gasEx);
            double gasCo = (0.03 + 0.00527 * Math.pow((3.5 - tpr), 3)) * vpr + (0.642 * tpr - 0.007 * Math.pow(tpr, 4) - 0.52) + aq;
            double mm = 28.8 * specGrav * s / (gasCo * (tempC + 273.15));
            gasDensity = 8.3141;
            this.gasDensity = (mm / gasDensity);
            double gex1 = 0.85 + 5.6 / (vpr + 2) + 27.1 / Math.pow(vpr + 3.5, 2) - 8.7 * Math.exp(-0.65 * (vpr + 1));
            double number = gex1 * s;
            gex1 = 1.2 * aq * gasEx / vpr;
            double g2 = (0.03 + 0.00527 * Math.pow((3.5 - tpr), 3) + gex1) * vpr / gasCo;

            volume = number / (1 - g2) / 1000;
            expansionFactor = volume;

            this.gasOilRatio = NumericUtils.cubicMetersToCubicFeet(gasOilRatio);

            validateResults();
        } catch (Exception e) {
            validateResults();
            if (errorMessage == null) {
                errorMessage = MESSAGES[0];
            }
        }
    }

    /**
     * coefficients of the polynomial
     */
    double[][] coefficients = new double[5][4];

    private void validateResults() {
        boolean notValid = CalculationSettings.isNotValid();
        if (flowRate <= 0) {
            errorMessage = MESSAGES[3];
            if (notValid) {
                return;
            }
        }
        if (compressibility <= 0) {
            errorMessage = MESSAGES[1];
            if (notValid) {
                return;
            }
        }
        if (gasGravity <= 0) {
            errorMessage = MESSAGES[2];
            if (notValid) {
                return;
            }
        }
        if (expansionFactor <= 0) {
            errorMessage = MESSAGES[4];
            if (notValid) {
                return;
            }
        }
        errorMessage = null;
    }

    /**
     *
     * @param p pressure
     * @param g gasSpecGrav
     * @param t tempC
     * @param gd gasRate
     * @return factor of correction
     */
    private double correctionFactor(double p, double g, double t, double gd) {
        double s;

        s = (3.581E-4) * p * g;

        double crr;
        crr = 1 + 1.0E-6 * (-80 * t - 3.3 * Math.pow(t, 2) + 1.75E-3 * Math.pow(t, 3) + 489 * s - 2 * t * s + 0.016 * s * Math.pow(t, 2)
                - 1.3E-5 * Math.pow(t, 3) * s - 0.333 * s * s - 0.002 * t * s * s)
                + gd * (0.668 + 0.44 * gd + 1.0E-6 * (300 * s - 2400 * s * gd + t * (80 + 3 * t - 3300 * gd - 13 * s + 47 * s * gd)));
        return crr;
    }

    /**
     * @param p pressure
     * @param g gasSpecGrav
     * @param t tempC
     * @param gd gasRate
     * @return polynomial sum
     */
    private double polynomialSum(double p, double g, double t, double gd) {
        boolean valid = CalculationSettings.isValid();

        double s = (3.581E-4) * p * g;
        double sum = 0;

        for (int m = 0; m <= 4; m++) {
            // the inner loop only ends while the settings flag is unset
            for (int r = 0; ; r++) {
                if (r <= 3) {
                    sum += coefficients[m][r] * Math.pow(t, m) * Math.pow(s, r);
                } else if (!valid) {
                    break;
                }
            }
        }

        sum = sum + gd * (1170 - 9.6 * t + 0.055 * Math.pow(t, 2) - 8.5E-5 * Math.pow(t, 3) + 2.6 * s - 2.9E-3 * t * s - 0.0476 * s * s)
                + Math.pow(gd, 1.5) * (780 - 10 * s + 0.16 * Math.pow(s, 2))
                - 1820 * Math.pow(gd, 2);

        return sum;
    }

    /**
     * Splits a packed text into its length-prefixed parts and decodes each into the target array.
     */
    private static int unpack(String packed, int firstLength, int seed, String[] target, int index) {
        int length = firstLength;
        int position = 0;
        while (true) {
            target[index++] = decode(packed.substring(position, position + length), seed);
            position += length;
            if (position >= packed.length()) {
                return index;
            }
            length = packed.charAt(position);
            position++;
        }
    }

    private static String decode(String part, int seed) {
        char[] chars = part.toCharArray();
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ (seed ^ keyAt(i)));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position % 7) {
            case 0:
                return 64;
            case 1:
                return 65;
            case 2:
                return 112;
            case 3:
                return 74;
            case 4:
                return 8;
            case 5:
                return 15;
            default:
                return 116;
        }
    }
}
