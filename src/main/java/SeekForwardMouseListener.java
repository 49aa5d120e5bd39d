import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SeekForwardMouseListener extends MouseAdapter {

	final PlaybackControlPanel panel;

	SeekForwardMouseListener(final PlaybackControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		panel.seekForwardButton.setIcon(Icons.seekForwardPressedIcon);
		panel.seekForwardTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		panel.seekForwardTimer.stop();
		panel.seekForwardButton.setIcon(Icons.seekForwardIcon);
	}

}
