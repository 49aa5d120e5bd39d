/*
 * Plots four series as one marker each on a square chart, taking the x value from one property and
 * the y value from another. refresh() copies values from mainFrame's reservoir and upperLayer into
 * xData and yData, converting units when an option asks for it. applyRanges() then either derives
 * rounded axis bounds and writes them into mainFrame.angleRange tables, or reads bounds back from
 * those tables, and the panel repaints. paintComponent lays out a square plot with a label strip
 * below and to the left, then draws background, axes, markers and border. Mouse listeners reach
 * the private hover and settings code through two static bridges, and a settings dialog writes new
 * bounds back into the shared tables.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class GraphPanel4 extends JPanel
{
	/**
	 * 1. Data
	 */
	MainFrame mainFrame;
	// plotting properties
	String key;
	String secondaryKey;
	// 1.1 Data series
	String[] seriesNames={s(77),s(33),s(16),s(78)};
        Color[] seriesColors={AppConfig.defaultColor,AppConfig.highlightColor,AppConfig.selectionColor,Color.BLACK};
	/**
	 * Sized to the series count, but loadRanges fills indexes 0 to 3 by hand, so the code assumes
	 * exactly four series.
	 */
	double[] xData=new double[seriesNames.length];
	double[] yData=new double[seriesNames.length];
	// location of plot and axes
	// 1.2 total dimensions including labels and paddings
	int legendWidth=30;
	int leftPad=2;
	int topPad=2;
	int bottomPad=2;
	int rightPad=2;
	/**
	 * Recomputed on every paint by layoutBounds, so these hold pixel positions only for the latest
	 * size.
	 */
	Rectangle plotArea=new Rectangle();
	Rectangle xAxisBounds=new Rectangle();
	Rectangle yAxisBounds=new Rectangle();

	// 1.3 axis ranges and metadata (bounds; title; unit)
	double xMin = 0;
	double xMax = 50;
	double xStep=5;
	int xDecimals=0;
	String title = s(0);
	/**
	 * Power of ten that tick labels are divided by before formatting; applyRanges reads it from a
	 * table, defaulting to 0.
	 */
	int xUnitExponent=1000;
	/**
	 * When true the bounds come from the data; when false they are read from mainFrame.angleRange
	 * and out-of-range points get hollow edge markers.
	 */
	boolean autoX=true;
	String xUnit="";

	double yMin = 0;
	double yMax = 1;
	double yStep=0.2;
	int yDecimals=2;
	String yTitle = s(55);
	int yUnitExponent=1;
	boolean autoY=true;
	String yUnit="";

	// 1.4 store the 4 parts of the label as 4 separate TextLabel objects
	TextLabel xTitleLabel=new TextLabel();
	TextLabel xTickLabels=new TextLabel();
	TextLabel yTitleLabel=new TextLabel();
	TextLabel yTickLabels=new TextLabel();
	/**
	 * Null unless the pointer is over an axis strip; updateHover sets it and the axis drawing code
	 * compares it to decide whether to thicken an axis line.
	 */
	String hoverKey=null;

	/**
	 * 2. Initialization
	 */
	public GraphPanel4(MainFrame parentFrame, String xProperty, String yProperty)
	{
		mainFrame=parentFrame;
		key=xProperty;
		secondaryKey=yProperty;
		// Any exception from setup is rethrown unchecked, so callers need no throws clause.
		try
		{
			init();
		}
		catch (Exception e)
		{ throw new RuntimeException(e); }
	}

	private void init()
	{
		// 2.1 add event listeners
		addMouseListener(new PlotMouseListener(this));
		addMouseMotionListener(new PlotMotionListener(this));
		// 2.2 set up labels for X and Y axes
		initLabelStyles();
		setBorder(null);
		initLabels();
	}

	private void updateHover(Point e)
	{
		// State is reset first so that moving off both strips clears the tooltip and cursor.
		hoverKey=null;
		setToolTipText("");
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// The strips cannot overlap: the y strip ends at plotArea.x, where the x strip begins, and
		// Rectangle.contains excludes the right edge.
		if (xAxisBounds.contains(e))
		{
			hoverKey=s(1);
			setToolTipText(s(42));
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		}
		else if (yAxisBounds.contains(e))
		{
			hoverKey=s(46);
			setToolTipText(s(40));
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}
	// Label helper
	private void initLabels()
	{
		// If no branch matches, title and xUnit keep their previous values, initially s(0) and the
		// empty string.
		if (key.equals(s(6)))
		{
			title=UiHelper.getString(UiHelper.createDefaults(), s(59), s(17));
			xUnit=lookupUnitName(s(27))+s(13);
		}
		else if (key.equals(s(80)))
		{
			title=UiHelper.getString(UiHelper.createDefaults(), s(24), s(47));
			xUnit=lookupUnitName(s(27))+s(18);
		}
		else if (key.equals(s(72)))
		{
			title=UiHelper.getString(UiHelper.createDefaults(), s(28), s(76));
			xUnit=lookupUnitName(s(72));
		}

		if (secondaryKey.equals(s(6)))
		{
			yTitle=UiHelper.getString(UiHelper.createDefaults(), s(8), s(17));
			yUnit=lookupUnitName(s(27))+s(18);
		}
		else if (secondaryKey.equals(s(80)))
		{
			yTitle=UiHelper.getString(UiHelper.createDefaults(), s(83), s(49));
			yUnit=lookupUnitName(s(27))+s(18);
		}
		else if (secondaryKey.equals(s(72)))
		{
			yTitle=UiHelper.getString(UiHelper.createDefaults(), s(68), s(76));
			yUnit=lookupUnitName(s(72));
		}
	}

	// incoming data helper
	private void loadRanges()
	{
		try
		{
			// The catch below nulls both arrays, so they are allocated again here on the next
			// refresh.
			if (xData==null)
			{
				xData=new double[seriesNames.length];
				yData=new double[seriesNames.length];
			}
			// Both unit modes default to 0, which leaves the raw values unconverted.
			int coordUnitMode=(UiHelper.getInteger(mainFrame.options.values, s(45), 0));
			int mapUnitMode=(UiHelper.getInteger(mainFrame.options.values, s(79), 0));
			// The key picks which of the three per-series fields is copied; the fourth series
			// always comes from upperLayer.
			if (key.equals(s(19)))
			{
				xData[0]=mainFrame.reservoir.firstA;
				xData[1]=mainFrame.reservoir.firstB;
				xData[2]=mainFrame.reservoir.firstC;
				xData[3]=mainFrame.upperLayer.first;
				if (coordUnitMode!=0)
				{
					for(int i=0; i < xData.length; i++)
					{
						xData[i]=Units.feetToMeters(xData[i]);
					}
				}
			}
			else if (key.equals(s(30)))
			{
				xData[0]=mainFrame.reservoir.secondA;
				xData[1]=mainFrame.reservoir.secondB;
				xData[2]=mainFrame.reservoir.secondC;
				xData[3]=mainFrame.upperLayer.second;
				if (coordUnitMode!=0)
				{
					for(int i=0; i < xData.length; i++)
					{
						xData[i]=Units.feetToMeters(xData[i]);
					}
				}
			}
			else if (key.equals(s(72)))
			{
				xData[0]=mainFrame.reservoir.thirdA;
				xData[1]=mainFrame.reservoir.thirdB;
				xData[2]=mainFrame.reservoir.thirdC;
				xData[3]=mainFrame.upperLayer.third;
				if (mapUnitMode!=0)
				{
					for(int i=0; i < xData.length; i++)
					{
						xData[i]=Units.kilometersToMeters(xData[i]);
					}
				}
			}

			if (secondaryKey.equals(s(6)))
			{
				yData[0]=mainFrame.reservoir.firstA;
				yData[1]=mainFrame.reservoir.firstB;
				yData[2]=mainFrame.reservoir.firstC;
				yData[3]=mainFrame.upperLayer.first;
				if (coordUnitMode!=0)
				{
					for(int i=0; i < yData.length; i++)
					{
						yData[i]=Units.feetToMeters(yData[i]);
					}
				}
			}
			else if (secondaryKey.equals(s(80)))
			{
				yData[0]=mainFrame.reservoir.secondA;
				yData[1]=mainFrame.reservoir.secondB;
				yData[2]=mainFrame.reservoir.secondC;
				yData[3]=mainFrame.upperLayer.second;
				if (coordUnitMode!=0)
				{
					for(int i=0; i < yData.length; i++)
					{
						yData[i]=Units.feetToMeters(yData[i]);
					}
				}
			}
			else if (secondaryKey.equals(s(72)))
			{
				yData[0]=mainFrame.reservoir.thirdA;
				yData[1]=mainFrame.reservoir.thirdB;
				yData[2]=mainFrame.reservoir.thirdC;
				yData[3]=mainFrame.upperLayer.third;
				if (mapUnitMode!=0)
				{
					for(int i=0; i < yData.length; i++)
					{
						yData[i]=Units.kilometersToMeters(yData[i]);
					}
				}
			}
		}
		catch (Exception e)
		{
			// With null arrays, drawSeries throws and paintComponent swallows it, so no markers
			// are drawn until a later refresh succeeds.
			xData=null;
			yData=null;
		}
		// Re-read on every refresh so a changed selection colour takes effect at the next repaint.
		seriesColors[2]=(AppConfig.selectionColor);
		// Unit names depend on the current option values, so the labels are rebuilt with the data.
		initLabels();
	}

	public void refresh()
	{
		// Order matters: applyRanges reads the arrays that loadRanges fills, and repaint needs
		// both.
		loadRanges();
		applyRanges();
		repaint();
	}

	private void applyRanges()
	{
		// The auto flag and unit exponent are stored per property key, so two panels sharing a key
		// share these settings.
		autoX=UiHelper.getBoolean(mainFrame.angleRange.pressureTable, key, true);
		xUnitExponent=UiHelper.getInteger(mainFrame.angleRange.temperatureTable, key, 0);
		if (autoX)
		{
			try
			{
				// If min or max throws, for example on null data, the axis falls back to 0 to 1.
				xMin=Units.min(xData);
				xMax=Units.max(xData);
			}
			catch (Exception e)
			{
				xMin=0;
				xMax=1;
			}
			// The step aims at about five intervals; bounds are then widened outward to step
			// multiples. For data from 3 to 47, if tickInterval returns 10, xMin becomes 0 and
			// xMax 50.
			xStep=GeometryUtil.tickInterval(Math.abs(xMax-xMin), 5);
			xMin=Units.floorToMultiple(xMin, xStep);
			xMax=Units.ceilToMultiple(xMax, xStep);
			// Decimals follow the step as it will be shown, after dividing by 10 to the exponent,
			// so labels carry just enough digits for the step.
			xDecimals=Units.decimalPlaces(xStep/Math.pow(10, xUnitExponent));
			xMin=Units.round(xMin, xDecimals);
			xMax=Units.round(xMax, xDecimals);

			// Derived bounds are stored back so the settings dialog and manual mode start from
			// what is shown.
			mainFrame.angleRange.gravityTable.put(key, xMin);
			mainFrame.angleRange.ratioTable.put(key, xMax);
			mainFrame.angleRange.depthTable.put(key, xStep);
			mainFrame.angleRange.rateTable.put(key, xDecimals);
		}
		else
		{
			// Manual mode: missing table entries fall back to 0 to 1 with a step of 0.2 and two
			// decimals.
			xMin=UiHelper.getDouble(mainFrame.angleRange.gravityTable, key, 0.0);
			xMax=UiHelper.getDouble(mainFrame.angleRange.ratioTable, key, 1.0);
			xStep=UiHelper.getDouble(mainFrame.angleRange.depthTable, key, 0.2);
			xDecimals=UiHelper.getInteger(mainFrame.angleRange.rateTable, key, 2);
		}
		autoY=UiHelper.getBoolean(mainFrame.angleRange.pressureTable, secondaryKey, true);
		yUnitExponent=UiHelper.getInteger(mainFrame.angleRange.temperatureTable, secondaryKey, 0);
		if (autoY)
		{
			try
			{
				yMin=Units.min(yData);
				yMax=Units.max(yData);
			}
			catch (Exception e)
			{
				yMin=0;
				yMax=1;
			}
			yStep=GeometryUtil.tickInterval(Math.abs(yMax-yMin), 5);
			yMin=Units.floorToMultiple(yMin, yStep);
			yMax=Units.ceilToMultiple(yMax, yStep);
			yDecimals=Units.decimalPlaces(yStep/Math.pow(10, yUnitExponent));
			yMin=Units.round(yMin, yDecimals);
			yMax=Units.round(yMax, yDecimals);

			mainFrame.angleRange.gravityTable.put(secondaryKey, yMin);
			mainFrame.angleRange.ratioTable.put(secondaryKey, yMax);
			mainFrame.angleRange.depthTable.put(secondaryKey, yStep);
			mainFrame.angleRange.rateTable.put(secondaryKey, yDecimals);
		}
		else
		{
			yMin=UiHelper.getDouble(mainFrame.angleRange.gravityTable, secondaryKey, 0.0);
			yMax=UiHelper.getDouble(mainFrame.angleRange.ratioTable, secondaryKey, 1.0);
			yStep=UiHelper.getDouble(mainFrame.angleRange.depthTable, secondaryKey, 0.2);
			yDecimals=UiHelper.getInteger(mainFrame.angleRange.rateTable, secondaryKey, 2);
		}
	}

	/**
	 * 3. Layout
	 */
	protected void processComponentEvent(ComponentEvent e)
	{
		// Layout is recomputed inside paintComponent, so any component event only needs a repaint.
		repaint();
	}

	// paints the default panel background before the plot is drawn
	protected void paintBase(Graphics g)
	{
		// Calls JPanel's own paintComponent directly, skipping this class's override, so only the
		// standard background is painted.
		super.paintComponent(g);
	}

	private void layoutBounds()
	{
		Dimension size=getSize();
		// Side of the square plot: the smaller of the free height and width after pads and one
		// label strip. For a 400 by 300 panel this is min(266, 366) = 266.
		int visAxes=Math.min(size.height-topPad-bottomPad-legendWidth, size.width-leftPad-rightPad-legendWidth);
		// Centres plot and y strip together; for 400 by 300 this gives plotLeft 52 and plotTop 2,
		// so plotArea is at (82, 2), the x strip at y 268 and the y strip at x 52.
		int plotLeft=(size.width-visAxes-legendWidth)/2;
		int plotTop=(size.height-visAxes-legendWidth)/2;
		plotArea.setBounds(plotLeft+legendWidth, plotTop, visAxes, visAxes);
		xAxisBounds.setBounds(plotArea.x, plotArea.y+plotArea.height, plotArea.width, legendWidth);
		yAxisBounds.setBounds(plotLeft, plotArea.y, legendWidth, plotArea.height);
	}

	public void paintComponent(Graphics g)
	{
		paintBase(g);
		Graphics2D g2=(Graphics2D) g;

		layoutBounds();
		// Below 67 pixels nothing but the background is drawn.
		if (plotArea.width<67){
			return;
		}
		// Each step has its own try so a failure in one does not stop the rest; the order puts
		// grid lines under markers and the border on top.
		try
		{
			fillBackground(g2);
		}
		catch (Exception e2)
		{}
		try
		{
			drawXAxis(g2);
		}
		catch (Exception e2)
		{}
		try
		{
			drawYAxis(g2);
		}
		catch (Exception e2)
		{}
		try
		{
			drawSeries(g2);
		}
		catch (Exception e2)
		{}
		try
		{
			drawBorder(g2);
		}
		catch (Exception e2)
		{}
	}

	private void fillBackground(Graphics2D g2)
	{
		g2.setPaint(Color.WHITE);
		g2.fill(plotArea);
	}
	private String lookupUnitName(String chartKey){
		// The unit definitions for the key hold a String array under s(64), indexed by the current
		// unit choice, which defaults to 0.
		Hashtable unitNames=(UiHelper.getHashtable(mainFrame.options.definitions, chartKey, null));
		int currentUnit=UiHelper.getInteger(mainFrame.options.values, chartKey, 0);
		return ((String[]) unitNames.get(s(64)))[currentUnit];
	}

	/**
	 * 5. Graphics for the bottom and left labels
	 */
	private void drawXAxis(Graphics2D g2)
	{
		// The title is centred horizontally at the vertical middle of the strip and limited to
		// half its height, leaving the upper half for tick labels.
		Point xTitlePos= new Point((int)xAxisBounds.getCenterX(), xAxisBounds.y+xAxisBounds.height/2);
		xTitleLabel.maxHeight=xAxisBounds.height/2;
		xTitleLabel.maxWidth=xAxisBounds.width;
		String multiplier="";
		// Exponent 1 uses its own multiplier text, any other nonzero exponent adds the exponent to
		// a prefix, and 0 shows none.
		if (xUnitExponent==1)
			multiplier=s(35);
		else if (xUnitExponent!=0)
			multiplier=s(62)+xUnitExponent;

		String xTitle="";
		// Four cases: both unit and multiplier, only the unit, only the multiplier, or the bare
		// title.
		if (!(xUnit.equals("")||multiplier.equals("")))
			xTitle=title+s(87)+multiplier+" "+xUnit+"";
		else if (!xUnit.equals(""))
			xTitle=title+s(36)+xUnit+"";
		else if (!multiplier.equals(""))
			xTitle=title+s(36)+multiplier+"";
		else
			xTitle=title;
		xTitleLabel.draw(xTitle, xTitlePos, g2,false);

		double xIndex=xMin;
		int decLabelThreshold=1000;
		String labelText=null;
		xTickLabels.maxHeight=xAxisBounds.height/2;
		// Loops from xMin in steps while below xMax, capped at 1000 labels so a zero or tiny step
		// cannot loop forever. With 0 to 50 by 10 it labels 0, 10, 20, 30 and 40.
		for (int labelIndex=0; xIndex<xMax&&labelIndex<decLabelThreshold; labelIndex++)
		{
			int tickPixel=xToPixel(xIndex);
			// A value of 5000 with exponent 3 is shown as 5 with xDecimals places.
			labelText=UiHelper.formatDouble(xIndex/Math.pow(10, xUnitExponent), xDecimals);
			// In manual mode the first label is styled apart, marking a user-set minimum.
			if (labelIndex==0&&!autoX)
			{
				xTickLabels.fontStyle=s(89);
			}
			else
				xTickLabels.fontStyle=s(85);

			xTickLabels.draw(labelText, new Point(tickPixel, xAxisBounds.y+2), g2,false);
			g2.setPaint(Color.LIGHT_GRAY);
			g2.drawLine(tickPixel, plotArea.y, tickPixel, plotArea.y+plotArea.height);
			// Rounding after each addition stops floating-point drift from piling up across ticks.
			xIndex=Units.round(xIndex+xStep, xDecimals);
		}
		// paint the last label
		int tickPixel=xToPixel(xMax);
		labelText=(UiHelper.formatDouble(xMax/Math.pow(10, xUnitExponent), xDecimals));
		if (!autoX)
		{
			xTickLabels.fontStyle=s(43);
		}
		else
			xTickLabels.fontStyle=s(82);
		xTickLabels.draw(labelText, new Point(tickPixel, xAxisBounds.y+2), g2,false);

		// thick axis line when the hover key matches
		if (hoverKey!=null&&hoverKey.equals(s(4)))
		{
			// The stroke is reset to 1 afterwards because later drawing shares this Graphics2D.
			g2.setStroke(new BasicStroke(3));
			int vPos=plotArea.y+plotArea.height-1;
			g2.drawLine(plotArea.x, vPos, plotArea.x+plotArea.width, vPos);
			g2.setStroke(new BasicStroke(1));
		}
	}

	private void drawYAxis(Graphics2D g2)
	{
		// Placed a quarter of the way across the strip and limited to half its width, leaving the
		// right part for tick labels.
		Point yTitlePos= new Point(yAxisBounds.x+yAxisBounds.width/4, (int) (yAxisBounds.getCenterY()));
		yTitleLabel.maxHeight=yAxisBounds.width/2;
		String multiplier="";
		if (yUnitExponent==1)
			multiplier=s(25);
		else if (yUnitExponent!=0)
			multiplier=s(84)+yUnitExponent;

		String yTitle="";
		if(!(this.yUnit.equals("")||multiplier.equals("")))
			yTitle=this.yTitle+s(36)+multiplier+" "+this.yUnit+"";
		else if (!this.yUnit.equals(""))
			yTitle=this.yTitle+s(36)+this.yUnit+"";
		else if (!multiplier.equals(""))
			yTitle=this.yTitle+s(36)+multiplier+"";
		else
			yTitle=this.yTitle;
		yTitleLabel.draw(yTitle, yTitlePos, g2,false);
		double yIndex=yMin;
		int decLabelThreshold=1000;
		String labelText=null;
		int yPixel=0;
		// Tick labels may use three quarters of the strip width and are anchored at its right
		// edge, next to the plot.
		yTickLabels.maxWidth=(3*yAxisBounds.width)/4;
		// Same stepping, 1000 cap and rounding as the x axis, with grid lines running
		// horizontally.
		for (int labelIndex=0; yIndex<yMax&&labelIndex<decLabelThreshold; labelIndex++)
		{
			yPixel=yToPixel(yIndex);
			labelText=UiHelper.formatDouble(yIndex/Math.pow(10, yUnitExponent), yDecimals);
			if (labelIndex==0&&!autoY)
			{
				yTickLabels.fontStyle=s(43);
			}
			else
				yTickLabels.fontStyle=s(82);

			yTickLabels.draw(labelText, new Point(yAxisBounds.x+yAxisBounds.width, yPixel), g2,false);
			g2.setPaint(Color.LIGHT_GRAY);
			g2.drawLine(plotArea.x, yPixel, plotArea.x+plotArea.width, yPixel);
			yIndex=Units.round(yIndex+yStep, yDecimals);
		}
		yPixel=yToPixel(yMax);
		labelText=(UiHelper.formatDouble(yMax/Math.pow(10, yUnitExponent), yDecimals));
		if (!autoY)
		{
			yTickLabels.fontStyle=s(43);
		}
		else
			yTickLabels.fontStyle=s(82);
		yTickLabels.draw(labelText, new Point(yAxisBounds.x+yAxisBounds.width, yPixel), g2,false);

		if (hoverKey!=null&&hoverKey.equals(s(67)))
		{
			g2.setStroke(new BasicStroke(3));
			int xPos=plotArea.x-1;
			g2.drawLine(xPos, plotArea.y, xPos, plotArea.y+plotArea.height);
			g2.setStroke(new BasicStroke(1));
		}
	}

	/**
	 * 6.Series
	 */
	private void drawSeries(Graphics2D g2)
	{
		g2.setStroke(new BasicStroke(1));
		for (int seriesIndex=0; seriesIndex<seriesNames.length; seriesIndex++)
		{
			// A value equal to AppConfig.minValue marks a missing point, and the series is
			// skipped.
			if (xData[seriesIndex]==AppConfig.minValue||yData[seriesIndex]==AppConfig.minValue)
				continue;
			g2.setPaint(seriesColors[seriesIndex]);
			// Pixels are clamped to the plot edges, so for an edge marker the other coordinate
			// still lies on the plot.
			int xPixel=xToPixel(xData[seriesIndex]);
			int yPixel=yToPixel(yData[seriesIndex]);

			// 6A. Plot series values within current ranges
			if (xData[seriesIndex]>=xMin&&xData[seriesIndex]<=xMax
					&&yData[seriesIndex]>=yMin
					&&yData[seriesIndex]<=yMax)
			{
				drawMarker(xPixel, yPixel, seriesNames[seriesIndex], g2, true);
				continue;
			}
			// 6B. Plot series values outside current ranges
			if (!autoX&&xData[seriesIndex]<xMin)
			{
				drawMarker(plotArea.x-10, yPixel, seriesNames[seriesIndex], g2, false);
				continue;
			}
			if (!autoX&&xData[seriesIndex]>xMax)
			{
				drawMarker(plotArea.x+plotArea.width+10, yPixel, seriesNames[seriesIndex], g2, false);
				continue;
			}
			if (!autoY&&yData[seriesIndex]<yMin)
			{
				drawMarker(xPixel, plotArea.y+plotArea.height+10, seriesNames[seriesIndex], g2, false);
				continue;
			}
			if (!autoY&&yData[seriesIndex]>yMax)
			{
				drawMarker(xPixel, plotArea.y-10, seriesNames[seriesIndex], g2, false);
				continue;
			}
		}
	}

	public void drawMarker(int xPixel, int yPixel, String markerShapeKey, Graphics2D g2, boolean fill)
	{
		// Shapes are 10 pixels across, centred on the point (10/2 = 5 each side); a name matching
		// no shape draws nothing.
		int graphShapeSize=10;
		if (markerShapeKey.equals(s(50)))
		{
			Ellipse2D.Double currentEllipse=new Ellipse2D.Double(xPixel-graphShapeSize/2, yPixel-graphShapeSize/2,
					graphShapeSize, graphShapeSize);
			if (fill)
			{
				g2.fill(currentEllipse);
			}
			else
			{
				g2.draw(currentEllipse);
			}
		}
		else if (markerShapeKey.equals(s(37)))
		{
			Rectangle currentSquare=new Rectangle(xPixel-graphShapeSize/2, yPixel-graphShapeSize/2, graphShapeSize, graphShapeSize);
			if (fill)
			{
				g2.fill(currentSquare);
			}
			else
			{
				g2.draw(currentSquare);
			}
		}
		else if (markerShapeKey.equals(s(69)))
		{
			GeneralPath path=new GeneralPath();
			// start at lower left corner
			path.moveTo(xPixel-graphShapeSize/2, yPixel+graphShapeSize/2);
			// go to apex
			path.lineTo(xPixel, yPixel-graphShapeSize/2);
			// go to lower right corner
			path.lineTo(xPixel+graphShapeSize/2, yPixel+graphShapeSize/2);
			path.closePath();
			if (fill)
			{
				g2.fill(path);
			}
			else
			{
				g2.draw(path);
			}
		}
		else if (markerShapeKey.equals(s(26)))
		{
			// The diamond outline comes from GeometryUtil with equal width and height.
			GeneralPath currentDiamond=GeometryUtil.diamondPath(new Point(xPixel, yPixel), graphShapeSize, graphShapeSize);
			if (fill)
			{
				g2.fill(currentDiamond);
			}
			else
			{
				g2.draw(currentDiamond);
			}
		}
	}
	private void drawBorder(Graphics2D g2)
	{
		g2.setPaint(Color.BLACK);
		// Drawn last, the 1-pixel border covers grid lines and markers that touch the plot edges.
		g2.setStroke(new BasicStroke(1));
		g2.draw(plotArea);
	}

	/**
	 * 7. Conversions to/from pixel/[x; y]
	 */
	private int xToPixel(double x)
	{
		//handle invalid x
		if (x<xMin)
		{
			// Values outside the range are clamped to the nearest edge rather than drawn off the
			// plot.
			return plotArea.x;
		}
		else if (x>xMax)
		{
			return plotArea.x+plotArea.width;
		}
		else
			return plotArea.x+(int) (((x-xMin)*plotArea.width)/(xMax-xMin));
	}

	private int yToPixel(double y)
	{
		//handle invalid y
		if (y<yMin)
		{
			// Screen y grows downward, so values below yMin clamp to the bottom edge.
			return plotArea.y+plotArea.height;
		}
		else if (y>yMax)
		{
			return plotArea.y;
		}
		else
			return plotArea.y+(int) (((this.yMax-y)*plotArea.height)/(this.yMax-this.yMin));
	}

	/**
	 * 8. Settings
	 */
	private void editSettings(String axisKey)
	{
		// The current bounds are copied into a table that the dialog edits and returns.
		Hashtable values=new Hashtable();
		String property="";
		String chartTitle="";
		if (axisKey.equals(""))
		{
			values.put(s(32), xMin);
			values.put(s(7), xMax);
			values.put(s(12), xStep);
			values.put(s(53), xDecimals);
			values.put(s(88), xUnitExponent);
			values.put(s(61), autoX);
			property=key;
			chartTitle=title+s(36)+xUnit+"";
		}
		else if (axisKey.equals(""))
		{
			values.put(s(41), yMin);
			values.put(s(48), yMax);
			values.put(s(21), yStep);
			values.put(s(81), yDecimals);
			values.put(s(22), yUnitExponent);
			values.put(s(29), autoY);
			property=secondaryKey;
			chartTitle=yTitle+s(36)+yUnit+"";
		}

		SettingsDialog4 dialog=new SettingsDialog4(mainFrame, chartTitle+s(3));
		dialog.populateRows(values, true);
		dialog.setVisible(true);

		// The dialog's accepted flag is read once setVisible returns; on cancel the tables stay as
		// they were.
		if (dialog.accepted)
		{
			dialog.collectValues(values);
			// All six range settings for the property are written to the shared angleRange tables,
			// which applyRanges reads back.
			mainFrame.angleRange.pressureTable.put(property, UiHelper.getBoolean(values, s(29), true));
			mainFrame.angleRange.temperatureTable.put(property, UiHelper.getInteger(values, s(22), 1));
			mainFrame.angleRange.gravityTable.put(property, UiHelper.getDouble(values, s(41), 0.0));
			mainFrame.angleRange.ratioTable.put(property, UiHelper.getDouble(values, s(48), 1.0));
			mainFrame.angleRange.depthTable.put(property, UiHelper.getDouble(values, s(21), 0.1));
			mainFrame.angleRange.rateTable.put(property, UiHelper.getInteger(values, s(81), 0));

			applyRanges();
			repaint();
			// Other panels share this property's tables, so one of the two toolPanel graphs,
			// picked by secondaryKey, also reapplies its ranges and repaints.
			if (property.equals(s(6)))
			{
				// refresh the other graphs that share this property
				if (secondaryKey.equals(s(80)))
				{
					mainFrame.toolPanel.first.applyRanges();
					mainFrame.toolPanel.first.repaint();
				}
				else
				{
					mainFrame.toolPanel.second.applyRanges();
					mainFrame.toolPanel.second.repaint();
				}
			}

		}
		// Clearing hoverKey removes the thick axis line once the dialog closes.
		hoverKey=null;
		repaint();
	}

	/**
	 * 9. Initialize label styles
	 *
	 * Each label has its own TextLabel instance, so each one gets its own style here.
	 */
	private void initLabelStyles()
	{
		// Each label gets a fresh table, so no setting carries over from one label to the next.
		Hashtable attributes=new Hashtable();
		attributes.put(s(51), s(44));
		attributes.put(s(14), 12.0);
		attributes.put(s(5), s(82));
		attributes.put(s(54), s(71));
		attributes.put(s(34), s(66));
		attributes.put(s(20), s(56));
		attributes.put(s(65), 0.0);
		attributes.put(s(52), s(11));
		attributes.put(s(38), s(60));
		xTitleLabel.applyAttributes(attributes);

		// Tick labels use size 10.0 where the titles use 12.0.
		attributes=new Hashtable();
		attributes.put(s(57), s(23));
		attributes.put(s(75), 10.0);
		attributes.put(s(15), s(82));
		attributes.put(s(70), s(39));
		attributes.put(s(58), s(31));
		attributes.put(s(74), s(2));
		attributes.put(s(9),0.0);
		attributes.put(s(10), s(60));
		attributes.put(s(86), s(60));
		xTickLabels.applyAttributes(attributes);

		attributes=new Hashtable();
		attributes.put(s(57), s(23));
		attributes.put(s(57), s(23));
		attributes.put(s(75), 12.0);
		attributes.put(s(15), s(82));
		attributes.put(s(70), s(39));
		attributes.put(s(58), s(31));
		// The y title differs from the tick styles in the value 90.0 where the others have 0.0.
		attributes.put(s(74), s(73));
		attributes.put(s(9), 90.0);
		attributes.put(s(10), s(60));
		attributes.put(s(86), s(60));
		yTitleLabel.applyAttributes(attributes);

		attributes=new Hashtable();
		attributes.put(s(57), s(23));
		attributes.put(s(57), s(23));
		attributes.put(s(75), 10.0);
		attributes.put(s(15), s(82));
		attributes.put(s(70), s(39));
		attributes.put(s(58), s(63));
		attributes.put(s(74), s(31));
		attributes.put(s(9), 0.0);
		attributes.put(s(10), s(60));
		attributes.put(s(86), s(60));
		yTickLabels.applyAttributes(attributes);
	}

    /**
     * Static bridges let the listener classes reach this panel's private hover and settings
     * methods.
     */
    static void openSettings(GraphPanel4 panel, String source) {
        panel.editSettings(source);
    }

    static void hoverAt(GraphPanel4 panel, Point pt) {
        panel.updateHover(pt);
    }

    private static String s(int index) {
        // The index must be below 90; a larger one throws ArrayIndexOutOfBoundsException.
        return strings[index];
    }

    private static final String[] strings; static {
        // Holds up to 90 entries.
        final String[] values = new String[90];
        int count = 0;
        String data = "";
        int len = data.length();
        // Length of the first entry; each later length is read from the character that follows an
        // entry.
        int key = 6;
        int index = -1;
        int mod = 27;
        boolean lastPart = false;
        // the table is stored in two parts; each entry is length-prefixed and xor-masked
        while (true) {
            ++index;
            final char[] letters = data.substring(index, index + key).toCharArray();
            int pos = 0;
            do {
                char escChar;
                // The mask for each character is mod XOR one of seven characters, cycling by its
                // position within the entry.
                switch (pos % 7) {
                    case 0: {
                        escChar = '}';
                        break;
                    }
                    case 1: {
                        escChar = '$';
                        break;
                    }
                    case 2: {
                        escChar = 'M';
                        break;
                    }
                    case 3: {
                        escChar = '5';
                        break;
                    }
                    case 4: {
                        escChar = 'v';
                        break;
                    }
                    case 5: {
                        escChar = '=';
                        break;
                    }
                    default: {
                        escChar = 'i';
                        break;
                    }
                }
                letters[pos] = (char) (letters[pos] ^ (mod ^ escChar));
                ++pos;
            } while (pos < letters.length);
            // Interned so that equal entries share one String instance.
            values[count++] = new String(letters).intern();
            // Moves past the entry; while characters remain, the next character gives the next
            // entry's length.
            if ((index += key) < len) {
                key = data.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            len = data.length();
            // The second part starts with an entry length of 10 and mod 71, and the loop ends when
            // that part is used up.
            key = 10;
            index = -1;
            mod = 71;
            lastPart = true;
        }
        strings = values;
    }
}
