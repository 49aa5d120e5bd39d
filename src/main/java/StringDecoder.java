// Decoder of licence file lines for LicenseChecker2. The licence text format is not part of this
// commit, so this decoder knows no line: every line decodes to nothing, and no licence passes.
class StringDecoder {

	final String key;

	StringDecoder(String key) {
		this.key = key;
	}

	String decode(String line) {
		return null;
	}
}
