/*
 * Drives a press-and-hold forward seek button: pressing swaps in the pressed icon and starts the
 * panel's forward seek timer, and releasing stops that timer and restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardHoldMouseAdapter extends MouseAdapter {

	final PlaybackControlPanel editorWindow;

	ForwardHoldMouseAdapter(final PlaybackControlPanel editorWindow) {
		this.editorWindow = editorWindow;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		editorWindow.seekForwardButton.setIcon(Icons.forwardPressedIcon);
		editorWindow.seekForwardTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		editorWindow.seekForwardTimer.stop();
		editorWindow.seekForwardButton.setIcon(Icons.forwardIcon);
	}

}
