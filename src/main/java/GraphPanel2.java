import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class GraphPanel2 extends JPanel {

	MainFrame owner;
	PageRenderer config;

	String mode;
	int topMargin = 40, leftMargin = 40;
	int gap = 2;
	int bottomMargin = 20;
	int labelInset = 15;
	double xMin = 0, xMax = 55, xStep = 5;
	double yMin = 0, yMax = 120, primaryStep = 20, labelStep = 20;
	boolean showGrid = true;
	String titleText = TEXTS[45], yAxisTitleText = TEXTS[26];

	public Rectangle plotArea = new Rectangle();
	public Rectangle secondaryArea = new Rectangle();
	double scale;

	public Rectangle headerArea, legendArea;

	String summaryText = "";
	Color primaryColor;
	Color secondaryColor;
	Integer primaryAlpha, secondaryAlpha;
	Color lineColor;
	boolean showThreshold;
	int seriesCount = 1, barSpacing = 0;
	Object[] seriesData, seriesExtra;
	double[] values;
	int valueCount = 0;
	double currentValue = 0;

	TextLabel titleLabel = new TextLabel(),
			yAxisTitle = new TextLabel(),
			xLabels = new TextLabel(),
			yLabels = new TextLabel(),
			legendLabels = new TextLabel(),
			footerLabel = new TextLabel(),
			placeholderLabel = new TextLabel(),
			hintLabel = new TextLabel();

	public Object[] seriesValues;
	public String[] seriesNames;

	private static final String[] TEXTS;

	public GraphPanel2(MainFrame owner, String mode) {
		this.owner = owner;
		this.mode = mode;
		config = owner.modeZeroController;
		try {
			setupListeners();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	// ------------------------------------------------------------------
	// Mouse and wheel handlers
	// ------------------------------------------------------------------
	String hoverText = null;

	private void setupListeners() {
		addMouseWheelListener(new WheelHandler(this));
		addMouseMotionListener(new SelectionMotionAdapter(this));
		addMouseListener(new ClickHandler(this));
		initLabels();
	}

	private void onNextPage() {
		owner.menuBar.showGridSettings();
	}

	private void onPrevPage() {
		owner.menuBar.showInterpolation();
	}

	private void updateHover(Point point) {
		hoverText = null;
		setToolTipText("");
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (headerArea.contains(point)) {
			hoverText = TEXTS[3];
			setToolTipText(TEXTS[48]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if (legendArea.contains(point)) {
			hoverText = TEXTS[32];
			setToolTipText(TEXTS[55]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	private void selectItem(String item) {
		owner.modeZeroPanel.selectItem(item);
	}

	private void updateBorder() {
		if (mode.equalsIgnoreCase(TEXTS[24])) {
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(AppConfig.firstModeColor), owner.reservoir.groupOneTitle, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, AppConfig.firstModeColor));
			return;
		}
		if (mode.equalsIgnoreCase(TEXTS[23])) {
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(AppConfig.secondModeColor), owner.reservoir.groupThreeTitle, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, AppConfig.secondModeColor));
			return;
		}
		if (mode.equalsIgnoreCase(TEXTS[51])) {
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(AppConfig.thirdModeColor), owner.reservoir.groupFourTitle, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, AppConfig.thirdModeColor));
			return;
		}
		setBorder(null);
	}

	// ------------------------------------------------------------------
	// Refresh
	// ------------------------------------------------------------------
	public void refresh() {
		seriesCount = 0;
		if (owner.exportSettings.mode == null
				|| owner.exportSettings.mode.equals(TEXTS[41])) {
			seriesCount = 0;
		} else if (owner.exportSettings.mode.equals(TEXTS[62])) {
			seriesCount = 1;
		} else {
			seriesCount = 3;
		}
		summaryText = TEXTS[13] + UiHelper.formatDouble(owner.exportSettings.threshold, 0);
		updateBorder();
		loadSeries();
		loadSeriesNames();
		repaint();
	}

	private void loadSeries() {
		seriesData = null;
		seriesExtra = null;
		values = null;
		currentValue = AppConfig.missingValue;
		try {
			if (mode.equalsIgnoreCase(TEXTS[35])) {
				seriesData = config.firstPath.rayPaths;
				seriesExtra = config.firstPath.rayLevels;
				values = config.firstPath.arrivalTimes;
				currentValue = config.firstPath.timeOffset;
			} else if (mode.equalsIgnoreCase(TEXTS[57])) {
				seriesData = config.secondPath.rayPaths;
				seriesExtra = config.secondPath.rayLevels;
				values = config.secondPath.arrivalTimes;
				currentValue = config.secondPath.timeOffset;
			} else if (mode.equalsIgnoreCase(TEXTS[4])) {
				seriesData = config.thirdPath.rayPaths;
				seriesExtra = config.thirdPath.rayLevels;
				values = config.thirdPath.arrivalTimes;
				currentValue = config.thirdPath.timeOffset;
			}
			valueCount = seriesData.length;
		} catch (Exception ex) {
			seriesData = null;
			seriesExtra = null;
			values = null;
			currentValue = AppConfig.missingValue;
		}
	}

	private void loadSeriesNames() {
		seriesValues = null;
		seriesNames = null;
		if (seriesCount == 0) {
			return;
		}
		seriesValues = new Object[seriesCount];
		seriesNames = new String[seriesCount];
		try {
			seriesNames[0] = TEXTS[12];
			if (mode.equalsIgnoreCase(TEXTS[36])) {
				seriesValues[0] = config.firstPath.accumulator.meanValue;
				if (owner.exportSettings.mode.contains(TEXTS[49])) {
					seriesValues[1] = config.firstPath.accumulator.tanIntercept;
					seriesValues[2] = config.firstPath.accumulator.tanSlope;
					seriesNames[1] = TEXTS[47];
					seriesNames[2] = "";
				} else if (owner.exportSettings.mode.contains(TEXTS[17])) {
					seriesValues[1] = config.firstPath.accumulator.sinIntercept;
					seriesValues[2] = config.firstPath.accumulator.sinSlope;
					seriesNames[1] = TEXTS[50];
					seriesNames[2] = TEXTS[31];
				} else if (owner.exportSettings.mode.contains(TEXTS[14])) {
					seriesValues[1] = config.firstPath.accumulator.mixedIntercept;
					seriesValues[2] = config.firstPath.accumulator.mixedSlope;
					seriesNames[1] = TEXTS[50];
					seriesNames[2] = TEXTS[60];
				} else if (owner.exportSettings.mode.contains(TEXTS[7])) {
					seriesValues[1] = config.firstPath.accumulator.sixFoldCombination;
					seriesValues[2] = config.firstPath.accumulator.twoFoldCombination;
					seriesNames[1] = TEXTS[56];
					seriesNames[2] = TEXTS[18];
				}
				return;
			}
			if (mode.equalsIgnoreCase(TEXTS[43])) {
				seriesValues[0] = config.secondPath.accumulator.meanValue;
				if (owner.exportSettings.mode.contains(TEXTS[9])) {
					seriesValues[1] = config.secondPath.accumulator.tanIntercept;
					seriesValues[2] = config.secondPath.accumulator.tanSlope;
					seriesNames[1] = TEXTS[50];
					seriesNames[2] = "";
				} else if (owner.exportSettings.mode.contains(TEXTS[38])) {
					seriesValues[1] = config.secondPath.accumulator.sinIntercept;
					seriesValues[2] = config.secondPath.accumulator.sinSlope;
					seriesNames[1] = TEXTS[50];
					seriesNames[2] = TEXTS[69];
				} else if (owner.exportSettings.mode.contains(TEXTS[59])) {
					seriesValues[1] = config.secondPath.accumulator.mixedIntercept;
					seriesValues[2] = config.secondPath.accumulator.mixedSlope;
					seriesNames[1] = TEXTS[50];
					seriesNames[2] = TEXTS[30];
				} else if (owner.exportSettings.mode.contains(TEXTS[18])) {
					seriesValues[1] = config.secondPath.accumulator.sixFoldCombination;
					seriesValues[2] = config.secondPath.accumulator.twoFoldCombination;
					seriesNames[1] = TEXTS[54];
					seriesNames[2] = TEXTS[18];
				}
				return;
			}
			if (mode.equalsIgnoreCase(TEXTS[39])) {
				seriesValues[0] = config.thirdPath.accumulator.meanValue;
				if (owner.exportSettings.mode.contains(TEXTS[9])) {
					seriesValues[1] = config.thirdPath.accumulator.tanIntercept;
					seriesValues[2] = config.thirdPath.accumulator.tanSlope;
					seriesNames[1] = TEXTS[50];
					seriesNames[2] = "";
				} else if (owner.exportSettings.mode.contains(TEXTS[38])) {
					seriesValues[1] = config.thirdPath.accumulator.sinIntercept;
					seriesValues[2] = config.thirdPath.accumulator.sinSlope;
					seriesNames[1] = TEXTS[50];
					seriesNames[2] = TEXTS[69];
				} else if (owner.exportSettings.mode.contains(TEXTS[59])) {
					seriesValues[1] = config.thirdPath.accumulator.mixedIntercept;
					seriesValues[2] = config.thirdPath.accumulator.mixedSlope;
					seriesNames[1] = TEXTS[50];
					seriesNames[2] = TEXTS[30];
				} else if (owner.exportSettings.mode.contains(TEXTS[18])) {
					seriesValues[1] = config.thirdPath.accumulator.sixFoldCombination;
					seriesValues[2] = config.thirdPath.accumulator.twoFoldCombination;
					seriesNames[1] = TEXTS[54];
					seriesNames[2] = TEXTS[18];
				}
			}
		} catch (Exception ex) {
			seriesValues = null;
			seriesNames = null;
		}
	}

	// ------------------------------------------------------------------
	// Painting
	// ------------------------------------------------------------------
	@Override
	protected void processComponentEvent(ComponentEvent e) {
		repaint();
	}

	protected void paintBase(Graphics g) {
		super.paintComponent(g);
	}

	public void layoutAreas(Rectangle first, Rectangle combo) {
		if (first == null) {
			plotArea = null;
			secondaryArea = null;
			legendArea = null;
			headerArea = null;
			return;
		}
		int paddedHeight = getSize().height - topMargin - bottomMargin;
		plotArea = new Rectangle(first.x, topMargin, first.width, paddedHeight);
		legendArea = new Rectangle(0, topMargin, first.x, paddedHeight);
		headerArea = new Rectangle(plotArea.x, 0, plotArea.width, plotArea.y);
		if (combo != null) {
			secondaryArea = new Rectangle(combo.x, topMargin, combo.width, paddedHeight);
		} else {
			secondaryArea = null;
		}
	}

	private void syncSettings() {
		owner.modeZeroPanel.recalculate();
		xMin = owner.modeZeroPanel.xMin;
		xMax = owner.modeZeroPanel.xMax;
		xStep = owner.modeZeroPanel.xStep;
		primaryColor = ColorPalette.colors[owner.exportSettings.resolution];
		secondaryColor = ColorPalette.colors[owner.exportSettings.precision];
		primaryAlpha = owner.exportSettings.startIndex;
		secondaryAlpha = owner.exportSettings.endIndex;
		lineColor = ColorPalette.colors[owner.exportSettings.fontSize];
		showThreshold = owner.exportSettings.visible;
		yMin = owner.exportSettings.offset;
		yMax = owner.exportSettings.range;
		primaryStep = owner.exportSettings.lowerLimit;
		labelStep = owner.exportSettings.upperLimit;
		showGrid = owner.exportSettings.enabled;
		barSpacing = owner.modeZeroPanel.barSpacing;
		if (secondaryArea == null) {
			return;
		}
		scale = (owner.angleRange.totalRange() - owner.angleRange.baseValue) * secondaryArea.width / plotArea.width;
	}

	@Override
	public void paintComponent(Graphics g) {
		paintBase(g);
		Graphics2D g2 = (Graphics2D) g;
		syncSettings();
		try {
			if (seriesData != null) {
				paintPlot(g2);
			} else {
				paintPlaceholder(g2);
			}
		} catch (Exception ex) {
		}
		try {
			if (secondaryArea == null || seriesValues == null) {
				return;
			}
			paintSecondaryArea(g2);
		} catch (Exception ex) {
		}
	}

	private void paintPlot(Graphics2D g2) {
		g2.setPaint(Color.WHITE);
		g2.fill(plotArea);
		paintXAxis(g2);
		paintYAxis(g2);
		try {
			paintSeries(g2);
		} catch (Exception ex) {
		}
		try {
			if (showThreshold) {
				paintThreshold(g2);
			}
		} catch (Exception ex) {
		}
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1.0F));
		g2.draw(plotArea);
	}

	private void paintPlaceholder(Graphics2D g2) {
		Rectangle bounds = getBounds();
		placeholderLabel.maxHeight = (bounds.height * 9) / 10;
		placeholderLabel.maxWidth = (bounds.width * 9) / 10;
		Point center = new Point(bounds.width / 2, bounds.height / 2);
		placeholderLabel.draw(TEXTS[29], center, g2, false);
	}

	private void paintXAxis(Graphics2D g2) {
		Point titleCenter = new Point((int) plotArea.getCenterX(), plotArea.y - topMargin / 2);
		titleLabel.maxHeight = topMargin / 2;
		titleLabel.maxWidth = plotArea.width;
		titleLabel.draw(titleText, titleCenter, g2, false);
		int every = 1;
		int visibleCount = (int) ((xMax - xMin) / xStep) + 1;
		if (plotArea.width / visibleCount < 16) {
			if (plotArea.width / (visibleCount / 5) < 16) {
				every = 99;
			} else {
				every = 5;
			}
		}
		double current = xMin + xStep;
		xLabels.maxHeight = topMargin / 2;
		String cellText = null;
		int i = 0;
		for (double limit = xMax - xStep; current < limit && i < 1000; i++) {
			if (Units.isMultiple(i, every)) {
				int labelX = toPlotX(current);
				cellText = UiHelper.formatDouble(current, 0);
				xLabels.draw(cellText, new Point(labelX, plotArea.y - 2), g2, false);
			}
			current += xStep;
		}
		int labelX = toPlotX(xMax - xStep);
		String text = UiHelper.formatDouble(xMax - xStep, 0);
		xLabels.draw(text, new Point(labelX, plotArea.y - 2), g2, false);
		if (xMax < owner.angleRange.totalRange()) {
			// arrow showing that more data lies beyond the visible range
			int baseY;
			g2.setPaint(Color.RED);
			baseY = xLabels.bounds.y - 4;
			g2.setStroke(new BasicStroke(1.0F));
			g2.drawLine(labelX, baseY, labelX + 18, baseY);
			GeneralPath arrow = new GeneralPath();
			arrow.moveTo(labelX + 14, baseY - 4);
			arrow.lineTo(labelX + 18, baseY);
			arrow.lineTo(labelX + 14, baseY + 4);
			arrow.closePath();
			g2.fill(arrow);
		}
	}

	private void paintYAxis(Graphics2D g2) {
		Point titleCenter = new Point(leftMargin / 2, (int) plotArea.getCenterY());
		yAxisTitle.maxHeight = leftMargin / 3;
		yAxisTitle.draw(yAxisTitleText, titleCenter, g2, false);
		double current = yMin + primaryStep;
		yLabels.maxWidth = leftMargin / 2;
		if (showGrid) {
			int gridIndex = 0;
			while (current < yMax && gridIndex < 1000) {
				int y = toPlotY(current);
				g2.setPaint(Color.LIGHT_GRAY);
				g2.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
				current += primaryStep;
				gridIndex++;
			}
		}
		current = yMin;
		int periodIndex = 0;
		while (current < yMax && periodIndex < 1000) {
			int y = toPlotY(current);
			String labelText = UiHelper.formatDouble(current, 0);
			yLabels.draw(labelText, new Point(plotArea.x - 2, y), g2, false);
			current += labelStep;
			periodIndex++;
		}
		int y = toPlotY(yMax);
		String labelText = UiHelper.formatDouble(yMax, 0);
		yLabels.draw(labelText, new Point(plotArea.x - 2, y), g2, false);
	}

	// ------------------------------------------------------------------
	// Series painting
	// ------------------------------------------------------------------
	private void paintSeries(Graphics2D g2) {
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		GeneralPath[] paths = new GeneralPath[seriesData.length];
		Rectangle maskRect = new Rectangle();
		Rectangle excludeRect = new Rectangle();
		for (int s = 0; s < seriesData.length; s++) {
			try {
				Object currentSeries = seriesData[s];
				double[] samples = (double[]) currentSeries;
				double valueX = xMin + xStep + s * xStep;
				if (valueX >= xMax) {
					break;
				}
				maskRect.setBounds(toPlotX(valueX), plotArea.y, 500, plotArea.height);
				excludeRect.setBounds(toPlotX(valueX) - 500, plotArea.y, 500, plotArea.height);
				paths[s] = new GeneralPath();
				paths[s].moveTo(toPlotX(valueX), plotArea.y);
				for (int j = 0; j < samples.length; j++) {
					double valueY = j * owner.waveform.getPeriodMillis();
					if (valueY > yMax) {
						break;
					}
					if (valueY >= yMin) {
						int py = toPlotY(valueY);
						int px = toPlotX(samples[j] * owner.exportSettings.stepSize + valueX);
						paths[s].lineTo(px, py);
					}
				}
				paths[s].lineTo(toPlotX(valueX), plotArea.y + plotArea.height);
				if (secondaryAlpha < 100 && !UiHelper.colorsEqual(Color.WHITE, secondaryColor)) {
					Area excluded = new Area(paths[s]);
					excluded.subtract(new Area(maskRect));
					g2.setComposite(GeometryUtil.alphaComposite(1.0F - (float) secondaryAlpha / 100.0F));
					g2.setPaint(secondaryColor);
					g2.fill(excluded);
				}
				if (primaryAlpha < 100 && !UiHelper.colorsEqual(Color.WHITE, primaryColor)) {
					Area excluded = new Area(excludeRect);
					Area included = new Area(paths[s]);
					included.subtract(excluded);
					g2.setComposite(GeometryUtil.alphaComposite(1.0F - (float) primaryAlpha / 100.0F));
					g2.setPaint(primaryColor);
					g2.fill(included);
				}
				g2.setComposite(GeometryUtil.alphaComposite(1.0F));
				g2.setPaint(Color.black);
				g2.draw(paths[s]);
			} catch (Exception ex) {
				// a series that cannot be drawn is skipped
			}
		}
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	// ------------------------------------------------------------------
	// Threshold line
	// ------------------------------------------------------------------
	private void paintThreshold(Graphics2D g2) {
		boolean slanted = false;
		boolean horizontal = false;
		int thresholdY = -99;
		try {
			if (currentValue >= yMin && currentValue <= yMax) {
				horizontal = true;
				thresholdY = toPlotY(currentValue);
			}
		} catch (Exception ex) {
			horizontal = false;
		}
		int endX = toPlotX(xMax - xStep);
		GeneralPath thresholdPath = new GeneralPath();
		try {
			int pointCount = 0;
			for (int index = 0; index < values.length; index++) {
				double valueX = xMin + xStep + index * xStep;
				if (valueX > xMax) {
					break;
				}
				if (values[index] != AppConfig.missingValue) {
					endX = toPlotX(valueX);
				}
				if (values[index] >= yMin && values[index] <= yMax) {
					int px = toPlotX(valueX);
					int py = toPlotY(values[index]);
					if (pointCount == 0) {
						thresholdPath.moveTo(px, py);
						pointCount++;
					} else {
						thresholdPath.lineTo(px, py);
					}
				}
			}
			slanted = pointCount > 0;
		} catch (Exception ex) {
			slanted = false;
		}
		float[] dashPattern = new float[]{10.0F, 4.0F};
		g2.setStroke(new BasicStroke(1, 0, 2, 1.0F, dashPattern, 0.0F));
		g2.setPaint(lineColor);
		if (horizontal) {
			g2.drawLine(toPlotX(xMin + xStep), thresholdY, endX, thresholdY);
		}
		if (slanted) {
			g2.draw(thresholdPath);
		}
	}

	// ------------------------------------------------------------------
	// Secondary area
	// ------------------------------------------------------------------
	private void paintSecondaryArea(Graphics2D g2) {
		g2.setPaint(Color.WHITE);
		g2.fill(secondaryArea);
		double valueY = yMin + primaryStep;
		for (int i = 0; valueY < yMax && i < 1000; i++) {
			int y = toPlotY(valueY);
			g2.setPaint(Color.LIGHT_GRAY);
			g2.drawLine(secondaryArea.x, y, secondaryArea.x + secondaryArea.width, y);
			valueY += primaryStep;
		}
		try {
			paintSecondarySeries(g2);
		} catch (Exception ex) {
		}
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1.0F));
		g2.draw(secondaryArea);
	}

	private void paintSecondarySeries(Graphics2D g2) {
		GeneralPath[] paths = new GeneralPath[seriesValues.length];
		Rectangle maskRect = new Rectangle();
		Color barColor = Color.BLACK;
		for (int s = 0; s < seriesValues.length; s++) {
			if (s == 1) {
				barColor = Color.BLUE;
			}
			if (s == 2) {
				barColor = Color.GREEN;
			}
			try {
				int xOffset = secondaryArea.x + (s + 1) * barSpacing;
				double groupOffset = scale * (s + 1) * barSpacing / secondaryArea.width;
				double[] currentData = (double[]) seriesValues[s];
				maskRect.setBounds(xOffset - 500, plotArea.y, 500, plotArea.height);
				paths[s] = new GeneralPath();
				paths[s].moveTo(xOffset, plotArea.y);
				for (int j = 0; j < currentData.length; j++) {
					double valueY = j * owner.waveform.getPeriodMillis();
					if (valueY > yMax) {
						break;
					}
					if (valueY >= yMin) {
						int py = toPlotY(valueY);
						int px = secondaryX(currentData[j] * owner.exportSettings.stepSize + groupOffset);
						paths[s].lineTo(px, py);
					}
				}
				paths[s].lineTo(xOffset, plotArea.y + plotArea.height);
				Area excluded = new Area(maskRect);
				Area included = new Area(paths[s]);
				included.subtract(excluded);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setPaint(barColor);
				g2.fill(included);
				g2.setComposite(GeometryUtil.alphaComposite(1.0F));
				g2.setPaint(Color.black);
				g2.draw(paths[s]);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				legendLabels.maxWidth = 2 * barSpacing;
				legendLabels.maxHeight = topMargin - 2;
				Point labelCenter = new Point(xOffset, secondaryArea.y);
				if (seriesNames.length > 1 && Units.isEven(s)) {
					labelCenter.setLocation(xOffset, secondaryArea.y - 18);
					g2.drawLine(xOffset, secondaryArea.y - 18, xOffset, secondaryArea.y - 2);
				}
				legendLabels.draw(seriesNames[s], labelCenter, g2, false);
			} catch (Exception ex) {
				// a series that cannot be drawn is skipped
			}
			footerLabel.maxWidth = secondaryArea.width + gap;
			footerLabel.maxHeight = bottomMargin;
			footerLabel.draw(summaryText, new Point((int) secondaryArea.getCenterX(), (int) secondaryArea.getMaxY()), g2, false);
		}
	}

	// ------------------------------------------------------------------
	// Coordinate mapping
	// ------------------------------------------------------------------
	private int toPlotX(double value) {
		return plotArea.x + (int) ((value - xMin) * plotArea.width / (xMax - xMin));
	}

	private int toPlotY(double value) {
		if (value > yMax) {
			return plotArea.y + plotArea.height;
		}
		if (value < yMin) {
			return plotArea.y;
		}
		return plotArea.y + (int) ((value - yMin) * plotArea.height / (yMax - yMin));
	}

	private int secondaryX(double value) {
		return secondaryArea.x + (int) (value * secondaryArea.width / scale);
	}

	private void initLabels() {
		Hashtable<Object, Object> attrs1 = new Hashtable<>();
		attrs1.put(TEXTS[53], TEXTS[40]);
		attrs1.put(TEXTS[21], 10.0D);
		attrs1.put(TEXTS[52], TEXTS[25]);
		attrs1.put(TEXTS[15], TEXTS[8]);
		attrs1.put(TEXTS[0], TEXTS[46]);
		attrs1.put(TEXTS[5], TEXTS[67]);
		attrs1.put(TEXTS[65], 0.0D);
		attrs1.put(TEXTS[20], TEXTS[10]);
		attrs1.put(TEXTS[1], TEXTS[28]);
		titleLabel.applyAttributes(attrs1);

		Hashtable<Object, Object> attrs2 = new Hashtable<>();
		attrs2.put(TEXTS[16], TEXTS[33]);
		attrs2.put(TEXTS[19], 10.0D);
		attrs2.put(TEXTS[34], TEXTS[58]);
		attrs2.put(TEXTS[37], TEXTS[6]);
		attrs2.put(TEXTS[27], TEXTS[67]);
		attrs2.put(TEXTS[22], TEXTS[63]);
		attrs2.put(TEXTS[66], 0.0D);
		attrs2.put(TEXTS[42], TEXTS[28]);
		attrs2.put(TEXTS[2], TEXTS[28]);
		xLabels.applyAttributes(attrs2);

		Hashtable<Object, Object> attrs3 = new Hashtable<>();
		attrs3.put(TEXTS[16], TEXTS[33]);
		attrs3.put(TEXTS[16], TEXTS[33]);
		attrs3.put(TEXTS[19], 10.0D);
		attrs3.put(TEXTS[34], TEXTS[58]);
		attrs3.put(TEXTS[37], TEXTS[6]);
		attrs3.put(TEXTS[27], TEXTS[67]);
		attrs3.put(TEXTS[22], TEXTS[64]);
		attrs3.put(TEXTS[66], 90.0D);
		attrs3.put(TEXTS[42], TEXTS[28]);
		attrs3.put(TEXTS[2], TEXTS[28]);
		yAxisTitle.applyAttributes(attrs3);

		Hashtable<Object, Object> attrs4 = new Hashtable<>();
		attrs4.put(TEXTS[16], TEXTS[33]);
		attrs4.put(TEXTS[16], TEXTS[33]);
		attrs4.put(TEXTS[19], 10.0D);
		attrs4.put(TEXTS[34], TEXTS[58]);
		attrs4.put(TEXTS[37], TEXTS[6]);
		attrs4.put(TEXTS[27], TEXTS[68]);
		attrs4.put(TEXTS[22], TEXTS[67]);
		attrs4.put(TEXTS[66], 0.0D);
		attrs4.put(TEXTS[42], TEXTS[28]);
		attrs4.put(TEXTS[2], TEXTS[28]);
		yLabels.applyAttributes(attrs4);

		Hashtable<Object, Object> attrs5 = new Hashtable<>();
		attrs5.put(TEXTS[16], TEXTS[33]);
		attrs5.put(TEXTS[19], 10.0D);
		attrs5.put(TEXTS[34], TEXTS[58]);
		attrs5.put(TEXTS[37], TEXTS[6]);
		attrs5.put(TEXTS[27], TEXTS[67]);
		attrs5.put(TEXTS[22], TEXTS[64]);
		attrs5.put(TEXTS[66], 0.0D);
		attrs5.put(TEXTS[42], TEXTS[28]);
		attrs5.put(TEXTS[2], TEXTS[28]);
		legendLabels.applyAttributes(attrs5);

		Hashtable<Object, Object> attrs6 = new Hashtable<>();
		attrs6.put(TEXTS[16], TEXTS[33]);
		attrs6.put(TEXTS[19], 10.0D);
		attrs6.put(TEXTS[34], TEXTS[58]);
		attrs6.put(TEXTS[37], TEXTS[6]);
		attrs6.put(TEXTS[27], TEXTS[67]);
		attrs6.put(TEXTS[22], TEXTS[61]);
		attrs6.put(TEXTS[66], 0.0D);
		attrs6.put(TEXTS[42], TEXTS[28]);
		attrs6.put(TEXTS[2], TEXTS[28]);
		footerLabel.applyAttributes(attrs6);

		Hashtable<Object, Object> attrs7 = new Hashtable<>();
		attrs7.put(TEXTS[16], TEXTS[33]);
		attrs7.put(TEXTS[16], TEXTS[33]);
		attrs7.put(TEXTS[19], 72.0D);
		attrs7.put(TEXTS[34], TEXTS[11]);
		attrs7.put(TEXTS[37], Color.RED);
		attrs7.put(TEXTS[27], TEXTS[67]);
		attrs7.put(TEXTS[22], TEXTS[67]);
		attrs7.put(TEXTS[66], 0.0D);
		attrs7.put(TEXTS[42], TEXTS[28]);
		attrs7.put(TEXTS[2], TEXTS[28]);
		placeholderLabel.applyAttributes(attrs7);

		Hashtable<Object, Object> attrs8 = new Hashtable<>();
		attrs8.put(TEXTS[16], TEXTS[33]);
		attrs8.put(TEXTS[16], TEXTS[33]);
		attrs8.put(TEXTS[19], 48.0D);
		attrs8.put(TEXTS[34], TEXTS[44]);
		attrs8.put(TEXTS[37], Color.LIGHT_GRAY);
		attrs8.put(TEXTS[27], TEXTS[67]);
		attrs8.put(TEXTS[22], TEXTS[67]);
		attrs8.put(TEXTS[66], 0.0D);
		attrs8.put(TEXTS[42], TEXTS[28]);
		attrs8.put(TEXTS[2], TEXTS[28]);
		hintLabel.applyAttributes(attrs8);
	}

	// Decodes the string table used by this panel.
	static {
		String[] strings = new String[70];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char chunkLength = '\n';
		int position = -1;
		int key = 80;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 25;
						break;
					case 1:
						mask = 13;
						break;
					case 2:
						mask = 50;
						break;
					case 3:
						mask = 123;
						break;
					case 4:
						mask = 108;
						break;
					case 5:
						mask = 57;
						break;
					default:
						mask = 113;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			data = "";
			dataLength = data.length();
			chunkLength = '\u0005';
			position = -1;
			key = 84;
		}
		TEXTS = strings;
	}

	static void forwardSelect(GraphPanel2 panel, String item) {
		panel.selectItem(item);
	}

	static void forwardHover(GraphPanel2 panel, Point point) {
		panel.updateHover(point);
	}

	static void forwardNext(GraphPanel2 panel) {
		panel.onNextPage();
	}

	static void forwardPrevious(GraphPanel2 panel) {
		panel.onPrevPage();
	}
}
