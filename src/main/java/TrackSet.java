/**
 * Synthesizes the traces of the main window's first mode: for each of the three
 * interfaces, one trace per angle of the project's angle range, built from the
 * reflection amplitudes kept by ModelSync and the wavelet of the signal settings.
 */
public class TrackSet {
    MainWindow owner;
    WeightedAccumulator accumulator = new WeightedAccumulator();
    public TraceBuilder primary;
    public TraceBuilder secondary;
    public TraceBuilder tertiary;

    public TrackSet(MainWindow owner) {
        this.owner = owner;
    }

    /** Rebuilds the traces; a non-null reason clears them instead. */
    public void reset(String disabled) {
        if (disabled != null) {
            primary = null;
            secondary = null;
            tertiary = null;
            return;
        }
        owner.signal.generate();
        accumulator.coefficients = owner.signal.samples;
        primary = build(owner.modelSync.primary, owner.lowerLayers.primary1, owner.lowerLayers.primarySeparation);
        secondary = build(owner.modelSync.secondary, owner.lowerLayers.primary2, owner.lowerLayers.secondarySeparation);
        tertiary = build(owner.modelSync.tertiary, owner.lowerLayers.primary3, owner.lowerLayers.tertiarySeparation);
    }

    private TraceBuilder build(ModelChannel channel, double velocity, double separation) {
        ProjectSettings range = owner.angleRange;
        TraceBuilder builder = new TraceBuilder(range.startValue, range.step, range.count, owner.signal);
        builder.trace(channel.samples, owner.modelSync.angles, owner.plotSettings.textSize,
                velocity, owner.upperLayer.primary, separation, accumulator,
                owner.plotSettings.offset, owner.plotSettings.span, owner.plotSettings.title);
        if (builder.rays == null)
            return null;
        return builder;
    }
}
