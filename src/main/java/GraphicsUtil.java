import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Point;
import java.awt.geom.GeneralPath;

/**
 * Static methods for working with graphics objects.
**/
public class GraphicsUtil {

/**
 * Offsets a point given an angle (in degrees) and a distance.
**/
	public static Point offsetPoint(Point orig, double angle, double distance) {
		double x = orig.getX();
		double y = orig.getY();
		x += distance * Math.cos(Math.toRadians(angle));
		y -= distance * Math.sin(Math.toRadians(angle));
		Point i = new Point((int)x, (int)y);
		return i;
	}
	
/**
 * Returns the path for a diamond shape centered on the given point.
**/	
	public static GeneralPath diamondPath(Point center, int height, int width) {
		GeneralPath path = new GeneralPath();
	
		path.moveTo(center.x - width / 2, center.y);
		path.lineTo(center.x, center.y - height / 2);
		path.lineTo(center.x + width / 2, center.y);
		path.lineTo(center.x, center.y + height / 2);	
		path.lineTo(center.x - width / 2, center.y);
	
		path.closePath();
		return path;	
	}	
	
	/**
	 * Returns a SRC_OVER alpha composite with the value clamped to the range 0 to 1.
	**/
	public static AlphaComposite alphaComposite(float value) {
		if (value < 0) {
			value = 0;
		}
			
		if (value > 1) {
			value = 1;
		}
			
		return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, value);
	}
	
	/**
	 * Returns the smallest step size from a fixed list, scaled by the order of magnitude of max,
	 * that divides max into at most the given number of steps, or 0 if none does.
	**/
	public static double niceScale(double max, int steps) {    	    	
    	double scale = NumericUtils.orderOfMagnitude(max);    	
		double additions[] = new double[] 
                                     {0.001, 0.002, 0.005, 0.01, 0.02, 0.05, 
				0.1, 0.2, 0.5, 1.0, 2.0, 5.0, 10.0, 20.0, 50.0, 100.0, 500.0, 1000.0};
		
    	for (int i = 0; i < additions.length; i++) {    		    	
    		double n = additions[i] * scale;
			
    		if ((int)(max / n) <= steps) {
    			return n;
    		}    		
    	}    	
		
		return 0;
	}

/**
 * Returns the stroke for the given dash style.
*/	
	public static BasicStroke dashedStroke(int dashStyle, int width)
	{
		BasicStroke ds = null;
		
		if (dashStyle == 1)
		{
			ds = new BasicStroke (
			width, 
			BasicStroke.CAP_BUTT, 
			BasicStroke.JOIN_BEVEL, 
			width, 
			new float[] {10f, 3f},
			0f);
		}		
		else if (dashStyle == 2)
		{
			ds = new BasicStroke (
			width, 
			BasicStroke.CAP_BUTT, 
			BasicStroke.JOIN_BEVEL, 
			width, 
			new float[] {3f, 3f},
			0f);
		}
		else if (dashStyle == 3)
		{		
			ds = new BasicStroke (
			width, 
			BasicStroke.CAP_BUTT, 
			BasicStroke.JOIN_BEVEL, 
			width, 
			new float[] {10f, 3f, 3f, 10f},
			0f);
		}
		else
			return new BasicStroke(width);
		
		return ds;
	}
}
