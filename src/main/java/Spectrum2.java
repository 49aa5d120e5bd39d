/**
 * Computes a Fourier-style spectrum by direct summation: computeSpectrum converts samples to
 * floats and transform fills per-bin phases, magnitudes and frequency labels, plus the total and
 * peak squared magnitude. Each call replaces the three arrays and resets both power sums.
 * Magnitudes are normalized only when RuntimeFlags.getFlags() returns null, and the constructor
 * stores a four-slot array there whenever AppUtils.getIntBuffer() is non-null.
 */
public class Spectrum2{
    public double[] phases;
    public double[] magnitudes;
    public double[] frequencies;
    int sampleCount = 160;
    double binWidth = 1;
    public double peakPower;
    public double totalPower;
    
    public Spectrum2(){
        peakPower = 0;
        totalPower = 0;
        if (AppUtils.getIntBuffer() != null){
            RuntimeFlags.setFlags(new AppUtils[4]);
        }
    }
    
    public void computeSpectrum(double SampleFrequency, double[] rawData, boolean evenPositiveFlag, int fftSize) {
        float[] rawFloats = NumericUtils.toFloats(rawData);
        transform((float)SampleFrequency, rawFloats, evenPositiveFlag, fftSize);
    }
    
    // Direct summation per bin; unless n0 is zero each bin is also rotated by a growing offset phase.
    // Magnitudes are normalized to the largest one at the end.
    private void transform(float SampleFrequency, float [] rawData, boolean evenPositiveFlag, int fftSize){
        sampleCount = fftSize;
        AppUtils[] flags = RuntimeFlags.getFlags();
        new Complex();
        Complex unit = new Complex(1, 0);
        new Complex();
        new Complex();
        new Complex();
        Complex deltaTrigPhasor = new Complex();
        Complex zero = new Complex(0, 0);
        Complex offsetPhasor = new Complex();
        // With binWidth 1 the bin count equals fftSize, whatever the number of samples.
        int start = (int)(fftSize/binWidth);
        phases = new double[start];
        magnitudes = new double[start];
        frequencies = new double[start];
        
        // Per-sample phase step, in cycles, for bin 1; bin k steps k times as fast through
        // trigPhasor.
        double direction = SampleFrequency * binWidth;
        // n0 is the centre sample: 4 for 8 samples, and 0 when the flag is set or fewer than 2
        // samples are given.
        int n0 = rawData.length / 2;
        if(evenPositiveFlag){
            n0 = 0;
        }
        // 1: apply the offset rotation, 2: skip it
        int correctionMode = 1;
        
        peakPower = 0.0;
        totalPower = 0.0;
        double angle = -(2*Math.PI*direction);
        deltaTrigPhasor.setRe(Math.cos(angle));
        deltaTrigPhasor.setIm(Math.sin(angle));
        if (n0>0){
            // Bin k is rotated by this angle k times, which with the inner sum makes each term's
            // phase -2*pi*k*direction*(i - n0), so time is measured from sample n0.
            angle = 2*Math.PI*n0*direction;
        }else if (n0==0){
            correctionMode = 2;
        }else{
            angle = 2*Math.PI*(n0-1)*direction;
        }
        offsetPhasor.setRe(Math.cos(angle));
        offsetPhasor.setIm(Math.sin(angle));
        Complex trigPhasor = unit;
        Complex trigPhasorPower = trigPhasor;
        double theta = 0;
        for (int bin = 0; bin<start; bin++){
            frequencies[bin] = (bin+1) * binWidth;
            Complex ep = unit;
            Complex ee = zero;
            // Bin 0 uses the unit phasor, so its value is the plain sum of the samples.
            for (int i = 0; i<rawData.length; i++){
                ee = ee.add(ep.scale((rawData[i])));
                ep = ep.multiply(trigPhasor);
            }
            trigPhasor = trigPhasor.multiply(deltaTrigPhasor);
            if (correctionMode == 1){
                ee = ee.multiply(trigPhasorPower);
                trigPhasorPower = trigPhasorPower.multiply(offsetPhasor);
            }
            // Phase is stored in units of pi, so it lies between -1 and 1.
            phases[bin] = Math.atan2(ee.getIm(),ee.getRe())/Math.PI;
            magnitudes[bin] = Math.sqrt(Math.pow(ee.getRe(),2)+Math.pow(ee.getIm(),2));
            double rms2 = (Math.pow(ee.getRe(),2)+Math.pow(ee.getIm(),2));
            totalPower+=rms2;
            if (rms2>peakPower)
                peakPower = rms2;
        }
        
        // If the max returned is 0, each zero magnitude becomes NaN through the 0/0 division.
        if (flags==null){
            double max = NumericUtils.max(magnitudes);
            for (int i = 0; i<magnitudes.length; i++){
                magnitudes[i] /= max;
            }
        }
    }
}
