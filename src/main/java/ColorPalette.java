import java.awt.Color;

/**
 * The colour palette: 48 colours in six rows of eight, light to dark, as the palette dialog
 * shows them. Settings store a colour as its index here; the three mode colours are taken from it.
 */
public class ColorPalette {

	public static final Color[] colors = {
		new Color(255, 255, 255), new Color(255, 127, 127), new Color(255, 191, 127), new Color(255, 255, 127), new Color(127, 255, 127), new Color(127, 255, 255), new Color(127, 127, 255), new Color(255, 127, 255),
		new Color(214, 214, 214), new Color(255, 0, 0), new Color(255, 127, 0), new Color(255, 225, 0), new Color(0, 255, 0), new Color(0, 255, 255), new Color(0, 0, 255), new Color(255, 0, 255),
		new Color(173, 173, 173), new Color(204, 0, 0), new Color(204, 102, 0), new Color(204, 204, 0), new Color(0, 204, 0), new Color(0, 204, 204), new Color(0, 0, 204), new Color(204, 0, 204),
		new Color(132, 132, 132), new Color(153, 0, 0), new Color(153, 76, 0), new Color(153, 153, 0), new Color(0, 153, 0), new Color(0, 153, 153), new Color(0, 0, 153), new Color(153, 0, 153),
		new Color(91, 91, 91), new Color(127, 0, 0), new Color(127, 63, 0), new Color(127, 127, 0), new Color(0, 127, 0), new Color(0, 127, 127), new Color(0, 0, 127), new Color(127, 0, 127),
		new Color(0, 0, 0), new Color(76, 0, 0), new Color(76, 38, 0), new Color(76, 76, 0), new Color(0, 76, 0), new Color(0, 76, 76), new Color(0, 0, 76), new Color(76, 0, 76),
	};

	public static final Color accentColor = colors[9];
	public static final Color baseColor = colors[14];
	public static final Color markColor = colors[12];
}
