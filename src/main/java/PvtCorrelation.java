/**
 * Derives fluid properties from a ParameterSettings in a fixed order. Polynomial correlations give
 * a density factor and compressibility, and above 15000 these are extended linearly. A gas-oil
 * ratio is capped by a saturation estimate, and gas-phase terms follow from a clamped reduced
 * pressure and temperature. computeProperties fills the public fields and ends with checkResults,
 * which turns non-positive results into an error message. The constructor loads the coefficient
 * table that computeDensity sums.
 */
public class PvtCorrelation {

   /**
    * The row index is the power of tempradeg and the column index the power of tem2 in
    * computeDensity's double sum.
    */
   double[][] coefficients = new double[5][4];
   public double gasOilRatio;
   double density;
   public double compressibility;
   public double compressibilityFactor,
      viscosityFactor,
      pressureDerivative;
   public double specificGravityTerm,
      molarDensity,
      residualTerm;

   /**
    * Set by checkResults or the catch block in computeProperties; it is null after a run whose
    * checks all pass.
    */
   String errorMessage = null;

   public PvtCorrelation() {
      int offset = ProjectSettings.getOffset();

      coefficients[0][0] = 1402.85;
      coefficients[1][0] = 4.871;
      coefficients[2][0] = -0.04783;
      coefficients[3][0] = 0.0001487;
      coefficients[4][0] = -0.0000002197;
      coefficients[0][1] = 1.524;
      coefficients[1][1] = -0.0111;
      coefficients[2][1] = 0.0002747;
      coefficients[3][1] = -0.0000006503;
      coefficients[4][1] = 0.0000000007987;
      coefficients[0][2] = 0.003437;
      coefficients[1][2] = 0.0001739;
      coefficients[2][2] = -0.000002135;
      coefficients[3][2] = -0.00000001455;
      coefficients[4][2] = 0.0000000000523;
      coefficients[0][3] = -0.00001197;
      coefficients[1][3] = -0.000001628;
      coefficients[2][3] = 0.00000001237;
      coefficients[3][3] = 0.0000000001327;
      coefficients[4][3] = -0.0000000000004614;

      if (offset==0) AppUtils.setIntBuffer(new int[2]);
   }

   /**
    * Copies the settings into local names and converts units. It then computes the fields in
    * dependency order: compressibility and density, then gasOilRatio, then the terms that use it,
    * with checkResults last.
    */
   public void computeProperties(ParameterSettings s) {
      int i = ProjectSettings.getMode();

      double tempradeg = 0,
         surfgasrate = 0;
      errorMessage = null;

      double temprankine = s.upperBound,
         bbl = s.stepSize,
         tempfah = s.lowerBound,
         gravoil = s.limitB,
         gafgasgrav = s.scaleFactor,
         sepgasgrav = s.ratio,
         gorscfstb = s.limitA;

      try {

         // Fahrenheit to Celsius, e.g. 212 gives 180*5/9 = 100.
         tempradeg = (tempfah - 32) * 5 / 9;
         double gravoil2 = gravoil / 1000000;

         // Divided by 5.615 here; the ratio is passed through NumericUtils.cubicMetersToCubicFeet
         // before the method returns.
         gorscfstb = gorscfstb / 5.615;

         // density; above 15000 it is extended by a linear fit through three points
         if (temprankine > 15000) {
            double[] yFit = new double[3];
            double[] xFit = {5000, 10000, 15000};

            for (int iX = 0; iX < xFit.length || i != 0; iX++) {
               yFit[iX] = Math.pow(computeDensity(
                  xFit[iX], bbl, tempradeg, gravoil2) / 1000, 2) * computeFactor(
                  xFit[iX], bbl, tempradeg, gravoil2);
            }

            LinearRegression extendPhase = new LinearRegression();
            extendPhase.fit(xFit, yFit);
            // The value at 15000 plus the fitted slope times the distance beyond it; e.g. slope
            // 0.001 at 17000 adds 2 to yFit[2].
            compressibility = yFit[2] +
               extendPhase.slope * (temprankine - xFit[2]);
            // Dividing out the squared density term at the actual input keeps density and
            // compressibility in the same relation as in the else branch.
            density = compressibility / Math.pow(
               computeDensity(
                  temprankine, bbl, tempradeg, gravoil2) / 1000, 2);
         } else {
            // At or below 15000 the factor is used directly, and compressibility is
            // (computeDensity/1000) squared times it.
            density = computeFactor(temprankine, bbl, tempradeg, gravoil2);
            compressibility = Math.pow(
               computeDensity(temprankine, bbl, tempradeg, gravoil2) / 1000, 2) * density;
         }

         // Same scaling that computeFactor and computeDensity apply to their first argument.
         double tem2 = temprankine * 0.0003581 * bbl;
         // API-gravity-to-specific-gravity relation; an input of 10 gives 141.5/141.5 = 1.0.
         double gporsg = 141.5 / (131.5 + gafgasgrav);

         gasOilRatio = gorscfstb;
         double rss =
            0.02123 * sepgasgrav * Math.pow(tem2 * Math.exp(
               4.072 / gporsg -
                  0.00377 * tempradeg), 1.205);

         // The ratio never exceeds the saturation estimate rss.
         if (gasOilRatio > rss) {
            gasOilRatio = rss;
         }

         double bgFgtm3d =
            0.972 + 0.00038 * Math.pow(
               2.4 * gasOilRatio * Math.sqrt(sepgasgrav / gporsg) +
                  tempradeg + 17.8, 1.175);

         double rundgmpm3 = (gporsg + 0.0012 * sepgasgrav * gasOilRatio) /
            bgFgtm3d +
            (0.00277 * tem2 - 0.00000017100 *
               Math.pow(tem2, 3)) *
            Math.pow(((gporsg + 0.0012 * sepgasgrav * gasOilRatio) / bgFgtm3d) -
               1.15, 2) + 0.000349 * tem2;

         // These two fields are not reset, so at or below this temperature they keep the values
         // from an earlier call, and checkResults still tests viscosityFactor.
         if (tempradeg > -17.77) {
            compressibilityFactor =
               rundgmpm3 / (0.972 + 0.000381 * Math.pow(tempradeg + 17.78, 1.175));
            double rhogmpm3 = gporsg * (1 / (1 + 0.001 * gasOilRatio)) / bgFgtm3d;

            double rootTerm =
               (
               2096 * Math.sqrt(
                  rhogmpm3 / (2.6 - rhogmpm3)) - 3.7 * tempradeg + 4.64 * tem2 +
                  0.0115 * (4.12 * Math.sqrt(1.08 / rhogmpm3 - 1) - 1) * tempradeg * tem2
                  ) / 1000;
            // Same shape as pressureDerivative below, but built from rhogmpm3 and
            // compressibilityFactor instead of gporsg and specificGravityTerm.
            viscosityFactor = rootTerm * rootTerm * compressibilityFactor;
         }

         // Built from gporsg alone, without the gasOilRatio contributions used in rundgmpm3.
         specificGravityTerm =
            (
            gporsg + (0.00277 * tem2 - 0.00000017100 * Math.pow(tem2, 3)) * Math.pow(gporsg - 1.15, 2) +
               0.000349 * tem2
               ) / (0.972 + 0.000381 * Math.pow(tempradeg + 17.78, 1.175));

         pressureDerivative = Math.pow(
            (
            2096 * Math.sqrt(
               gporsg / (2.6 - gporsg)) - 3.7 * tempradeg + 4.64 * tem2 +
               0.0115 * (4.12 * Math.sqrt(1.08 / gporsg - 1) - 1) * tempradeg * tem2
               ) / 1000, 2) * specificGravityTerm;

         // Both reduced values are clamped to at least 1.1. Example: sepgasgrav 0.7 at 100 °C
         // gives reducedTemp 373.15/214.245, about 1.74.
         double reducedPressure = tem2 / (4.892 - 0.4048 * sepgasgrav);
         double reducedTemp = (273.15 + tempradeg) / (94.72 + 170.75 * sepgasgrav); // Kelvin
         if (reducedTemp < 1.1) {
            reducedTemp = 1.1;
         }
         if (reducedPressure < 1.1) {
            reducedPressure = 1.1;
         }

         double opgvpr = 0.85 + 5.6 / (reducedPressure + 2) + 27.1 / Math.pow(
            (reducedPressure + 3.5), 2) - 8.7 * Math.exp(-0.65 * (reducedPressure + 1));
         double tgvpr = 0.642 * reducedTemp - 0.007 * Math.pow(reducedTemp, 4) - 0.52;
         double pgvpr = -(0.45 + 8 * ((0.56 - 1.0 / reducedTemp) * (0.56 - 1.0 / reducedTemp))) *
            (Math.pow(reducedPressure, 1.2) / reducedTemp);
         double ggvpr = 0.109 * ((3.85 - reducedTemp) * (3.85 - reducedTemp)) * Math.exp(pgvpr);
         double zgvpr = (0.03 + 0.00527 * Math.pow((3.5 - reducedTemp), 3)) * reducedPressure +
            tgvpr + ggvpr;
         double grespv = 0.03 + 0.00527 * Math.pow((3.5 - reducedTemp), 3) +
            1.2 * ggvpr * pgvpr / reducedPressure;
         // 28.8 * sepgasgrav estimates molar mass, divided by z times absolute temperature times
         // the gas constant 8.3141.
         molarDensity = 28.8 * sepgasgrav * tem2 /
            (
            zgvpr * (273.15 + tempradeg)) / 8.3141;
         residualTerm = tem2 * opgvpr / (1 - reducedPressure * grespv / zgvpr) / 1000;

         gasOilRatio = NumericUtils.cubicMetersToCubicFeet(gasOilRatio);

         // Runs on success so that non-positive outputs still produce an error message.
         checkResults();
      } catch (Exception e) {
         // Checks still run on whatever fields were set; the generic errorMessages[2] applies only
         // when no check set a message.
         checkResults();
         if (errorMessage == null) {
            errorMessage = errorMessages[2];
         }
      }
   }

   /**
    * Tests compressibility, viscosityFactor, pressureDerivative and residualTerm in that order. In
    * mode 0 the first non-positive value sets its message and returns, and the message is cleared
    * only when all four are positive.
    */
   private void checkResults() {
      int mode = ProjectSettings.getMode();
      if (compressibility <= 0) {
         errorMessage = errorMessages[4];
         if (mode==0) return;
      }
      if (viscosityFactor <= 0) {
         errorMessage = errorMessages[1];
         if (mode==0) return;
      }
      if (pressureDerivative <= 0) {
         errorMessage = errorMessages[3];
         if (mode==0) return;
      }
      if (residualTerm <= 0) {
         errorMessage = errorMessages[0];
         if (mode==0) return;
      }

      errorMessage = null;
   }

   /**
    * A polynomial in tempradeg and tem2 plus a gravoil2 correction; with all three at zero it
    * returns exactly 1.
    */
   private double computeFactor(double p, double bbl, double tempradeg, double gravoil2) {
      double tem2 = p * 0.0003581 * bbl;

      return 1 + .000001 * (
         -80 * tempradeg - 3.3 * Math.pow(tempradeg, 2) + 0.00175 * Math.pow(tempradeg, 3) + 489 * tem2 -
            2 * tempradeg * tem2 + 0.016 * tem2 * Math.pow(tempradeg, 2) - 0.0000130 *
            Math.pow(tempradeg, 3) * tem2 - 0.333 * tem2 * tem2 - 0.002 * tempradeg *
            tem2 * tem2
         ) + gravoil2 *
         (
         0.668 + .44 * gravoil2 + .000001 * (
            300 * tem2 - 2400 * tem2 * gravoil2 +
               tempradeg * (
               80 + 3 * tempradeg - 3300 * gravoil2 - 13 * tem2 + 47 *
                  tem2 * gravoil2
               )
            ));
   }

   /**
    * Sums coefficients[i][j] * tempradeg^i * tem2^j and adds gravoil2 terms. With all inputs zero
    * only the 0^0 term survives, because Math.pow(0,0) is 1, giving 1402.85.
    */
   private double computeDensity(double p, double bbl, double tempradeg, double gravoil2) {
      double tem2 = p * 0.0003581 * bbl;

      int i = ProjectSettings.getMode();

      double z = 0;

      for (int index = 0; index <= 4; index++) {
         for (int index2 = 0; index2 <= 3 || i != 0; index2++) {
            z += coefficients[index][index2] * Math.pow(tempradeg, index) * Math.pow(tem2, index2);
         }
      }

      z = z + gravoil2 * (
         1170 - 9.6 * tempradeg + 0.055 * Math.pow(tempradeg, 2) -
            0.000085 * Math.pow(tempradeg, 3) + 2.6 * tem2 - 0.0029 *
            tempradeg * tem2 - 0.0476 * tem2 * tem2
         ) + Math.pow(gravoil2, 1.5) * (
         780 - 10 * tem2 + 0.16 * Math.pow(
            tem2, 2)) - 1820 * Math.pow(gravoil2, 2);

      return z;
   }

   private static final String[] errorMessages;

   // decodes the packed message strings, each segment prefixed by its length
   static {
      String[] decoded = new String[5];
      int n = 0;
      String s = "";
      int length = s.length();
      char c = '\u0017';
      int j = -1;
      int key = 100;
      boolean second = false;
      while (true) {
         j++;
         char[] cs = s.substring(j, j + c).toCharArray();
         int k = 0;
         do {
            cs[k] = (char) (
               cs[k] ^
                  key ^ (k % 7 == 0 ?
                  0x5a :
                  k % 7 == 1 ?
                  0x7a :
                  k % 7 == 2 ?
                  0x71 :
                  k % 7 == 3 ?
                  0x20 :
                  k % 7 == 4 ?
                  0x2c :
                  k % 7 == 5 ?
                  0x7b : 6)
            );
            k++;
         } while (k < cs.length);
         decoded[n++] = new String(cs).intern();
         j += c;
         if (j < length) {
            c = s.charAt(j);
            continue;
         }
         if (second) {
            break;
         }
         second = true;
         s = "";
         length = s.length();
         c = '\u0018';
         j = -1;
         key = 15;
      }
      errorMessages = decoded;
   }

}
