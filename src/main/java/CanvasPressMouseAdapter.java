import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CanvasPressMouseAdapter extends MouseAdapter {

	final ChartPanel4 canvas;

	private static final String[] REGION_NAMES = decodeStrings();


	CanvasPressMouseAdapter(final ChartPanel4 canvas) {
		this.canvas = canvas;
	}


	@Override
	public void mousePressed(final MouseEvent e) {

		// Figure out which cursor region the mouse was pressed on
		canvas.cursorState = canvas.regionAt(e.getPoint());

		// Repaint only when the pressed region matches the marked one
		if (canvas.cursorState != null && canvas.cursorState.contains(REGION_NAMES[1])) {
			canvas.repaint();
		}

	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		final String key = SignalSettings.getKey();

		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {

			// Recalculate the cursor region under the click
			canvas.cursorState = canvas.regionAt(e.getPoint());
			if (canvas.cursorState == null) {
				return;
			}
			if (!canvas.cursorState.equals(REGION_NAMES[0])) {
				return;
			}

			canvas.getClass();
			canvas.editSettings();

			// Nothing more to do while a key is present
			if (key != null) {
				return;
			}

		}

		if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
			// Double-clicks are not acted on
		}

	}


	@Override
	public void mouseReleased(final MouseEvent e) {
		// Clear the current cursor state
		canvas.cursorState = null;
	}

	// -------------------------------------------------------------------------
	// *INDENT-OFF*
	// Each part is prefixed by its length and XOR-masked with a fixed key and a seven-entry table
	private static String[] decodeStrings() {
		final String[] decoded = new String[2];
		int count = 0;
		final String packed = "";
		final int packedLength = packed.length();
		char partLength = '\t';
		int offset = -1;
		while (true) {
			offset++;
			final char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			int i = 0;
			do {
				int y;
				switch (i % 7) {
					case  0 -> y =  50;
					case  1 -> y =  78;
					case  2 -> y =  87;
					case  3 -> y =  17;
					case  4 -> y = 113;
					case  5 -> y = 121;
					default -> y =  79;
				}
				chars[i] = (char) (chars[i] ^ (3 ^ y));
				i++;
			} while (i < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += partLength;
			if (offset >= packedLength) {
				break;
			}
			partLength = packed.charAt(offset);
		}
		return decoded;
	}
	// *INDENT-ON*
	// -------------------------------------------------------------------------

}
