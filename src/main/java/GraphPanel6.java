import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class GraphPanel6 extends JPanel {

	OptionsDialog2 owner;

	double curveValues[];
	double markValues[];
	double xValues[];
	int markPosition = 120;
	Hashtable settings;

	boolean autoRange;

	double yMax = 0;
	double yMin = 1;
	double ratioMax = -1;
	double ratioMin = 1;
	double minX;
	double maxX;

	int plotWidth = 400;
	int plotHeight = 400;
	int leftMargin = 35;
	int topPanelY = 20;
	int bottomPanelY = 20;
	int panelGap = 10;
	int topPanelHeight = 20;

	int rightMargin = 10;
	int bottomPanelHeight = 35;

	
	Rectangle topBox;
	Rectangle bottomBox;
	String hoverTarget = null;

	public GraphPanel6(OptionsDialog2 owner) {
		this.owner = owner;
		try {
			addListeners();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void addListeners() {
		this.addMouseListener(new ClickListener(this));
		this.addMouseMotionListener(new MotionListener(this));
	}

	private String hitTest(Point pt) {
		if (topBox.contains(pt) || bottomBox.contains(pt)) {
			return s(41);
		}
		return null;
	}

	private void updateCursor() {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setToolTipText("");
		if (hoverTarget != null && hoverTarget.equals(s(19))) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			setToolTipText(s(3));
		}
	}

	public void setData(double curveValues[], double markValues[],
			double[] xValues, int pos, Hashtable settings) {
		this.curveValues = curveValues;
		this.markValues = markValues;
		this.xValues = xValues;
		this.markPosition = pos;
		this.settings = settings;
		autoRange = UiHelper.getBoolean(settings, s(35), Boolean.valueOf(true));

		if (autoRange) {
			minX = Units.roundToMultiple(Units.min(xValues), 1.0, false);
			maxX = Units.roundToMultiple(Units.max(xValues), 1.0, true);
		} else {
			minX = UiHelper.getDouble(settings, s(9), Double.valueOf(0.0));
			maxX = UiHelper.getDouble(settings, s(21), Double.valueOf(120.0));
			minX = Units.roundToMultiple(minX, 1.0, false);
			maxX = Units.roundToMultiple(maxX, 1.0, true);
		}
		repaint();
	}

	@Override
	protected void processComponentEvent(ComponentEvent ce) {
		repaint();
	}

	protected void paintBase(Graphics g) {
		super.paintComponent(g);
	}

	private void layoutPanels() {
		Dimension size = getSize();
		plotWidth = size.width - leftMargin - rightMargin;
		plotHeight = (size.height - topPanelHeight - bottomPanelHeight - panelGap) / 2;
		topPanelY = topPanelHeight;
		bottomPanelY = topPanelY + plotHeight + panelGap;

		topBox = new Rectangle(leftMargin, 1, plotWidth, topPanelHeight);
	
		bottomBox = new Rectangle(leftMargin, bottomPanelY + plotHeight, plotWidth, bottomPanelHeight);
	}

	@Override
	public void paintComponent(Graphics g) {
		paintBase(g);
		Graphics2D g2 = (Graphics2D) g;

		layoutPanels();

		try {
			drawAxes(g2);
			drawCurve(g2);
		} catch (Exception e) {
		}

	}

	private void drawCurve(Graphics2D g2) {
		GeneralPath poly = new GeneralPath();
		poly.moveTo(toPixelX(minX), toPixelY(yMax));
		for (int ix = 0; ix < curveValues.length; ++ix) {
			if (xValues[ix] > maxX) {
				break;
			}
			poly.lineTo(toPixelX(xValues[ix]), toPixelY(curveValues[ix]));
		}
		poly.lineTo(toPixelX(maxX), toPixelY(yMax));

		g2.setPaint(Color.black);
		g2.setStroke(new BasicStroke(1));
		g2.setComposite(GeometryUtil.alphaComposite(0.5f));
		g2.fill(poly);
		g2.setComposite(GeometryUtil.alphaComposite(1.0f));

		g2.setPaint(Color.BLACK);
		int ticklen = plotHeight / 50;
		if (ticklen < 8) {
			ticklen = 8;
		}

		for (int ix = 0; ix < markValues.length; ++ix) {
			if (xValues[ix] > maxX) {
				break;
			}
			int xpos = toPixelX(xValues[ix]);
			int ypos = toPixelRatioY(markValues[ix]);
			g2.drawLine(xpos, ypos - ticklen / 2, xpos, ypos + ticklen / 2);
		}
	}

	public void drawAxes(Graphics2D g2) {
		g2.setPaint(Color.WHITE);
		g2.fillRect(leftMargin, topPanelY, plotWidth, plotHeight);
		g2.setPaint(Color.black);
		g2.setStroke(new BasicStroke(1));
		g2.drawRect(leftMargin, topPanelY, plotWidth, plotHeight);

		g2.setPaint(Color.WHITE);
		g2.fillRect(leftMargin, bottomPanelY, plotWidth, plotHeight);
		g2.setPaint(Color.black);
		g2.setStroke(new BasicStroke(1));
		g2.drawRect(leftMargin, bottomPanelY, plotWidth, plotHeight);

		TextLabel topText = new TextLabel();
		topText.applyAttributes(createTopPanelText());

		TextLabel bottomText = new TextLabel();
		bottomText.applyAttributes(createBottomPanelText());

	
		double tickx = GeometryUtil.tickInterval(Math.abs(maxX - minX), 20);
		for (double x = minX; x <= maxX + tickx / 100; x += tickx) {
			String s = UiHelper.formatDouble(x, 0);
			topText.draw(s, new Point(toPixelX(x), topPanelY - 2), g2, false);
			bottomText.draw(s, new Point(toPixelX(x), bottomPanelY + plotHeight
					+ 2), g2, false);
			if (x > minX && x < maxX) {
				g2.setColor(Color.LIGHT_GRAY);
				g2.setStroke(new BasicStroke(1));
				g2.drawLine(toPixelX(x), topPanelY, toPixelX(x), bottomPanelY
						+ plotHeight);
			}
		}

		TextLabel curveText = new TextLabel();
		curveText.applyAttributes(createCurveText());
		double ticky = GeometryUtil.tickInterval(Math.abs(yMin - yMax), 5);
		for (double y = yMax; y <= yMin + ticky / 100; y += ticky) {
			String s = UiHelper.formatDouble(y, 1);
			curveText.draw(s, new Point(leftMargin - 2, toPixelY(y)), g2, false);
			if (y > yMax && y < yMin) {
				g2.setColor(Color.LIGHT_GRAY);
				g2.setStroke(new BasicStroke(1));
				g2.drawLine(leftMargin, toPixelY(y), leftMargin + plotWidth,
						toPixelY(y));
			}
		}

		TextLabel ratioLabelText = new TextLabel();
		ratioLabelText.applyAttributes(createCurveText());
		ratioLabelText.draw("" + UiHelper.getString(UiHelper.createDefaults(), s(14),
				s(33)), new Point(leftMargin - 2, bottomPanelY + 5), g2, false);
		ratioLabelText.draw("", new Point(leftMargin - 2, bottomPanelY + plotHeight / 2),
				g2, false);
		ratioLabelText.draw("" + UiHelper.getString(UiHelper.createDefaults(), s(18),
				s(25)), new Point(leftMargin - 2, bottomPanelY + plotHeight - 5),
				g2, false);

	
		g2.setColor(Color.LIGHT_GRAY);
		g2.setStroke(new BasicStroke(1));
		g2.drawLine(leftMargin, toPixelRatioY(0), leftMargin + plotWidth,
				toPixelRatioY(0));

		TextLabel middleText = new TextLabel();
		middleText.applyAttributes(createMiddlePanelText());
		middleText
				.draw(s(12), new Point(leftMargin + plotWidth / 2, bottomPanelY
						+ plotHeight + 15), g2, false);

		TextLabel ratioText = new TextLabel();
		ratioText.applyAttributes(createRatioText());
		ratioText
				.draw(s(10), new Point(leftMargin - 30, topPanelY + plotHeight
						/ 2), g2, false);
		TextLabel bottomRatioText = new TextLabel();
		bottomRatioText.applyAttributes(createRatioText());
		bottomRatioText
				.draw(s(30), new Point(leftMargin - 30, bottomPanelY
						+ plotHeight / 2), g2, false);

		// show mark as (dashed) red line.
		g2.setStroke(GeometryUtil.dashedStroke(2, 2));
		g2.setColor(Color.RED);
		int xpos = toPixelX(markPosition);
		g2.drawLine(xpos, topPanelY, xpos, topPanelY + plotHeight);
		g2.drawLine(xpos, bottomPanelY, xpos, bottomPanelY + plotHeight);
		g2.setStroke(new BasicStroke(1));
		g2.setColor(Color.BLACK);
	}

	private void editSettings() {
		PreferencesDialog dialog = new PreferencesDialog(owner);
		settings.put(s(29), minX);
		settings.put(s(22), maxX);
		dialog.populateRows(settings);
		dialog.setVisible(true);
		if (dialog.accepted) {
			settings = dialog.collectValues();
			setData(curveValues, markValues, xValues, markPosition, settings);
		}
	}

	public int toPixelX(double x) {
		return leftMargin + (int) ((x - minX) * plotWidth / (maxX - minX));
	}

	public int toPixelY(double y) {
		return topPanelY + (int) ((y - yMin) * plotHeight / (yMax - yMin));
	}
	
	public int toPixelRatioY(double y) {
		return bottomPanelY + (int) ((y - ratioMin) * plotHeight
				/ (ratioMax - ratioMin));
	}

	private Hashtable createTopPanelText() {
		Hashtable result = new Hashtable();
		result.put(s(24), s(39));
		result.put(s(34), s(11));
		result.put(s(0), 0.0);
		result.put(s(32), s(8));
		result.put(s(6), 10.0);
		result.put(s(13), s(23));
		result.put(s(26), s(40));
		result.put(s(36), s(28));
		result.put(s(15), s(28));
		return result;
	}
	private Hashtable createBottomPanelText() {
		Hashtable result = new Hashtable();
		result.put(s(1), s(45));
		result.put(s(20), s(16));
		result.put(s(2), 0.0);
		result.put(s(46), s(17));
		result.put(s(42), 10.0);
		result.put(s(5), s(38));
		result.put(s(4), s(7));
		result.put(s(27), s(43));
		result.put(s(44), s(28));
		return result;
	}
	private Hashtable createMiddlePanelText() {
		Hashtable result = new Hashtable();
		result.put(s(24), s(39));
		result.put(s(34), s(37));
		result.put(s(0), 0.0);
		result.put(s(32), s(8));
		result.put(s(6), 14.0);
		result.put(s(13), s(23));
		result.put(s(26), s(40));
		result.put(s(36), s(28));
		result.put(s(15), s(28));
		return result;
	}
	private Hashtable createCurveText() {
		Hashtable result = new Hashtable();
		result.put(s(24), s(31));
		result.put(s(34), s(39));
		result.put(s(0), 0.0);
		result.put(s(32), s(8));
		result.put(s(6), 10.0);
		result.put(s(13), s(23));
		result.put(s(26), s(40));
		result.put(s(36), s(28));
		result.put(s(15), s(28));
		return result;
	}
	
	
	private Hashtable createRatioText() {
		Hashtable result = new Hashtable();
		result.put(s(24), s(39));
		result.put(s(34), s(39));
		result.put(s(0), 90.0);
		result.put(s(32), s(8));
		result.put(s(6), 14.0);
		result.put(s(13), s(23));
		result.put(s(26), s(40));
		result.put(s(36), s(28));
		result.put(s(15), s(28));
		return result;
	}

	private static final String[] stringTable;

	static {
		String[] strings = new String[47];
		int istring = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u000b';
		int si = -1;
		int key = 24;
		boolean lastSegment = false;
		while (true) {
			si++;
			char[] n = packed.substring(si, si + chunkLength).toCharArray();
			int iCh = 0;
			// each character is xored with the segment key and a 7-step mask
			do {
				int mask;
				switch (iCh % 7) {
					case 0:
						mask = 25;
						break;
					case 1:
						mask = 56;
						break;
					case 2:
						mask = 80;
						break;
					case 3:
						mask = 68;
						break;
					case 4:
						mask = 41;
						break;
					case 5:
						mask = 26;
						break;
					default:
						mask = 89;
						break;
				}
				n[iCh] = (char) (n[iCh] ^ (key ^ mask));
				iCh++;
			} while (iCh < n.length);
			strings[istring++] = new String(n).intern();
			if ((si += chunkLength) < packedLength) {
				chunkLength = packed.charAt(si);
				continue;
			}
			if (lastSegment) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u0006';
			si = -1;
			key = 51;
			lastSegment = true;
		}
		stringTable = strings;
	}

	private String s(int i){
		return stringTable[i];
	}
	
	static String getTextAt(GraphPanel6 panel, Point pos){
		return panel.hitTest(pos);
	}

	static void openSettings(GraphPanel6 panel) {
		panel.editSettings();
	}
	
	static void updateCursorFor(GraphPanel6 panel){
		panel.updateCursor();
	}
}
