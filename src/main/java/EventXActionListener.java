/*
 * Forwards every action event it receives, unchanged, to onTimerTick on the ControlPanel3 given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventXActionListener implements ActionListener {
	ControlPanel3 panel;
	
	EventXActionListener (ControlPanel3 panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed (ActionEvent event) {
		panel.onTimerTick (event);
	}
}
