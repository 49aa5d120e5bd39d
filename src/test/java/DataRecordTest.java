import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;

import org.junit.Test;

public class DataRecordTest {

	// Trace samples are written as IBM System/360 floats (RandomAccessWriter.seekAndWriteFloats).
	@Test
	public void samplesAreEncodedAsIbmFloats() {
		assertEquals(0x41100000, DataRecord.encode(1.0f));
		assertEquals(0xC276A000, DataRecord.encode(-118.625f));
		assertEquals(0x40800000, DataRecord.encode(0.5f));
		assertEquals(0, DataRecord.encode(0.0f));
	}

	// A file header that can't be written stops the export before any trace is written.
	@Test
	public void headerThatCannotBeWrittenStopsTheFile() {
		String path = new File(System.getProperty("java.io.tmpdir"), "no-such-folder/out.sgy").getPath();
		DataFile file = new DataFile(path);
		file.header = new DataHeader(path);
		assertThrows(RuntimeException.class, file::writeHeader);
	}
}
