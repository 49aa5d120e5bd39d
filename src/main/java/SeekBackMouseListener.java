import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SeekBackMouseListener extends MouseAdapter {

	final PlaybackControlPanel panel;

	SeekBackMouseListener(final PlaybackControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		panel.seekBackButton.setIcon(Icons.seekBackPressedIcon);
		panel.seekBackTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		panel.seekBackTimer.stop();
		panel.seekBackButton.setIcon(Icons.seekBackIcon);
	}

}
