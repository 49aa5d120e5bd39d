import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RewindHoldMouseAdapter extends MouseAdapter {

	final EditorWindow editorWindow;

	RewindHoldMouseAdapter(final EditorWindow editorWindow) {
		this.editorWindow = editorWindow;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		editorWindow.rewindButton.setIcon(Icons.rewindPressedIcon);
		editorWindow.rewindTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		editorWindow.rewindTimer.stop();
		editorWindow.rewindButton.setIcon(Icons.rewindIcon);
	}

}
