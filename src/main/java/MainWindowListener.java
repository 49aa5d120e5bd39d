/*
 * When the window gets a close request, this listener only asks the main frame to rebuild its
 * menu.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowListener extends WindowAdapter {

	final MainFrame mainFrame;


	MainWindowListener(final MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}


	@Override
	public void windowClosing(final WindowEvent e) {

		mainFrame.rebuildMenu();

	}

}
