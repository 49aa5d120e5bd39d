public class Convolver {
  public double[] coefficients;
  public double[] convolve(int[] dataInd, double[] dataAmp, int end) {
    double[] output = new double[end + 1];
    int[] flags = PreferencesDialog.getFlags();
    int coErrorIndex = 0;
    int coErrorLimit;
    try {
      // without flags the bounds tests are skipped
      for (int i = 0; flags == null || i < dataInd.length; i++) {
        coErrorIndex = 0; // Reset coefficient index on each loop
        coErrorLimit = dataInd[i] + coefficients.length;
        
        for (int j = dataInd[i]; flags == null || j < coErrorLimit; j++) {
          output[j] = output[j] + dataAmp[i] * coefficients[coErrorIndex];
          coErrorIndex++;
        }
      }
    } catch (Exception e) {
      // on failure every sample is set to the minimum value
      for (int i = 0; flags == null || i < output.length; i++) {
        output[i] = Defaults.minValue;
      }
    }
    return output;
  }
}
