/*
 * Requests focus for the stored component when a window opens, then detaches itself from that
 * window so it acts only once.
 */
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class FocusOnOpenAdapter extends WindowAdapter {
	Component component;

	FocusOnOpenAdapter(Component component) {
		this.component = component;
	}

	@Override
	public void windowOpened(WindowEvent e) {
		component.requestFocus();
		e.getWindow().removeWindowListener(this);
	}
}
