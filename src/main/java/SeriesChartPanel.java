/*
 * Draws a Swing line chart of three data series against a shared x sequence, with gridlines, axis
 * titles and tick labels. refresh() copies the latest samples from app.modelSync into tables keyed
 * by series name. loadSettings then either fits the y range to those samples and saves it in
 * app.angleRange tables, or reads a saved range back, and a repaint follows. paintComponent lays
 * out the plot and axis rectangles from the margins and panel size, then draws background, x axis,
 * y axis, series and border in that order. Mouse listeners reach the panel through the static
 * hoverAt and openSettings methods.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
  Shows a line chart of the three time plot series.
  Supports limited interaction and configuration.
 */
public class SeriesChartPanel extends JPanel
{

MainWindow app;
/**
 * Maps each series name to app.modelSync.angles; drawSeries pairs these x values index by index
 * with the sample arrays in valuesByName. Both tables are replaced on every loadSeriesValues call.
 */
Hashtable valuesByNameA;
Hashtable valuesByName;
String[] seriesNames = new String[] {
      strings[9],
      strings[7],
      strings[16]
};
Color[] seriesColors = new Color[] {
      Defaults.seriesColorA,
      Defaults.seriesColorB,
      Defaults.seriesColorC
};
/**
 * One entry per series, in the order of seriesNames; an entry becomes Defaults.missingValue when
 * reading that series throws.
 */
double[] latestValues = new double[seriesNames.length];

// Areas of the plot
int leftMargin = 38;
/**
 * Pixel gaps between the panel edge and plotArea. Half of bottomMargin bounds the height of the x
 * title and of the x labels, and the left margin holds the y title and y labels.
 */
int topMargin = 12;
int bottomMargin = 36;
int rightMargin = 12;
/**
 * Recomputed by layoutAreas on every paint, so they always match the current panel size. Before
 * the first paint they are empty, so updateTooltip finds no y-axis strip.
 */
Rectangle plotArea = new Rectangle();
Rectangle xAxisArea = new Rectangle();
Rectangle yAxisArea = new Rectangle();

// Value ranges of the displayed data
double xMin = 0;
/**
 * Overwritten from app.angleRange by loadSettings; these values hold only until the first refresh.
 */
double xMax = 50;
double xStep = 5;
int xDecimals = 0;
String xTitle = strings[0];
String subtitle = strings[39];
/**
 * Either fitted to the data when autoScale is on, or read from the saved scale tables.
 */
double yMin = 0;
double yMax = 1;
double yStep = 0.2;
int yDecimals = 2;
String yAxisLabel = strings[56];

// State of the plot
String highlightText = "";
int mode = 1;
boolean autoScale = true;
/**
 * Rebuilt from scratch by each drawSeries call, one path per series.
 */
GeneralPath[] paths;

// Rendering helpers
TextLabel xTitleRenderer = new TextLabel();
TextLabel xLabelRenderer = new TextLabel();
TextLabel yTitleRenderer = new TextLabel();
TextLabel yLabelRenderer = new TextLabel();
/**
 * Set by updateTooltip while the pointer is over the y-axis strip; drawYAxis draws the thick left
 * edge only when it equals strings[10].
 */
String hoverText = null;



public SeriesChartPanel (MainWindow app)
{
	this.app = app;
	// Failures while wiring listeners or label renderers are rethrown unchecked, so construction
	// fails rather than yielding a partly set up panel.
	try {
		initListeners();
	}
	catch (Exception excp) {
		throw new RuntimeException(excp);
	}
	;
}
private void initListeners()
{
	addMouseListener(new PlotMouseListener(this));
	addMouseMotionListener(new OverlayMotionAdapter(this));
	initLabels();
}
private void updateTooltip (Point point)
{
	// Clears the hover state, tooltip and cursor first, so leaving the y-axis strip resets all
	// three; only a point inside yAxisArea sets them again.
	hoverText = null;
	setToolTipText("");
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	if (yAxisArea.contains(point)) {
		hoverText = strings[19];
		setToolTipText(strings[30]);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
/**
  Updates each data series to match the latest model computations.
 */
private void loadSeriesValues()
{
	// Fresh tables each time mean a series whose lookup fails leaves no stale samples from an
	// earlier refresh.
	valuesByNameA = new Hashtable();
	valuesByName = new Hashtable();
	for (int i = 0;
	i < seriesNames.length;
	++i) {
		try {
			if (seriesNames[i].equals(strings[17])) {
				latestValues[i]
	= app
	.modelSync
	.firstSeries
	.value;
				valuesByName.put(seriesNames[i], app.modelSync.firstSeries.samples);
			}
			else if (seriesNames[i].equals(strings[3])) {
				latestValues[i]
	= app
	.modelSync
	.secondSeries
	.value;
				valuesByName.put(seriesNames[i], app.modelSync.secondSeries.samples);
			}
			else if (seriesNames[i].equals(strings[25])) {
				latestValues[i]
	= app
	.modelSync
	.thirdSeries
	.value;
				valuesByName.put(seriesNames[i], app.modelSync.thirdSeries.samples);
			}
			// Every series shares the same angles array as its x coordinates.
			valuesByNameA.put(seriesNames[i], app.modelSync.angles);
		}
		catch (Exception excp) {
			// A failure for one series marks only its latest value missing, and the loop goes on
			// to the next series.
			latestValues[i] = Defaults.missingValue;
		}
		;
	}
	
	// Reset the third series to its default color
	seriesColors[2]
	= Defaults.seriesColorC;
}
/**
  Redraws the receiver.
 */
public void refresh()
{
	// Values must load first, because the autoscale branch of loadSettings reads valuesByName.
	loadSeriesValues();
	loadSettings();
	repaint();
}
/**
  Updates the receiver's internal state to match the user's settings.
 */
private void loadSettings()
{
	autoScale = AppUtils
	.getBoolean(
	app.angleRange.stageTable,
	strings[33],
	Boolean.TRUE);
	mode = AppUtils.getInteger(
	app.angleRange.sourceTable,
	strings[33],
	Integer.valueOf(0));
	if (autoScale) {
		// Extremes start inverted, so the first non-missing sample sets both. If every sample is
		// missing they stay inverted, and yMax - yMin overflows to an infinite range.
		yMin = Double.MAX_VALUE;
		yMax = - Double.MAX_VALUE;
		for (int i = 0;
	i < seriesNames.length;
	++i) {
			// A series with no table entry yields a null array, which throws here and skips only
			// that series.
			try {
				double[] values
	= (double[])
	valuesByName
	.get(seriesNames[i]);
				for (int j = 0;
	j < values.length;
	++j) {
					if (values[j] != Defaults.missingValue) {
						if (values[j] < yMin)
	yMin = values[j];
						if (values[j] > yMax)
	yMax = values[j];
					}
				}
			}
			catch (Exception excp) {
			}
			;
		}
		// Example: samples spanning 0.13 to 0.87 give a range of 0.74, which is passed to
		// niceScale with 5 to get yStep; yMin, yMax and yDecimals are then derived from that step.
		double range = Math.abs(yMax - yMin);
		yStep = GraphicsUtil.niceScale(range, 5);
		yMin = NumericUtils.floorToMultiple(yMin, yStep);
		yMax = NumericUtils.ceilToMultiple(yMax, yStep);
		yDecimals = NumericUtils.decimalPlaces(yStep);
		
		// Save the computed scale
		app
		.angleRange
		.gasTable
		.put(strings[33], yMin);
		// The fitted scale is written under strings[33] into four tables, so the saved-scale
		// branch starts from the last fitted values.
		app
		.angleRange
		.oilTable
		.put(strings[33], yMax);
		app
		.angleRange
		.waterTable
		.put(strings[33], yStep);
		app
		.angleRange
		.brineTable
		.put(strings[33], yDecimals);
	}
	else {
		
		// Use the saved scale
		yMin = AppUtils.getDouble(
		app.angleRange.gasTable,
		strings[33],
		Double.valueOf(0.0));
		// The defaults 0.0, 1.0, 0.2 and 2 apply when a table holds no entry under strings[33].
		yMax = AppUtils.getDouble(
		app.angleRange.oilTable,
		strings[33],
		Double.valueOf(1.0));
		yStep = AppUtils.getDouble(
		app.angleRange.waterTable,
		strings[33],
		Double.valueOf(0.2));
		yDecimals = AppUtils.getInteger(
		app.angleRange.brineTable,
		strings[33],
		Integer.valueOf(2));
	}
	// The x range is reloaded from angleRange on every call, whatever autoScale is.
	xMin = app.angleRange.startValue;
	xMax = app.angleRange.computeSpan();
	xStep = app.angleRange.step;
}
/**
  Handles resizing of the panel.
 */
@Override
protected void processComponentEvent (ComponentEvent event)
{
	// Repaints on every component event. Because super is not called, ComponentListeners added to
	// this panel receive no events.
	repaint();
}
protected void drawBackground (Graphics g)
{
	// Calls JPanel's own painting to clear the background, since paintComponent is overridden
	// here.
	super.paintComponent(g);
	 // paint parent's background
}
/**
  Computes the areas used by the plot.
 */
private void layoutAreas()
{
	// Plot area
	Dimension size = getSize();
	// Example: a 400 by 300 panel gives a plot area of x 38, y 12, width 350, height 252. The
	// x-axis strip then starts at y 264, and the y-axis strip at x 24.
	plotArea
	.setBounds(
	leftMargin,
	topMargin,
	size.width - leftMargin - rightMargin,
	size.height - topMargin - bottomMargin);
	
	// Axis areas
	xAxisArea
	.setBounds(
	plotArea.x,
	plotArea.y + plotArea.height,
	plotArea.width,
	14);
	yAxisArea
	.setBounds(
	plotArea.x - 14,
	plotArea.y,
	14,
	plotArea.height);
}
/**
  Paints the receiver.
 */
@Override
public void paintComponent (Graphics g)
{
	drawBackground(g);
	Graphics2D g2 = (Graphics2D) g;
	layoutAreas();
	// Below 74 pixels of plot width nothing past the background is drawn.
	if (plotArea.width < 74) {
		return;
	}
	// Each stage has its own try, so an exception skips only that stage and the later stages still
	// draw.
	try {
		fillBackground(g2);
	}
	catch (Exception excp) {
	}
	;
	try {
		drawXAxis(g2);
	}
	catch (Exception excp) {
	}
	;
	try {
		drawYAxis(g2);
	}
	catch (Exception excp) {
	}
	;
	try {
		drawSeries(g2);
	}
	catch (Exception excp) {
	}
	;
	try {
		drawBorder(g2);
	}
	catch (Exception excp) {
	}
	;
}
/**
  Fill in the background with a white color.
 */
private void fillBackground (Graphics2D g2)
{
	g2.setPaint(Color.WHITE);
	g2.fill(plotArea);
}
/**
  Draws the X axis of the plot.
 */
private void drawXAxis (Graphics2D g2)
{
	// is2022 holds when ProjectSettings.getMode() returns 0; it changes the thinning of x labels
	// and the gridline colours.
	boolean is2022 = (ProjectSettings.getMode() == 0);
	
	// Add the Axis label
	Point point = new Point(
	(int) plotArea.getCenterX(),
	(int) plotArea.getMaxY() + bottomMargin / 2);
	xTitleRenderer.maxHeight = bottomMargin / 2;
	xTitleRenderer.maxWidth = plotArea.width;
	xTitleRenderer.draw(xTitle, point, g2, false);
	
	// Add the specific values
	double sv = xMin;
	xLabelRenderer.maxHeight = bottomMargin / 2;
	int units = 1;
	// Example: xMin 0, xMax 50 and xStep 5 give 11 ticks. At width 150, 150 / 11 = 13 is under 20
	// and 150 / (11 / 5) = 75 is not under 10, so units becomes 5. With fewer than 5 ticks the
	// inner division is by zero and throws, which skips the x axis.
	int numTicks = (int) ((xMax - xMin) / xStep) + 1;
	if (plotArea.width / numTicks < 20) {
		if (plotArea.width / (numTicks / 5) < 10) {
			units = 99;
			if (! is2022)
	units = 5;
		}
		else {
			units = 5;
		}
	}
	String label = null;
	int i = 0;
	int x = 0;
	int y = (int) plotArea.getMaxY();
	// Stops one step before xMax because the xMax tick is drawn after the loop. The 1000 cap
	// bounds the loop if xStep is tiny or not positive.
	while (sv
	<= xMax
	- xStep
	&& i < 1000) {
		// Only every units-th tick gets a label and gridline; units 99 leaves just the first tick.
		if (NumericUtils.isMultiple(i, units)) {
			x = xToPixel(sv);
			label = AppUtils.formatDouble(sv, 0);
			xLabelRenderer.draw(label, new Point(x, y), g2, false);
			if (label.equals("")) {
				g2.setPaint(Color.DARK_GRAY);
				if (! is2022) {
					g2.setPaint(Color.LIGHT_GRAY);
				}
			}
			else {
				g2.setPaint(Color.LIGHT_GRAY);
			}
			g2.drawLine(x, plotArea.y, x, y);
		}
		// Rounding to xDecimals after each add keeps floating-point error from building up across
		// ticks.
		sv
	= NumericUtils.roundToDecimals(sv + xStep, xDecimals);
		++i;
	}
	// The last tick is drawn whatever units is, so the right edge always gets a label.
	x = xToPixel(xMax);
	label = AppUtils.formatDouble(xMax, 0);
	xLabelRenderer.draw(label, new Point(x, y), g2, false);
	g2.setPaint(Color.LIGHT_GRAY);
	g2.drawLine(x, plotArea.y, x, y);
}
/**
  Draws the Y axis of the plot.
 */
private void drawYAxis (Graphics2D g2)
{
	// isHorizontal holds when ProjectSettings.getOffset() is non-zero; it chooses the title text,
	// the zero-line colour and the label styles.
	boolean isHorizontal = (ProjectSettings.getOffset() != 0);
	
	// Add the Y axis label
	Point point = new Point(
	2,
	plotArea.y + plotArea.height / 2);
	yTitleRenderer.maxHeight = plotArea.x / 2;
	
	// With a plot height under 120 pixels and isHorizontal set, the shorter strings[48] title is
	// used.
	if (plotArea.height < 120) {
		yAxisLabel = strings[48];
		if (! isHorizontal) {
			yAxisLabel = strings[45];
		}
	}
	else {
		yAxisLabel = strings[45];
	}
	yTitleRenderer.draw(yAxisLabel, point, g2, false);
	
	// Add the specific values
	double sv = yMin;
	yLabelRenderer.maxWidth = plotArea.x * 3 / 4;
	double value;
	String label = null;
	int i = 0;
	int x = plotArea.x;
	int y = 0;
	boolean autoScaleLabel = false;
	while (sv < yMax && i < 1000) {
		y = yToPixel(sv);
		label = AppUtils.formatDouble(sv, yDecimals);
		
		// Labels that round to zero are redrawn as zero
		value = Double.valueOf(label)
		.doubleValue();
		boolean isZeroLabel = false;
		if (value == 0) {
			label = AppUtils.formatDouble(0, yDecimals);
			isZeroLabel = true;
			if (! isHorizontal)
	isZeroLabel = false;
		}
		// Only the first label, and only with a saved scale and isHorizontal set, gets the
		// strings[24] style.
		if (i == 0 && ! autoScale) {
			yLabelRenderer.fontStyle = strings[24];
			if (! isHorizontal)
	yLabelRenderer
	.fontStyle = strings[29];
		}
		else {
			yLabelRenderer.fontStyle = strings[29];
		}
		yLabelRenderer.draw(label, new Point(x, y), g2, false);
		if (isZeroLabel) {
			g2.setPaint(Color.DARK_GRAY);
			if (! isHorizontal) {
				g2.setPaint(Color.LIGHT_GRAY);
			}
		}
		else {
			g2.setPaint(Color.LIGHT_GRAY);
		}
		g2.drawLine(
		plotArea.x,
		y,
		plotArea.x + plotArea.width,
		y);
		sv
	= NumericUtils.roundToDecimals(sv + yStep, yDecimals);
		++i;
	}
	// Like the x axis, the top value is labelled after the loop, because the loop stops below
	// yMax; no gridline is drawn there, since the border covers it.
	y = yToPixel(yMax);
	label = AppUtils.formatDouble(yMax, yDecimals);
	autoScaleLabel = autoScale;
	if (! autoScaleLabel) {
		yLabelRenderer.fontStyle = strings[26];
		if (! isHorizontal)
	yLabelRenderer
	.fontStyle = strings[38];
	}
	else {
		yLabelRenderer.fontStyle = strings[38];
	}
	yLabelRenderer.draw(label, new Point(x, y), g2, false);
	if (hoverText != null) {
		if (hoverText.equals(strings[10])) {
			// The stroke goes back to 1 pixel afterwards, so drawSeries and drawBorder are not
			// drawn thick.
			g2.setStroke(new BasicStroke(3));
			g2
			.drawLine(
			plotArea.x - 1,
			plotArea.y,
			plotArea.x - 1,
			plotArea.y + plotArea.height);
			g2.setStroke(new BasicStroke(1));
		}
	}
}
/**
  Draws the time series lines on the plot.
 */
private void drawSeries (Graphics2D g2)
{
	boolean is2022 = (ProjectSettings.getMode() == 0);
	g2.setRenderingHint(
	RenderingHints.KEY_ANTIALIASING,
	RenderingHints.VALUE_ANTIALIAS_ON);
	// Antialiasing is turned on only for the series lines.
	paths = new GeneralPath[seriesNames.length];
	int x = 0;
	int y = 0;
	boolean isFirst;
	for (int i = 0;
	i < seriesNames.length;
	++i) {
		paths[i] = new GeneralPath();
		isFirst = false;
		try {
			double[] values = (double[])
	valuesByName.get(seriesNames[i]);
			double[] valuesA = (double[])
	valuesByNameA.get(seriesNames[i]);
			for (int j = 0;
	j < values.length;
	++j) {
				// A sample is plotted only when both its y and its x value are present. Skipped
				// samples do not break the path, so the line bridges the gap to the next valid
				// point.
				if (values[j] != Defaults.missingValue
	&& valuesA[j] != Defaults.missingValue) {
					x = xToPixel(valuesA[j]);
					y = yToPixel(values[j]);
					// The first valid point starts the path. Unless is2022 holds, it also gets a
					// zero-length lineTo.
					if (! isFirst) {
						paths[i].moveTo(x, y);
						isFirst = true;
						if (is2022)
	continue;
					}
					paths[i].lineTo(x, y);
				}
			}
			
			// Draw the line we just created
			g2.setColor(seriesColors[i]);
			g2.draw(paths[i]);
		}
		catch (Exception excp) {
		}
		;
	}
	// Antialiasing is turned off again so the border drawn afterwards stays crisp.
	g2
	.setRenderingHint(
	RenderingHints.KEY_ANTIALIASING,
	RenderingHints.VALUE_ANTIALIAS_OFF);
}
/**
  Draws a border line around the plot.
 */
private void drawBorder (Graphics2D g2)
{
	g2.setPaint(Color.BLACK);
	g2.setStroke(new BasicStroke(1));
	g2.draw(plotArea);
}
/**
  Converts a data value to a UI coordinate.
 */
private int xToPixel (double value)
{
	// Values outside xMin to xMax clamp to the plot edges. Example: xMin 0, xMax 50, x 38, width
	// 350; a value of 20 maps to 38 + 140 = 178.
	if (value < xMin)
		return plotArea.x;
	if (value > xMax)
		return plotArea.x + plotArea.width;
	return plotArea.x
	+ (int) ((value - xMin)
	* plotArea.width
	/ (xMax - xMin));
}
/**
  Converts a data value to a UI coordinate.
 */
private int yToPixel (double value)
{
	// The y axis grows upward, so yMax maps to the top. Example: yMin 0, yMax 1, y 12, height 252;
	// 0.25 maps to 12 + 189 = 201.
	if (value < yMin)
		return plotArea.y + plotArea.height;
	if (value > yMax)
		return plotArea.y;
	return plotArea.y
	+ (int) ((value - yMax)
	* plotArea.height
	/ (yMin - yMax));
}
/**
  Lets the user specify new plot scale values.
 */
private void editSettings (String message)
{
	// Fills the dialog with the current scale, mode and autoScale values. dialog.accepted is read
	// once setVisible returns.
	Hashtable dialogSettings = new Hashtable();
	String title = strings[56];
	dialogSettings.put(strings[4], yMin);
	dialogSettings.put(strings[34], yMax);
	dialogSettings.put(strings[22], yStep);
	dialogSettings.put(strings[23], yDecimals);
	dialogSettings.put(strings[28], mode);
	dialogSettings.put(strings[37], autoScale);
	SettingsDialog4 dialog = new SettingsDialog4(app,
strings[13]);
	dialog.populateRows(dialogSettings, true);
	dialog.setVisible(true);
	if (dialog.accepted) {
		dialog.collectValues(dialogSettings);
		// Accepted values go into the same angleRange tables that loadSettings reads, and
		// loadSettings then applies them to the fields.
		app
		.angleRange
		.stageTable
		.put(strings[1], AppUtils
	.getBoolean(
	dialogSettings,
	strings[44],
	Boolean.TRUE));
		app
		.angleRange
		.sourceTable
		.put(strings[33], AppUtils
	.getInteger(
	dialogSettings,
	strings[57],
	Integer.valueOf(0)));
		app
		.angleRange
		.gasTable
		.put(strings[33], AppUtils
	.getDouble(
	dialogSettings,
	strings[5],
	Double.valueOf(0.0)));
		app
		.angleRange
		.oilTable
		.put(strings[33], AppUtils
	.getDouble(
	dialogSettings,
	strings[51],
	Double.valueOf(1.0)));
		app
		.angleRange
		.waterTable
		.put(strings[33], AppUtils
	.getDouble(
	dialogSettings,
	strings[11],
	Double.valueOf(0.1)));
		app
		.angleRange
		.brineTable
		.put(strings[33], AppUtils
	.getInteger(
	dialogSettings,
	strings[50],
	Integer.valueOf(0)));
		loadSettings();
		repaint();
	}
	// The hover state is cleared whether or not the dialog was accepted.
	hoverText = null;
	repaint();
}
/**
  Sets up the renderers for the axis labels.
 */
private void initLabels()
{
	// X axis title
	Hashtable properties = new Hashtable();
	// Each renderer is set up from its own property table through applyAttributes. The y title
	// table puts 90.0 under strings[35], where the x-label and y-label tables put 0.0.
	properties.put(strings[46], strings[8]);
	properties.put(strings[52], 12.0);
	properties.put(strings[31], strings[38]);
	properties
	.put(strings[53], strings[41]);
	properties.put(strings[42], strings[6]);
	properties
	.put(strings[58], strings[61]);
	properties.put(strings[55], 0.0);
	properties
	.put(strings[14], strings[59]);
	properties.put(strings[47], strings[54]);
	xTitleRenderer.applyAttributes(properties);
	
	// X axis values
	properties = new Hashtable();
	properties.put(strings[20], strings[12]);
	properties.put(strings[32], 12.0);
	properties.put(strings[18], strings[38]);
	properties
	.put(strings[43], strings[15]);
	properties.put(strings[49], strings[61]);
	properties.put(strings[60], strings[27]);
	properties.put(strings[35], 0.0);
	properties.put(strings[40], strings[54]);
	properties.put(strings[21], strings[54]);
	xLabelRenderer.applyAttributes(properties);
	
	// Y axis title
	properties = new Hashtable();
	properties.put(strings[20], strings[12]);
	properties.put(strings[20], strings[12]);
	properties.put(strings[32], 12.0);
	properties.put(strings[18], strings[38]);
	properties
	.put(strings[43], strings[15]);
	properties.put(strings[49], strings[61]);
	properties.put(strings[60], strings[2]);
	properties.put(strings[35], 90.0);
	properties
	.put(strings[40], strings[54]);
	properties.put(strings[21], strings[54]);
	yTitleRenderer.applyAttributes(properties);
	
	// Y axis values
	properties = new Hashtable();
	properties.put(strings[20], strings[12]);
	properties.put(strings[20], strings[12]);
	properties.put(strings[32], 12.0);
	properties.put(strings[18], strings[38]);
	properties
	.put(strings[43], strings[15]);
	properties.put(strings[49], strings[36]);
	properties.put(strings[60], strings[61]);
	properties.put(strings[35], 0.0);
	properties
	.put(strings[40], strings[54]);
	properties.put(strings[21], strings[54]);
	yLabelRenderer.applyAttributes(properties);
}
/**
  Entry points used by the mouse listeners.
 */
static void openSettings (SeriesChartPanel panel, String message)
{
	// Static entry points let the listener classes reach these private methods.
	panel.editSettings(message);
}
static void hoverAt (SeriesChartPanel panel, Point point)
{
	panel.updateTooltip(point);
}
private static final String[] strings;
static {
	// Fills the 62-entry table once, at class load. Each entry is a segment of psi characters read
	// after position dp, with each character XORed with one of seven constants, chosen by position
	// mod 7, combined with poi. The character right after a segment gives the next segment's
	// length. When the first block runs out, a second block is read with length 8 and poi 120, and
	// the loop ends after that block.
	String[] decryptedStrings = new String[62];
	int si = 0;
	String ds = "";
	int dsl = ds.length();
	int dp = -1;
	int psi = 20;
	int poi = 73;
	boolean lastPart = false;
	do {
		
		char[] chars = ds.substring(++ dp, dp + psi)
		.toCharArray();
		int ci = 0;
		do {
			switch (ci % 7) {
				case 0 :
	chars[ci] ^= 36 ^ poi;
	break;
				case 1 :
	chars[ci] ^= 80 ^ poi;
	break;
				case 2 :
	chars[ci] ^= 15 ^ poi;
	break;
				case 3 :
	chars[ci] ^= 89 ^ poi;
	break;
				case 4 :
	chars[ci] ^= 62 ^ poi;
	break;
				case 5 :
	chars[ci] ^= 100 ^ poi;
	break;
				default :
	chars[ci] ^= 77 ^ poi;
	break;
			}
			++ ci;
		}
		while (ci < chars.length);
		decryptedStrings[si ++]
	= new String(chars).intern();
		if ((dp += psi) < dsl) {
			psi = ds.charAt(dp);
			continue;
		}
		if (lastPart)
	break;
		
		// Continue with the second encoded block
		ds = "";
		dsl = ds.length();
		dp = -1;
		psi = 8;
		poi = 120;
		lastPart = true;
	}
	while (true);
	strings = decryptedStrings;
}

}
