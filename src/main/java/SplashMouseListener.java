import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Closes the splash window when it is clicked.
class SplashMouseListener extends MouseAdapter {

	final SplashWindow owner;

	SplashMouseListener(SplashWindow owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		owner.dispose();
	}
}
