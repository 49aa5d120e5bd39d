/**
 * Reads pages of sample data for one named channel through a RandomAccessWriter, with the layout
 * taken from the MemoryImage header in source. readPage and readFloats call prepare whenever
 * reader is null, so source must be set first. prepare uses 2 bytes per sample only when
 * source.flagQ is 3 and LineEditorDialog.getStrings() is non-null, and 4 otherwise. It sets
 * chunkBytes to bytesPerSample times flagO, scale to flagM divided by one million, and startTime
 * to flagK. Page i starts at dataOffset + i × (rowStride + chunkBytes), and readFloats starts one
 * rowStride later. With flagO 1000 and 4-byte samples, page 2 is at 3600 + 2 × 4240 = 12080 and
 * its floats at 12320. release closes the reader.
 */
public class AudioChannel {
    long bytesPerSample;
    public static short channelCount = 5;
    public String name;
    public MemoryImage source;
    public boolean loaded;
    public short mode;
    public short flags;
    RandomAccessWriter reader;
    public int pageSize;
    public int pageCount;
    public double sumValue;
    public double sampleRate;
    public double minimum;
    public double maximum;
    public float scale;
    public long startTime;
    public long chunkBytes;

    public AudioChannel(String name) {
        this.loaded = false;
        this.mode = 0;
        this.bytesPerSample = 4L;
        this.flags = 0;
        this.scale = 0.0f;
        this.startTime = 0L;
        this.chunkBytes = 0L;
        this.pageSize = 0;
        this.pageCount = 0;
        this.sumValue = 0.0;
        this.sampleRate = 0.0;
        this.minimum = Double.MAX_VALUE;
        this.maximum = -1.7976931348623157E308;
        this.name = name;
    }

    public void prepare() {
        String[] papEditStrings = LineEditorDialog.getStrings();
        if (source.flagQ == 3) {
            bytesPerSample = 2L;
            if (papEditStrings == null) {
                bytesPerSample = 4L;
            }
        } else {
            bytesPerSample = 4L;
        }
        scale = source.flagM / 1.0E6f;
        startTime = source.flagK;
        chunkBytes = bytesPerSample * source.flagO;
        reader = new RandomAccessWriter(name, source.flagO, source.flagQ);
    }

    public void release() {
        if (reader != null) {
            reader.close();
        }
    }

    public void readPage(int pageIndex, DataRecord record) {
        if (reader == null) {
            prepare();
        }
        if (reader == null) {
            return;
        }
        long offset = MemoryImage.dataOffset + (long) pageIndex * (MemoryImage.rowStride + chunkBytes);
        reader.seekAndApply(offset, record);
    }

    public void readFloats(int pageIndex, float[] data) {
        if (reader == null) {
            prepare();
        }
        if (reader == null) {
            return;
        }
        long offset = MemoryImage.dataOffset + MemoryImage.rowStride + (long) pageIndex * (MemoryImage.rowStride + chunkBytes);
        reader.seekAndWriteFloats(offset, data);
    }
}
