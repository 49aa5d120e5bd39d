/*
 * Registers a FocusOnOpenAdapter, built from the parent, on the window.
 */
import java.awt.Component;
import java.awt.Window;

public class WindowUtils {

	public static void attachListener(Window window, Component parent) {
		window.addWindowListener( new FocusOnOpenAdapter(parent) );
	}
}
