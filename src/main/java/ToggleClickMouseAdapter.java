/*
 * Turns a single left click on the inspection plot into a scroll back or a scroll forward, chosen
 * by comparing the plot's current tooltip text with two names decoded once when the class loads.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleClickMouseAdapter extends MouseAdapter {

	final PlotPanel2 inspectionPlot;

	private static final String[] TOOLTIP_NAMES = decodeStrings();

	ToggleClickMouseAdapter(final PlotPanel2 inspectionPlot) {
		this.inspectionPlot = inspectionPlot;
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		final int[] markers;
		// Marker values are read on every click, before the button and click count are checked.
		markers = ControlPanel.getValues();

		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {

			if (inspectionPlot.tooltipText == null) return;
			// The tooltip text selects which action runs
			if (inspectionPlot.tooltipText.equals(TOOLTIP_NAMES[1])) {
				PlotPanel2.callScrollBack(inspectionPlot);
				// With markers present, a back-scroll click ends here; with none, the same text is
				// still compared against the forward name below.
				if (markers != null) return;
			}
			if (inspectionPlot.tooltipText.equals(TOOLTIP_NAMES[0])) {
				PlotPanel2.callScrollForward(inspectionPlot);
			}
		}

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
		// Offset starts at -1 so the first increment lands on 0; after a part of length n starting
		// at p, the next length is read at p+n and the next part starts at p+n+1.
		int offset = -1;
		while (true) {
			offset++;
			final char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			int i = 0;
			do {
				int y;
				switch (i % 7) {
					case  0 -> y =  22;
					case  1 -> y =  44;
					case  2 -> y = 123;
					case  3 -> y =  51;
					case  4 -> y =  94;
					case  5 -> y =  88;
					default -> y =  13;
				}
				// Each char is masked with 68 XOR a table entry picked by its position modulo 7,
				// so the table repeats every seven chars of a part.
				chars[i] = (char) (chars[i] ^ (68 ^ y));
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
