/**
 * One computed channel of the model: the reflection amplitude of an interface
 * at each angle, the number of angles before the critical angle, and the
 * amplitude at the first angle.
 */
public class ModelChannel {
    public double[] samples;
    public int limit;
    public double value;
}
