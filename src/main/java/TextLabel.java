import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

public class TextLabel {

	public String horizontalAlign, verticalAlign;
	private double angle;
	private String fontFamily;
	public double fontSize;
	public Color color;
	public String fontStyle;
	private String strokeType;
	private Color strokeColor;
	private int strokeDash, strokeWidth;
	private String fillType;
	private Color fillColor;
	private boolean superscript, subscript;

	public GeneralPath outline = new GeneralPath();
	public Rectangle bounds;

	public float maxWidth = 10000, maxHeight = 10000;

	public float shrinkSize;
	public boolean drawn = false;

	private Hashtable fontAttributes;

	public Font font;
	public float width, height;

	//encoded text table, decoded once when the class is loaded
	private static final String[] STRINGS;

	static {
		String[] table = new String[33];
		int count = 0;
		String[] sources = { "", "" };
		char[] firstLengths = { '\u0006', '\u0004' };
		int[] keys = { 52, 119 };
		int[] mask = { 2, 67, 83, 88, 110, 6, 31 };
		for (int part = 0; part < sources.length; part++){
			String source = sources[part];
			int pos = 0;
			int length = firstLengths[part];
			while (true){
				char[] chars = source.substring(pos, pos + length).toCharArray();
				int index = 0;
				do {
					chars[index] = (char)(chars[index] ^ (keys[part] ^ mask[index % 7]));
					index++;
				} while (index < chars.length);
				table[count++] = new String(chars).intern();
				pos += length;
				if (pos >= source.length()) break;
				//each following chunk is prefixed by its length
				length = source.charAt(pos);
				pos++;
			}
		}
		STRINGS = table;
	}

	//this method draws the label, shrinking the font until it fits
	public void draw(String s, Point origPt, Graphics2D g2, boolean editing){

		drawn = false;

		shrinkSize = (float)fontSize;
		height = maxHeight+1;
		width = maxWidth+1;

		//this loop shrinks the font size until the text label fits into
		//the maximum width and height specified for this label
		while (width > maxWidth || height > maxHeight){
			applyFont(g2, s, shrinkSize);
			if (shrinkSize < 8) return;
			shrinkSize -= 1;
		}

		//rotate text
		if (angle != 0){
			AffineTransform trans = AffineTransform.getRotateInstance(
				-Math.toRadians(angle));

			fontAttributes.put(TextAttribute.TRANSFORM, trans);
		}

		//the looked-up value is not used
		UiHelper.getDouble(fontAttributes, STRINGS[11], Double.valueOf(-99.0)).doubleValue();

		//set font
		g2.setFont(new Font(fontAttributes));

		Point startPt = origPt;
		if (horizontalAlign.equals(STRINGS[8])){
			startPt = GeometryUtil.offsetPoint(origPt, angle, -this.width);
		}
		else if (horizontalAlign.equals(STRINGS[20])){
			startPt = GeometryUtil.offsetPoint(origPt, angle, -this.width / 2);
		}

		if (verticalAlign.equals(STRINGS[2])){
			startPt = GeometryUtil.offsetPoint(startPt, angle-90, -this.height / 2);
		}
		else if (verticalAlign.equals(STRINGS[0])){
			startPt = GeometryUtil.offsetPoint(startPt, angle-90, -this.height);
		}

		Point curPt = GeometryUtil.offsetPoint(startPt, angle, width);

		Point upPt = startPt;
		Point upLeft = startPt, upRight = curPt;
		Point downPt = GeometryUtil.offsetPoint(upPt, angle-90, height);
		Point downLeft = downPt, downRight = GeometryUtil.offsetPoint(downPt, angle, width);

		//the "up" corners are the ones with the larger y
		if (upLeft.y <= downLeft.y){
			Point temp = upLeft;
			upLeft = downLeft;
			downLeft = temp;
		}

		if (upRight.y <= downRight.y){
			Point temp = upRight;
			upRight = downRight;
			downRight = temp;
		}

		//bounding box of label
		int border = 2;
		outline.reset();
		outline.moveTo(upLeft.x-border, upLeft.y+border);
		outline.lineTo(upRight.x+border, upRight.y+border);
		outline.lineTo(downRight.x+border, downRight.y);
		outline.lineTo(downLeft.x-border, downLeft.y);
		outline.lineTo(upLeft.x-border, upLeft.y+border);
		outline.closePath();

		if (fillType.equals(STRINGS[18])){
			g2.setPaint(fillColor);
			g2.fill(outline);
		}

		g2.setPaint(color);
		g2.drawString(s, upLeft.x, upLeft.y);

		if (strokeType.equals(STRINGS[5])){
			g2.setPaint(strokeColor);

			//adjust stroke width
			float sWidth = strokeWidth + 1.0F;
			BasicStroke stroke;
			if (strokeDash == 1){
				stroke = new BasicStroke(sWidth, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_BEVEL, sWidth,
					new float[]{10,3}, 0);
			}
			else if (strokeDash == 2){
				stroke = new BasicStroke(sWidth, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_BEVEL, sWidth,
					new float[]{3,3}, 0);
			}
			else if (strokeDash == 3){
				stroke = new BasicStroke(sWidth, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_BEVEL, sWidth,
					new float[]{10,3,3,10}, 0);
			}
			else{
				stroke = new BasicStroke(sWidth);
			}
			g2.setStroke(stroke);

			g2.draw(outline);
		}

		//outline and corner handles while editing
		if (editing){
			g2.setPaint(Color.gray);
			g2.setStroke(new BasicStroke(1));
			g2.draw(outline);

			g2.setColor(Color.black);
			g2.fill(new Rectangle2D.Double(upLeft.x-3, upLeft.y-3, 6, 6));
			g2.fill(new Rectangle2D.Double(upRight.x-3, upRight.y-3, 6, 6));
			g2.fill(new Rectangle2D.Double(downLeft.x-3, downLeft.y-3, 6, 6));
			g2.fill(new Rectangle2D.Double(downRight.x-3, downRight.y-3, 6, 6));
		}

		//restore pen
		g2.setStroke(new BasicStroke());
		g2.setPaint(Color.black);

		bounds = new Rectangle(Math.min(upLeft.x, downLeft.x),
			Math.min(downLeft.y, downRight.y), (int)width, (int)height);

		drawn = true;

	}

	//apply attributes to this text label
	public void applyAttributes(Hashtable attributes){

		horizontalAlign = UiHelper.getString(attributes, STRINGS[32], STRINGS[2]);
		verticalAlign = UiHelper.getString(attributes, STRINGS[7], STRINGS[2]);
		angle = UiHelper.getDouble(attributes, STRINGS[9], Double.valueOf(0.0));
		fontFamily = UiHelper.getString(attributes, STRINGS[28], STRINGS[3]);
		fontSize = UiHelper.getDouble(attributes, STRINGS[25], Double.valueOf(12.0));
		color = UiHelper.getColor(attributes, STRINGS[24], Color.BLACK);

		if (UiHelper.getString(attributes, STRINGS[19], STRINGS[5]).equals(STRINGS[13])){
			color = Color.BLACK;
		}

		fontStyle = UiHelper.getString(attributes, STRINGS[27], STRINGS[12]);
		strokeType = UiHelper.getString(attributes, STRINGS[29], STRINGS[31]);
		strokeDash = UiHelper.getInteger(attributes, STRINGS[23], Integer.valueOf(0));
		strokeColor = UiHelper.getColor(attributes, STRINGS[17], Color.BLACK);
		strokeWidth = UiHelper.getInteger(attributes, STRINGS[6], Integer.valueOf(0));

		fillType = UiHelper.getString(attributes, STRINGS[14], STRINGS[30]);
		fillColor = UiHelper.getColor(attributes, STRINGS[16], Color.WHITE);

		superscript = UiHelper.getBoolean(attributes, STRINGS[10], Boolean.valueOf(false));
		subscript = UiHelper.getBoolean(attributes, STRINGS[22], Boolean.valueOf(false));

	}

	//apply font by attributes
	private void applyFont(Graphics2D g2, String s, float size){

		//new settings for a font
		fontAttributes = new Hashtable();
		fontAttributes.put(TextAttribute.FAMILY, fontFamily);

		if (fontStyle.equals(STRINGS[1]) || fontStyle.equals(STRINGS[21])){
			fontAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		}

		if (fontStyle.equals(STRINGS[26]) || fontStyle.equals(STRINGS[4])){
			fontAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		}

		//set all styles to regular
		if (fontStyle.equals(STRINGS[15])){
			fontAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
			fontAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
		}

		//set font size
		fontAttributes.put(TextAttribute.SIZE, size);

		//apply superscript
		if (superscript){
			fontAttributes.put(TextAttribute.SUPERSCRIPT,
				TextAttribute.SUPERSCRIPT_SUPER);
		}
		else if (subscript){
			fontAttributes.put(TextAttribute.SUPERSCRIPT,
				TextAttribute.SUPERSCRIPT_SUB);
		}

		font = new Font(fontAttributes);
		g2.setFont(font);

		//get the dimensions of the font
		FontRenderContext context = g2.getFontRenderContext();
		LineMetrics metrics = font.getLineMetrics(s, context);

		context = g2.getFontRenderContext();
		metrics = font.getLineMetrics(s, context);
		height = metrics.getAscent() + metrics.getDescent() +
			metrics.getLeading();

		width = (float)font.getStringBounds(s, context).getWidth();

	}

	//the other names the charts use for draw and applyAttributes
	public void drawLabel(String s, Point origPt, Graphics2D g2, boolean editing){ draw(s, origPt, g2, editing); }
	public void loadProperties(Hashtable attributes){ applyAttributes(attributes); }
	public void applyStyle(Hashtable attributes){ applyAttributes(attributes); }
	public void setStyle(Hashtable attributes){ applyAttributes(attributes); }

}
