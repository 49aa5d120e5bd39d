import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class ZoomWheelListener implements MouseWheelListener {
	final ChartPanel3 chartPanel;

	ZoomWheelListener(ChartPanel3 chartPanel) {
		this.chartPanel = chartPanel;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent event) {
		int wheelRotation = event.getWheelRotation();
		boolean enabled = PlaybackControlPanel.isNotDisabled();
		if (wheelRotation == -1) {
			ChartPanel3.accessSelectSeries(this.chartPanel, commands[1]);
			if (enabled)
				return;
		}
		ChartPanel3.accessSelectSeries(this.chartPanel, commands[0]);
	}

	private static final String[] commands;

	// Decodes the packed string table.
	static {
		String[] decoded = new String[2];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0004';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 7) {
				case 0:
					key = 120;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 46;
					break;
				case 4:
					key = 85;
					break;
				case 5:
					key = 5;
					break;
				default:
					key = 46;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (126 ^ key));
				pos++;
			} while (pos < chars.length);
			decoded[index++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
			} else {
				break;
			}
		}
		commands = decoded;
	}

}
