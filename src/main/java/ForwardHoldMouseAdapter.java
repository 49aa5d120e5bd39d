import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ForwardHoldMouseAdapter extends MouseAdapter {

	final EditorWindow editorWindow;

	ForwardHoldMouseAdapter(final EditorWindow editorWindow) {
		this.editorWindow = editorWindow;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		editorWindow.forwardButton.setIcon(Icons.forwardPressedIcon);
		editorWindow.forwardTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		editorWindow.forwardTimer.stop();
		editorWindow.forwardButton.setIcon(Icons.forwardIcon);
	}

}
