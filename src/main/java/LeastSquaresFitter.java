/**
 * For each of count slots, fits three straight lines by ordinary least squares to sample values
 * taken from several arrays, each paired with an angle in degrees, then rescales the fitted
 * slopes. fit is the only public entry and runs the steps in a fixed order: allocate zeroes every
 * sum, the sample loop feeds accumulate, solveCoefficients turns the sums into slopes (coefA/B/C),
 * intercepts (offsetA/B/C) and the ratio arrays, and normalize rescales them. Every public result
 * array is replaced on each fit, so arrays held from an earlier call keep their old values.
 */
public class LeastSquaresFitter {
   /**
    * Used twice: fit skips a sample whose magnitude is below this, and normalize rescales an array
    * only when its sumOfSquares result is above this.
    */
   double epsilon = 1.0E-15;
   /**
    * A slot needs at least this many accepted samples, or solveCoefficients writes zero to all
    * nine of its results.
    */
   int minCount = 4;
   /**
    * Per-slot counts and running sums, indexed by slot and zeroed by allocate at the start of
    * every fit.
    */
   int[] counts;
   double[] sumX;
   double[] sumY;
   double[] sumXX;
   double[] sumXY;
   double[] sumXZ;
   double[] sumYY;
   double[] sumYZ;
   double[] sumZZ;
   double[] sumAA;
   double[] sumAB;
   double[] sumAC;
   double[] sumBB;
   double sinSqLimit;
   public double[] coefA;
   public double[] coefB;
   public double[] coefC;
   public double[] offsetA;
   public double[] offsetB;
   public double[] offsetC;
   public double[] ratioW;
   public double[] ratioX;
   public double[] ratioY;
   /**
    * Factor the last normalize applied to coefB, or 1 when coefB was left unscaled; the
    * constructor starts it at 1.
    */
   public double scale;
   /**
    * Set from cloneDoubleArray(coefB) before normalize scales coefB.
    */
   public double[] weights;

   public LeastSquaresFitter() {
      scale = 1.f;
   }

   /**
    * params holds one array per angle, each at least count long, and a null entry is skipped;
    * paramArray2 holds the matching angles in degrees, and the limit argument is read as degrees
    * too.
    */
   public void fit(Object[] params, double[] paramArray2, double maxTanSquared, int count) {
      allocate(count);
      double[] currentParams = null;
      double currentParam2 = 0.f;
      double currentParam3 = 0.f;
      double currentParam4 = 0.f;
      // Angles are compared through their squared sine: a 30-degree limit gives 0.25, so a
      // 20-degree row (about 0.117) is used and a 40-degree row (about 0.413) is dropped.
      double tolerance = Math.pow(Math.sin(Math.toRadians(maxTanSquared)), 2.0);
      setAngle(maxTanSquared);

      int index;
      int k;
      for(index = 0; index < params.length; ++index) {
         currentParams = (double[])params[index];
         currentParam2 = Math.toRadians(paramArray2[index]);
         if (currentParams == null) {
            continue;
         }

         for(k = 0; k < count; ++k) {
            // A value whose magnitude is below epsilon adds nothing, not even to the slot's count.
            if (Math.abs(currentParams[k]) >= epsilon) {
               currentParam3 = Math.pow(Math.sin(currentParam2), 2.0);
               if (currentParam3 <= tolerance) {
                  currentParam4 = Math.pow(Math.cos(currentParam2), 2.0);
                  double currentParamScaled = Math.pow(Math.tan(currentParam2), 2.0);
                  // The arguments go in the order tan², cos², sin², which is the order of
                  // accumulate's parameters.
                  accumulate(k, currentParams, currentParamScaled, currentParam4, currentParam3);
               }
            }
         }
      }

      solveCoefficients();
      normalize();
   }

   private void setAngle(double maxTanSquared) {
      sinSqLimit = Math.pow(Math.sin(Math.toRadians(maxTanSquared)), 2.0);
   }

   /**
    * Adds v = currentParams[index] to slot index as three x/y pairs: x = tan² with y = v/cos², x =
    * sin² with y = v, and x = -2·cos²·sin² with y = v·cos², updating the n, Σx, Σy, Σxy and Σx²
    * sums each fit needs.
    */
   private void accumulate(int index, double[] currentParams, double tanValue, double cosValue, double sinValue) {
      counts[index]+= 1;
      sumX[index]+= currentParams[index] * tanValue / cosValue;
      sumY[index]+= tanValue;
      sumXX[index]+= currentParams[index] / cosValue;
      sumXY[index]+= Math.pow(tanValue, 2.0);
      sumXZ[index]+= currentParams[index] * sinValue;
      sumYY[index]+= sinValue;
      sumYZ[index]+= currentParams[index];
      sumZZ[index]+= Math.pow(sinValue, 2.0);
      sumAA[index]+= -2.f * cosValue * sinValue * currentParams[index] * cosValue;
      sumAB[index]+= -2.f * cosValue * sinValue;
      sumAC[index]+= currentParams[index] * cosValue;
      sumBB[index]+= 4.f * Math.pow(cosValue * sinValue, 2.0);
   }

   private void solveCoefficients() {
      for (int index = 0; index < counts.length; ++index) {
         // too few samples: leave this slot's results at zero
         if (counts[index] < minCount) {
            coefA[index] = 0.f;
            coefB[index] = 0.f;
            coefC[index] = 0.f;
            offsetA[index] = 0.f;
            offsetB[index] = 0.f;
            offsetC[index] = 0.f;
            ratioW[index] = 0.f;
            ratioX[index] = 0.f;
            ratioY[index] = 0.f;
            continue;
         }

         // Slope is (nΣxy − ΣxΣy)/(nΣx² − (Σx)²); for the points (0,1), (1,3), (2,5), (3,7) this
         // gives (136 − 96)/(56 − 36) = 2.
         coefA[index] = (counts[index] * sumX[index] - sumY[index] * sumXX[index]) / (counts[index] * sumXY[index] - Math.pow(sumY[index], 2.0));
         coefB[index] = (counts[index] * sumXZ[index] - sumYY[index] * sumYZ[index]) / (counts[index] * sumZZ[index] - Math.pow(sumYY[index], 2.0));
         coefC[index] = (counts[index] * sumAA[index] - sumAB[index] * sumAC[index]) / (counts[index] * sumBB[index] - Math.pow(sumAB[index], 2.0));
         // Intercept is (Σy − slope·Σx)/n, which gives (16 − 12)/4 = 1 for the example above; it
         // reads the slopes, so these lines must come after them.
         offsetA[index] = (sumXX[index] - coefA[index] * sumY[index]) / counts[index];
         offsetB[index] = (sumYZ[index] - coefB[index] * sumYY[index]) / counts[index];
         offsetC[index] = (sumAC[index] - coefC[index] * sumAB[index]) / counts[index];
         // ratioW is the slot's mean sample value; ratioX and ratioY are fixed combinations of the
         // second fit's intercept and slope.
         ratioW[index] = sumYZ[index] / counts[index];
         ratioX[index] = 6.f * offsetB[index] - 2.f * coefB[index];
         ratioY[index] = 2.f * offsetB[index] - 2.f * coefB[index];
      }
   }

   private void normalize() {
      // Each slope array is multiplied by sqrt(target/source), where target and source are the
      // sumOfSquares results of its intercept array and of itself.
      double targetSum = NumericUtils.sumOfSquares(offsetB);
      double sourceSum = NumericUtils.sumOfSquares(coefB);
      weights = (double[])AppUtils.cloneDoubleArray(coefB);
      // This is computed before the guard; when sourceSum is not above epsilon the value is
      // ignored, scale stays 1 and coefB is not scaled.
      double factor = Math.sqrt(targetSum / sourceSum);
      scale = (sourceSum > epsilon) ? factor : 1.f;
      if (sourceSum > epsilon) {
         NumericUtils.scale(coefB, factor);
      }

      targetSum = NumericUtils.sumOfSquares(offsetA);
      sourceSum = NumericUtils.sumOfSquares(coefA);
      if (sourceSum > epsilon) {
         NumericUtils.scale(coefA, Math.sqrt(targetSum / sourceSum));
      }

      targetSum = NumericUtils.sumOfSquares(offsetC);
      sourceSum = NumericUtils.sumOfSquares(coefC);
      if (sourceSum > epsilon) {
         NumericUtils.scale(coefC, Math.sqrt(targetSum / sourceSum));
      }

      // ratioX and ratioY are each scaled against ratioW's result, with a separate guard for each.
      targetSum = NumericUtils.sumOfSquares(ratioW);
      double ratioXSum = NumericUtils.sumOfSquares(ratioX);
      double ratioYSum = NumericUtils.sumOfSquares(ratioY);
      if (ratioXSum > epsilon) {
         NumericUtils.scale(ratioX, Math.sqrt(targetSum / ratioXSum));
      }

      if (ratioYSum > epsilon) {
         NumericUtils.scale(ratioY, Math.sqrt(targetSum / ratioYSum));
      }

   }

   /**
    * Gives every result and sum array a new zero-filled array of length count, so no sum carries
    * over from a previous fit.
    */
   private void allocate(int count) {
      coefA = null;
      coefB = null;
      coefC = null;
      offsetA = null;
      offsetB = null;
      offsetC = null;
      ratioW = null;
      ratioX = null;
      ratioY = null;
      counts = null;
      sumX = null;
      sumY = null;
      sumXX = null;
      sumXY = null;
      sumXZ = null;
      sumYY = null;
      sumYZ = null;
      sumZZ = null;
      sumAA = null;
      sumAB = null;
      sumAC = null;
      sumBB = null;
      coefA = new double[count];
      coefB = new double[count];
      coefC = new double[count];
      offsetA = new double[count];
      offsetB = new double[count];
      offsetC = new double[count];
      ratioW = new double[count];
      ratioX = new double[count];
      ratioY = new double[count];
      counts = new int[count];
      sumX = new double[count];
      sumY = new double[count];
      sumXX = new double[count];
      sumXY = new double[count];
      sumXZ = new double[count];
      sumYY = new double[count];
      sumYZ = new double[count];
      sumZZ = new double[count];
      sumAA = new double[count];
      sumAB = new double[count];
      sumAC = new double[count];
      sumBB = new double[count];
   }
}
