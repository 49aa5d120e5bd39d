/*
 * Builds a modal dialog centred on the main frame that holds one RowBarChartPanel and loads the
 * chart's data once, while the dialog is being built.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

// Window with the bar chart of the indices of the current session.

public class ChartDialog extends JDialog {

	MainFrame owner;
	RowBarChartPanel chart;

	public ChartDialog(MainFrame owner) {
		super(owner, AppConfig.title, true);
		this.owner = owner;
		setSize(new Dimension(640, 360));
		setLocation(UiHelper.centerDialogOnFrame(this, owner));
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		chart = new RowBarChartPanel(owner);
		getContentPane().add(chart, BorderLayout.CENTER);
		chart.loadData();
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// The default close operation does nothing, so the dialog is disposed here when its close
		// box is used.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) dispose();
	}
}
