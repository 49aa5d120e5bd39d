import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

// File header of a trace file in SEG-Y layout: 40 text lines of 80 characters, then the
// binary header with the sample interval (microseconds), the samples per trace and the
// sample format code (5: IEEE float). All numbers are big-endian.

public class DataHeader {

	public static final int SIZE = 3600;
	static final int TEXT_SIZE = 3200;

	public String fileName;
	public String[] textLines = new String[40];
	public short traceCount;
	public short sampleInterval;
	public short samplesPerTrace;
	public short formatCode = 5;

	public DataHeader(String fileName) {
		this.fileName = fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	// Write the header to the start of a new file:

	public void write() throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		for(int i = 0; i < TEXT_SIZE; i++) buffer.put(i, (byte)' ');
		for(int i = 0; i < textLines.length; i++) {
			String line = textLines[i] == null ? "" : textLines[i];
			for(int j = 0; j < line.length() && j < 80; j++)
				buffer.put(i * 80 + j, (byte)line.charAt(j));
		}
		buffer.putShort(TEXT_SIZE + 12, traceCount);
		buffer.putShort(TEXT_SIZE + 16, sampleInterval);
		buffer.putShort(TEXT_SIZE + 18, sampleInterval);
		buffer.putShort(TEXT_SIZE + 20, samplesPerTrace);
		buffer.putShort(TEXT_SIZE + 22, samplesPerTrace);
		buffer.putShort(TEXT_SIZE + 24, formatCode);
		FileOutputStream out = new FileOutputStream(fileName);
		try {
			out.write(buffer.array());
		} finally {
			out.close();
		}
	}
}
