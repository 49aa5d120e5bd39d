/*
 * Makes the sixth-row decrease button act while held: pressing shows the pressed icon, records the
 * button's name as the panel's active key and starts the repeat timer, and releasing undoes all
 * three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TimerButtonMouseAdapter extends MouseAdapter {
	final BottomPanel fontScaleWindow;

	TimerButtonMouseAdapter(final BottomPanel fontScaleWindow) {
		this.fontScaleWindow = fontScaleWindow;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		fontScaleWindow.row6Decrease.setIcon(Icons.scalePressedIcon);
		fontScaleWindow.activeKey = fontScaleWindow.row6Decrease.getName();
		fontScaleWindow.repeatTimer.start();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		fontScaleWindow.repeatTimer.stop();
		fontScaleWindow.activeKey = null;
		fontScaleWindow.row6Decrease.setIcon(Icons.scaleIcon);
	}
}
