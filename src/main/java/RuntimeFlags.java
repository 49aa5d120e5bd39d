// Run-time flags shared by Spectrum2, which sets them, and RandomAccessWriter, which asks for them.
public class RuntimeFlags {

	private static AppUtils[] flags;

	public static void setFlags(AppUtils[] value) {
		flags = value;
	}

	public static AppUtils[] getFlags() {
		return flags;
	}

	public static boolean isEnabled() {
		return flags != null;
	}
}
