/*
 * On a close request the main window's menu is refreshed; this handler itself neither disposes the
 * window nor exits.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {

	final MainWindow mainFrame;


	WindowCloseAdapter(final MainWindow mainFrame) {
		this.mainFrame = mainFrame;
	}


	@Override
	public void windowClosing(final WindowEvent e) {

		mainFrame.refreshMenu();

	}

}
