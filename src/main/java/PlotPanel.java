import java.awt.BasicStroke;
import java.awt.Color;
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

public class PlotPanel extends JPanel 
{
	// graphics settings
	int plotWidth = 380;
	int plotHeight = 155;
	int leftMargin = 35;
	int topMargin = 5;
	int bottomMargin = 35;
	boolean showPoints = false;
	
	// range of data values plotted
	double xMin = 0.0;
	double xMax = 100.0;
	double yMin = -1.0;
	double yMax = 1.0;
	
	// data to be plotted
	double yValues[];
	double xValues[];
	
	// resolution of tick marks on x and y axes
 	int xPrecision = 0;
	double xStep;	
 	int yPrecision = 1;	
	double yStep;	
	
	// path of the plotted curve
	GeneralPath curve = new GeneralPath();

	Rectangle bounds = new Rectangle();
	String title = "";
	
    public void setData(double[] y, double[] x)
    {
    	yValues = y;
    	xValues = x;
    	
    	xMin = 1000 * x[0];
    	xMax =  1000 * x[x.length-1];
   		xStep = GraphicsUtil.niceScale(Math.abs(xMax-xMin), 10);
   		xPrecision = NumericUtils.decimalPlaces(xStep);
   		xMin = NumericUtils.floorToMultiple(xMin, xStep);
   		xMax = NumericUtils.ceilToMultiple(xMax, xStep);
   		if(xMax < Math.abs(xMin))
   			xMax = -xMin;
   		if(Math.abs(xMin) < xMax)
   			xMin = -xMax;
 		
    	yMin = NumericUtils.min(y);
    	yMax = NumericUtils.max(y);
   		yStep = GraphicsUtil.niceScale(Math.abs(yMax-yMin), 10);
   		yPrecision = NumericUtils.decimalPlaces(yStep);
   		yMin = NumericUtils.floorToMultiple(yMin, yStep);
   		yMax = NumericUtils.ceilToMultiple(yMax, yStep);
    	
    	repaint();
    }
	 
  
	
    /**
     * Event handler to trap resize and repeat the drawing.
     */
	@Override
	protected void processComponentEvent(ComponentEvent ce)
    {
    	repaint();
    }
    
    
 
    protected void paintBackground(Graphics g)
	{
		super.paintComponent(g);
	}
    
    
    private void updateSize()
    {
        Dimension plotSize = getSize();
  		plotWidth = plotSize.width-leftMargin-10;
  		plotHeight = plotSize.height-topMargin-bottomMargin;	
    }

    
    @Override
    public void paintComponent(Graphics g)
    {
		paintBackground(g);
		Graphics2D g2 = (Graphics2D) g;

		updateSize();
		
        // if new plot panel is too small to display, abort the display
        if(plotHeight<20)
        	return;
        if(plotWidth<74)
			return;

		try
		{
	        drawPlot(g2);
		}
		// exceptions while drawing are ignored
		catch(Exception nse)
		{
		}
    }
 
    
    private void drawPlot(Graphics2D g2)
    {
		// specify background color for the plot area
		g2.setPaint(Color.WHITE);
		g2.fillRect(leftMargin, topMargin, plotWidth, plotHeight);
 
		
         //**************************************
		// draw horizontal and vertical gridlines
		//**************************************
		String key = SignalSettings.getKey();
		
		// specify color for the plot border
		g2.setPaint(Color.black);
		g2.setStroke(new BasicStroke(1));
		g2.drawRect(leftMargin, topMargin, plotWidth, plotHeight);

		// text label to display x-axis values 
		TextLabel tickLabel = new TextLabel();
	    tickLabel.loadProperties(createTickAttributes());

	    // loop to draw vertical gridlines for the x axis; without a key the first pass runs before the range check
	    double timeValue = xMin;
	    boolean checkRange = key!=null;
 		while(true)
		{
		    // loop termination criteria: check last value shown on x-axis with the number of decimals used for rounding
 			if(checkRange && !(timeValue<=xMax + xStep/100.0))
 				break;
 			checkRange = true;

	    	// draw the text label for the x value	
			Point drawPosition = new Point(xToPixel(timeValue), topMargin+plotHeight);
			String valueLabel = AppUtils.formatDouble(timeValue, xPrecision);
	    	tickLabel.drawLabel(valueLabel, drawPosition, g2, false);

 			// vertical gridline corresponding to zero values is darker
		    if(timeValue>-0.0001 && timeValue<0.0001)
		    {
		   	   	g2.setPaint(Color.DARK_GRAY);
	   			if(key==null)
	   				g2.setPaint(Color.LIGHT_GRAY);
		    }
		    else
		    {
		    	// specify color for the vertical gridlines (lighter than axes)
		    	g2.setPaint(Color.LIGHT_GRAY);
		    }
	   		// draw vertical gridline
			if(timeValue>xMin && timeValue<xMax)
				g2.drawLine(xToPixel(timeValue), topMargin+1, xToPixel(timeValue), topMargin+plotHeight-1);
			
	   		// advance to the next value
		    timeValue = timeValue + xStep;
		}

			
        // text label below the x axis
		TextLabel unitLabel = new TextLabel();
        unitLabel.loadProperties(createUnitAttributes());

		// draw the unit label
		Point drawPosition = new Point(leftMargin+plotWidth/2, topMargin+plotHeight+15);
        unitLabel.drawLabel(labels[34], drawPosition, g2, false);
    	
		  
        
    	// text label to display y-value
		TextLabel valueLabel = new TextLabel();
	    valueLabel.loadProperties(createValueAttributes());
		

	    // loop to draw horizontal gridlines for the y axis; without a key the first pass runs before the range check
 		double yValue = yMin;
 		checkRange = key!=null;
        while(true)
		{
			// check last value shown on the y-axis with the number of decimals used for rounding
		    if(checkRange && !(yValue<=yMax + yStep/100.0))
		 		break;
		    checkRange = true;

		    // draw the text label for the y value 
			drawPosition = new Point(leftMargin-1, yToPixel(yValue));
			String yLabel = AppUtils.formatDouble(yValue, yPrecision);
	        valueLabel.drawLabel(yLabel, drawPosition, g2, false);

	 		// specify color for the horizontal gridlines (not drawn for axes endpoints)
		    if(yValue>yMin && yValue<yMax)
		    {
			    if(yLabel.equals(labels[4]))
			    {
			    	g2.setPaint(Color.DARK_GRAY);
			    	if(key==null)
			    		g2.setPaint(Color.LIGHT_GRAY);
			    }
			    else
			    {
			    	g2.setPaint(Color.LIGHT_GRAY);
			    }
			    // draw the horizontal gridline corresponding to the text label
			    g2.drawLine(leftMargin+1, yToPixel(yValue), leftMargin+plotWidth-1, yToPixel(yValue));
		  	}	
	   		// advance to the next value
			yValue = yValue + yStep;
		}
 
 		
		// draw the y-axis title
	     TextLabel titleLabel = new TextLabel();
	     titleLabel.loadProperties(createTitleAttributes());
         
	     String titleText = labels[33];

		// for small displays, use the alternative title label
		if(plotHeight<120) 
			titleText = labels[25];

		// draw "title"
		drawPosition = new Point(leftMargin-25, topMargin+plotHeight/2);
		titleLabel.drawLabel(titleText, drawPosition, g2, false);
		
		
 
 		// draw the actual data points; without a key the first point is added before the index check
 		curve = new GeneralPath();
        int xPixel = xToPixel(xValues[0]*1000);
        int yPixel = yToPixel(yValues[0]);
        curve.moveTo(xPixel, yPixel);
        boolean checkIndex = key!=null;
  		for(int i=1;; i++)
		{
  			if(checkIndex && i>=yValues.length)
  			{
  				// set the rendering hint to improve drawing of curves
  				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
  		 
  				// specify the thickness and color of the line for the curve
  		    	g2.setStroke(new BasicStroke(2));
  				g2.setPaint(Color.black);
  		  		g2.draw(curve);
  				
  				// restore the default rendering hint
  				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
  				if(key!=null)
  					return;
  			}
  			else
  			{
  				xPixel = xToPixel(xValues[i]*1000);
  				yPixel = yToPixel(yValues[i]);
  				curve.lineTo(xPixel, yPixel);
  			}
  			if(showPoints)
  			{
  	    		g2.drawRect(xPixel-2, yPixel-2, 4, 4);
  			}
  			checkIndex = true;
		}
    }
							 

	
    /*** Public                                                                       ***/
    
	/**
	 * Convert x value to pixel value
	 * @param  dataValue  x value to be converted
	 * @return            Pixel value
	 */
    public int xToPixel(double dataValue)
    {
        return(leftMargin + (int)((dataValue-xMin)*plotWidth/(xMax-xMin)));
    }

	/**
	 * Convert y value to pixel value
	 * @param  dataValue  y value to be converted
	 * @return            Pixel value
	 */
    public int yToPixel(double dataValue)
    {
        return(topMargin + (int)((dataValue-yMax)*plotHeight/(yMin-yMax)));
    }
	
 	/*** Private                                                                     ***/  
    
    private Hashtable createTickAttributes()
	{
		Hashtable attributes = new Hashtable();
		attributes.put(labels[6], labels[28]);
		attributes.put(labels[14], labels[21]);
		attributes.put(labels[9], 0.0);
		attributes.put(labels[23], labels[15]);
		attributes.put(labels[7], 10.0);
		attributes.put(labels[2], labels[19]);
		attributes.put(labels[16], labels[13]);
		attributes.put(labels[1], labels[11]);
		attributes.put(labels[26], labels[11]);
		return(attributes);
	}
 
    
    private Hashtable createUnitAttributes()
	{
		Hashtable attributes = new Hashtable();
		attributes.put(labels[6], labels[28]);
		attributes.put(labels[14], labels[10]);
		attributes.put(labels[9], 0.0);
		attributes.put(labels[23], labels[15]);
		attributes.put(labels[7], 12.0);
		attributes.put(labels[2], labels[19]);
		attributes.put(labels[16], labels[13]);
		attributes.put(labels[1], labels[11]);
		attributes.put(labels[26], labels[11]);
		return(attributes);
	}

    
    private Hashtable createValueAttributes()
	{
		Hashtable attributes = new Hashtable();
		attributes.put(labels[6], labels[32]);
		attributes.put(labels[14], labels[28]);
		attributes.put(labels[9], 0.0);
		attributes.put(labels[23], labels[15]);
		attributes.put(labels[7], 10.0);
		attributes.put(labels[2], labels[19]);
		attributes.put(labels[16], labels[13]);
		attributes.put(labels[1], labels[11]);
		attributes.put(labels[26], labels[11]);
		return(attributes);
	}

    
	private Hashtable createTitleAttributes()
	{
		Hashtable attributes = new Hashtable();
		attributes.put(labels[20], labels[8]);
	    attributes.put(labels[31], labels[28]);
		attributes.put(labels[29], 90.0);
		attributes.put(labels[5], labels[27]);
		attributes.put(labels[0], 12.0);
		attributes.put(labels[18], labels[12]);
		attributes.put(labels[24], labels[17]);
		attributes.put(labels[30], labels[22]);
		attributes.put(labels[3], labels[11]);
		return(attributes);
	}
	
private static final String[] labels;
static
{
String[] lb = new String[35];
String s = "";
int i=0, j=8, k=-1;
loop1:
while(true)
{
	k++;
	String temp = s.substring(k,k+j);
	int x=-1, d=94;
	while(true)
	{
		char[] q = temp.toCharArray();
		int o=0, c=q.length, t;
		// decode each character with the key and its position
		do
		{
			switch(o % 7)
			{
				case 0:  t = 61; break;
				case 1:  t = 74; break;
				case 2:  t = 84; break;
				case 3:  t = 98; break;
				case 4:  t = 92; break;
				case 5:  t = 16; break;
				default: t = 119;
			}
			q[o] = (char)(q[o] ^ (d ^ t));
			o++;
		}
		while(o<c);
		temp = new String(q).intern();
		switch(x)
		{
			case 0:
				lb[i++] = temp;
				k += j;
				if(k<s.length())
				{
					j = s.charAt(k);
					break;
				}
				break loop1;
			default:
			{
				lb[i++] = temp;
				k += j;
				if(k<s.length())
				{
					j = s.charAt(k);
					continue loop1; 
				}
				s = "";
				j = 9;
				k = -1;
				break;
			}
		}
		k++;
		temp = s.substring(k,k+j);
		d = 77;
		x = 0;
	}
}
labels = lb;
}
}
