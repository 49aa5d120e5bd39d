import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {

	final MainFrame mainFrame;


	WindowCloseAdapter(final MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}


	@Override
	public void windowClosing(final WindowEvent e) {

		mainFrame.refreshMenu();

	}

}
