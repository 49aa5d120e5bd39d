/*
 * Passes each received action event unchanged to onRepeatTick on the BoardHost given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventYActionListener implements ActionListener {
	BoardHost host;
	
	EventYActionListener (BoardHost host) {
		this.host = host;
	}
	@Override
	public void actionPerformed (ActionEvent event) {
		host.onRepeatTick (event);
	}
}
