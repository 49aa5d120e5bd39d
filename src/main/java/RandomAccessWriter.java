/*
 * Writes arrays of float values into a file at chosen byte offsets, converting each value
 * according to a numeric mode. The constructor opens the file for random access and wraps its
 * descriptor in buffered data streams. seekAndWriteFloats and seekAndApply then position the
 * shared RandomAccessFile and either write values or hand the file to a DataRecord. The mode and
 * count fixed at construction decide how many values each call writes and in what form, and
 * failure text comes from the messages table built once by the static initializer.
 */
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessWriter {
	public String filePath;
	int count;
	int mode;
	public boolean active = false;
	RandomAccessFile file;
	ByteArrayOutputStream buffer;
	public int bufferSize;
	byte[] byteBuffer;
	FileOutputStream fileOut;
	BufferedOutputStream bufferedOut = new BufferedOutputStream(fileOut);
	DataOutputStream dataOut;

	/**
	 * Any exception escaping open is discarded, so callers must check active to learn whether the
	 * file opened.
	 */
	public RandomAccessWriter(String filePath, int count, int mode) {
		this.filePath = filePath;
		this.count = count;
		this.mode = mode;
		try {
			open();
		} catch (Exception e) {

		}
	}

	private void open() {
		active = true;
		boolean flagsEnabled = RuntimeFlags.isEnabled();
		file = null;
		try {
			file = new RandomAccessFile(this.filePath, messages[11]);
			// The FileOutputStream shares the RandomAccessFile's descriptor, so stream writes land
			// at whatever position the last seek left.
			fileOut = new FileOutputStream(file.getFD());
			bufferedOut = new BufferedOutputStream(fileOut);
			dataOut = new DataOutputStream(bufferedOut);
		} catch (IOException e) {
			System.out.println(messages[10] + filePath + messages[6] + e);
			active = false;
			close();
			return;
		} catch (SecurityException ex) {
			System.out.println(messages[9] + filePath + messages[0] + ex);
			this.active = false;
			close();
			return;
		}
		// For count 10, mode 3 without the runtime flag gives 20 bytes, two per short; every other
		// case gives 40.
		if (this.mode == 3 && !flagsEnabled) {
			this.bufferSize = (2 * this.count);
		} else
			this.bufferSize = (4 * this.count);
		this.byteBuffer = new byte[this.bufferSize];
		this.buffer = new ByteArrayOutputStream(this.bufferSize);
	}

	public void close() {
		try {
			this.file.close();
		} catch (IOException e) {
			System.out.println(messages[5] + filePath + messages[7]);
		}
	}

	public void seekAndApply(long address, DataRecord record) {
		try {
			this.file.seek(address);
		} catch (IOException e) {
			System.out.println(messages[2] + filePath + messages[13]
					+ address + messages[1] + e);
			return;
		}
		// Failures inside the record's processing are ignored; only a failed seek is reported.
		try {
			record.process(this.file);
		} catch (Exception e) {

		}
	}

	public void seekAndWriteFloats(long address, float[] vals) {
		RuntimeFlags.isEnabled();
		int i = 0;
		try {
			this.file.seek(address);
		} catch (IOException e) {
			System.out.println(messages[4] + this.filePath + messages[8]
					+ address + messages[3] + e);
			return;
		}
		// Fresh buffered streams are built on each call over the shared descriptor, so mode 5
		// floats start at the position just sought.
		this.bufferedOut = new BufferedOutputStream(this.fileOut);
		this.dataOut = new DataOutputStream(this.bufferedOut);
		try {
			if (this.mode == 2) {
				// Casting to int truncates toward zero, so 3.7f is written as 3.
				for (int valueIndex = 0; valueIndex < this.count; valueIndex++)
					this.file.writeInt((int) vals[valueIndex]);
			} else if (this.mode == 3) {
				// Casting through int and then short keeps the low 16 bits: 70000.0f becomes
				// 70000, then 4464.
				for (int valueIndex = 0; valueIndex < this.count; valueIndex++)
					this.file.writeShort((short) (int) vals[valueIndex]);
			} else if (this.mode == 4) {
				for (int valueIndex = 0; valueIndex < this.count; valueIndex++)
					this.file.writeShort((short) (int) vals[valueIndex]
							* (short) (int) vals[valueIndex]);
			} else if (this.mode == 5) {
				for (int valueIndex = 0; valueIndex < this.count; valueIndex++)
					this.dataOut.writeFloat(vals[valueIndex]);
			} else
				while (i < this.count) {
					this.file.writeInt(DataRecord.encode(vals[i]));
					i++;
				}
			// Without these flushes, mode 5 bytes could stay in the buffer after the call returns.
			this.dataOut.flush();
			this.bufferedOut.flush();
		} catch (IOException e) {
			System.out.println(messages[12]);
			return;
		}
	}

	private static final String[] messages;
	static {
		// Each part's length is read from the char just before it. Every char is XORed with the
		// current key combined with one of seven values picked by its index modulo 7, and the
		// result is interned. Once the first packed string is used up, a second and final pass
		// runs with a new key and initial length, filling the rest of the fourteen slots.
		String[] decoded = new String[14];
		int index = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = 16;
		int pos = -1;
		int key = 37;
		boolean lastPart = false;
		while (true) {
			pos += 1;
			char cs[] = packed.substring(pos, pos + partLength).toCharArray();
			int n = 0;
			do {
				char c2;
				switch (n % 7) {
				case 0:
					c2 = 113;
					break;
				case 1:
					c2 = 51;
					break;
				case 2:
					c2 = 1;
					break;
				case 3:
					c2 = 28;
					break;
				case 4:
					c2 = 54;
					break;
				case 5:
					c2 = 34;
					break;
				default:
					c2 = 116;
				}
				cs[n] = (char) (cs[n] ^ (key ^ c2));
				n += 1;
			} while (n < cs.length);
			decoded[index++] = new String(cs).intern();
			pos += partLength;
			if (pos < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (lastPart)
				break;
			packed = "";
			packedLength = packed.length();
			partLength = 56;
			pos = -1;
			key = 104;
			lastPart = true;
		}
		messages = decoded;
	}
}
