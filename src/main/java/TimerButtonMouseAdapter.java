import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TimerButtonMouseAdapter extends MouseAdapter {
	final FontScaleWindow fontScaleWindow;

	TimerButtonMouseAdapter(final FontScaleWindow fontScaleWindow) {
		this.fontScaleWindow = fontScaleWindow;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		fontScaleWindow.button.setIcon(Icons.scalePressedIcon);
		fontScaleWindow.lastName = fontScaleWindow.button.getName();
		fontScaleWindow.timer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		fontScaleWindow.timer.stop();
		fontScaleWindow.lastName = null;
		fontScaleWindow.button.setIcon(Icons.scaleIcon);
	}
}
