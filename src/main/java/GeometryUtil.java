import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Point;
import java.awt.geom.GeneralPath;

/**
 * A handy class for geometrical and drawing calculations.
 */
public class GeometryUtil{

	//use double precision for point calculation
	/**
	 * Return a point that is offset by distance units from
	 * pt in direction of angle (in degrees).
	 */
	public static Point offsetPoint(Point pt, double angle, double distance){
		double x = pt.getX();
		double y = pt.getY();
		double xMove = distance * Math.cos(Math.toRadians(angle));
		double yMove = distance * Math.sin(Math.toRadians(angle));
		
		return new Point((int)(x+xMove), (int)(y-yMove));
	}

	public static GeneralPath diamondPath(Point pt, int height, int width){
		GeneralPath diamond = new GeneralPath();
		diamond.moveTo(pt.x - width/2, pt.y);
		diamond.lineTo(pt.x, pt.y - height/2);
		diamond.lineTo(pt.x + width/2, pt.y);
		diamond.lineTo(pt.x, pt.y + height/2);
		diamond.lineTo(pt.x - width/2, pt.y);
		diamond.closePath();
		return diamond;
	}

	public static AlphaComposite alphaComposite(float a){
		if (a < 0){
			a = 0;
		}
		else if (a > 1){
			a = 1;
		}

		return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, a);
	}

	//return the length of the axis tick steps
	public static double tickInterval(double width, int maxTicks){

		//find order of magnitude
		double factor = Units.orderOfMagnitude(width);
		double step;

		//try increasing steps until the tick count fits
		double[] widthFactor = { 0.001, 0.002, 0.005, 0.01, 0.02, 0.05, 0.1, 0.2, 0.5,
			1, 2, 5, 10, 20, 50, 100, 500, 1000 };
		for (int i = 0; i < widthFactor.length; i++){

			step = widthFactor[i] * factor;
			if ((int)(width / step) <= maxTicks) return step;

		}

		return 0;

	}

	//this method returns a BasicStroke object depending on the dash id
	public static BasicStroke dashedStroke(int id, int width){

		if (id == 1){
			return new BasicStroke(width, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL, width, new float[]{10,3}, 0);
		}
		else if (id == 2){
			return new BasicStroke(width, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL, width, new float[]{3,3}, 0);
		}
		else if (id == 3){
			return new BasicStroke(width, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL, width, new float[]{10,3,3,10}, 0);
		}

		return new BasicStroke(width);

	}

}
