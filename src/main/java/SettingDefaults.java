/**
 * Values the settings tabs put back into a field whose text is not a number.
 */
public class SettingDefaults {
    // odd sample count, between WaveformSettings.mode and WaveformSettings.code (WaveformSettings' own count)
    public int count = 101;
    // whole number from 1 to 301
    public int level = 1;
    // factors of at least 1
    public double primaryFactor = 1.0;
    public double secondaryFactor = 1.0;
    // angle in degrees, 0 to 359
    public int angle = 0;
}
