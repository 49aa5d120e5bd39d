import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditorClickMouseAdapter extends MouseAdapter {

	final GraphPanel editorPanel;

	private static final String REGION_NAME = decodeString();

	EditorClickMouseAdapter(final GraphPanel editorPanel) {
		this.editorPanel = editorPanel;
	}

	@Override
	public void mousePressed(final MouseEvent e) {}

	@Override
	public void mouseClicked(final MouseEvent e) {

		final int[] markers;
		markers = ControlPanel.getValues();

		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {

			// Act only on the hovered target that matches the marked region
			if (editorPanel.hoverTarget == null) {
				return;
			}
			if (!editorPanel.hoverTarget.contains(REGION_NAME)) {
				return;
			}

			GraphPanel.editSettingsOf(editorPanel, editorPanel.hoverTarget);

			// Nothing more to do while markers are present
			if (markers != null) {
				return;
			}

		}

		if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
			// Double-clicks are not acted on
		}

	}

	@Override
	public void mouseReleased(final MouseEvent e) {}

	// -------------------------------------------------------------------------
	// *INDENT-OFF*
	// The string is XOR-masked with a fixed key and a seven-entry table
	private static String decodeString() {
		final char[] chars = "".toCharArray();
		int i = 0;
		do {
			int y;
			switch (i % 7) {
				case  0 -> y =  46;
				case  1 -> y =  70;
				case  2 -> y =  19;
				case  3 -> y =  97;
				case  4 -> y = 113;
				case  5 -> y =  33;
				default -> y =  14;
			}
			chars[i] = (char) (chars[i] ^ (72 ^ y));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	// *INDENT-ON*
	// -------------------------------------------------------------------------

}
