// A trace file in SEG-Y layout, written trace by trace after its header: each trace is
// a DataRecord header followed by its samples in the header's format.

public class DataFile {

	public String fileName;
	public DataHeader header;
	RandomAccessWriter writer;

	public DataFile(String fileName) {
		this.fileName = fileName;
	}

	// Write the file header and open the file for the traces:

	public void writeHeader() {
		try {
			header.write();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		writer = new RandomAccessWriter(fileName, header.samplesPerTrace, header.formatCode);
	}

	public void writeRecord(int index, DataRecord record) {
		record.sampleCount = header.samplesPerTrace;
		record.sampleInterval = header.sampleInterval;
		writer.seekAndApply(offsetOf(index), record);
	}

	public void writeTrace(int index, float[] samples) {
		writer.seekAndWriteFloats(offsetOf(index) + DataRecord.SIZE, samples);
	}

	public void close() {
		if(writer != null) writer.close();
	}

	private long offsetOf(int index) {
		return DataHeader.SIZE + (long)index * (DataRecord.SIZE + 4L * header.samplesPerTrace);
	}
}
