/*
 * Drives a press-and-hold rewind button: pressing shows the pressed icon and starts the panel's
 * back seek timer, and releasing stops that timer and restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RewindHoldMouseAdapter extends MouseAdapter {

	final PlaybackControlPanel editorWindow;

	RewindHoldMouseAdapter(final PlaybackControlPanel editorWindow) {
		this.editorWindow = editorWindow;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		editorWindow.seekBackButton.setIcon(Icons.rewindPressedIcon);
		editorWindow.seekBackTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		editorWindow.seekBackTimer.stop();
		editorWindow.seekBackButton.setIcon(Icons.rewindIcon);
	}

}
