import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

// Header of one trace in SEG-Y layout (240 bytes): the trace number, the number of
// samples and the sample interval (microseconds), big-endian.

public class DataRecord {

	public static final int SIZE = 240;

	public int traceNumber;
	public short sampleCount;
	public short sampleInterval;

	// Write the header at the file's current position:

	public void process(RandomAccessFile file) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.putInt(0, traceNumber);
		buffer.putInt(4, traceNumber);
		buffer.putShort(114, sampleCount);
		buffer.putShort(116, sampleInterval);
		file.write(buffer.array());
	}

	// Bits of a value in IBM single precision (hexadecimal exponent) format:

	public static int encode(float value) {
		if(value == 0.0f) return 0;
		int bits = Float.floatToIntBits(value);
		int sign = bits & 0x80000000;
		int fraction = (bits & 0x007fffff) | 0x00800000;
		int exponent = ((bits >>> 23) & 0xff) - 126;
		while((exponent & 3) != 0) {
			exponent++;
			fraction >>= 1;
		}
		return sign | (((exponent >> 2) + 64) << 24) | fraction;
	}
}
