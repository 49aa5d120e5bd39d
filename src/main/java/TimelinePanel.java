/*
 * Lays out a titled timeline area containing a chart, two stacked playback rows and three
 * ChartPanel3 rows in a vertical grid. applySettings pushes one unit index from
 * app.options.settings to the rows and the chart. updateLayout derives a visible range from
 * app.extraPanel and app.reservoir, converts it from feet to meters when the units setting is
 * nonzero, and gives the rows and the chart one shared axis rectangle. It leaves the results in
 * public fields. scroll shifts app.exportSettings' offset and range by its step size, then
 * repaints the three rows.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class TimelinePanel extends JPanel
{
	MainFrame app;

	public PlaybackControlPanel sliderPanel;

	public PlaybackToolbar legendPanel;

	ChartPanel3 topRow;

	ChartPanel3 middleRow;

	ChartPanel3 bottomRow;

	ChartPanel2 chartPanel;

	public double viewStart;

	public double viewEnd;

	public double viewLimit;

	public double tickSpacing;

	public int visibleCount;

	public double baseScale;

	private static final String[] strings;

	// Decodes the string table used by this class.
	static
	{
		String[] decoded = new String[11];
		int count = 0;
		String source = "";
		int length = source.length();
		int segmentLength = 6;
		int pos = -1;
		int key = 102;
		boolean secondPass = false;
		while (true)
		{
			pos++;
			char[] chars = source.substring(pos, pos + segmentLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
				case 0:
					mask = 52;
					break;
				case 1:
					mask = 71;
					break;
				case 2:
					mask = 19;
					break;
				case 3:
					mask = 8;
					break;
				case 4:
					mask = 66;
					break;
				case 5:
					mask = 72;
					break;
				default:
					mask = 10;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += segmentLength;
			if (pos < length)
			{
				segmentLength = source.charAt(pos);
				continue;
			}
			if (secondPass)
				break;
			source = "";
			length = source.length();
			segmentLength = 5;
			pos = -1;
			key = 63;
			secondPass = true;
		}
		strings = decoded;
	}

	/**
	 * Any initUi failure is wrapped in a RuntimeException, so construction fails outright.
	 */
	public TimelinePanel(MainFrame app)
	{
		super();

		this.app = app;
		try
		{
			initUi();
		}
		catch (Exception e)
		{ throw new RuntimeException(e); }
	} // end constructor

	private void initUi()
	{

		this.setLayout(new BorderLayout());

		Border border = BorderFactory.createLineBorder(Color.BLACK);
		this.setBorder(BorderFactory.createTitledBorder(border, strings[8],
			TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont));

		JPanel tickPanel = new JPanel();
		tickPanel.setLayout(new GridLayout(3, 1));

		topRow = new ChartPanel3(this.app, strings[10]);

		middleRow = new ChartPanel3(this.app, strings[3]);

		bottomRow = new ChartPanel3(this.app, strings[6]);

		tickPanel.add(topRow);
		tickPanel.add(middleRow);
		tickPanel.add(bottomRow);

		sliderPanel = new PlaybackControlPanel(this.app);
		legendPanel = new PlaybackToolbar(this.app);

		JPanel sliderPanels = new JPanel();
		sliderPanels.setLayout(new GridLayout(2, 1));
		// The two playback rows split a preferred height of 54 pixels, and the chart asks for 140.
		sliderPanels.setPreferredSize(new Dimension(1000, 54));

		sliderPanels.add(sliderPanel);
		sliderPanels.add(legendPanel);

		chartPanel = new ChartPanel2(this.app);
		chartPanel.setPreferredSize(new Dimension(1000, 140));

		this.add(chartPanel, strings[4]);
		this.add(sliderPanels, strings[9]);
		this.add(tickPanel, strings[5]);

	}

	public void applySettings()
	{
		// Falls back to 0 when the setting is absent, and sends the same index to all three rows
		// and the chart.
		int unitIndex = UiHelper.getInteger(app.options.settings, strings[2],
			Integer.valueOf(0));

		topRow.setMode(unitIndex);
		middleRow.setMode(unitIndex);
		bottomRow.setMode(unitIndex);
		chartPanel.setAxisMode(unitIndex);

		legendPanel.refreshStatus();

	}

	/**
	 * Worked example: width 1000 minus margins 40 and 5 gives 955. A screen resolution of 96 with
	 * decimals 4 gives 24 pixels per tick, and colorIndex 10 caps the width at 12 * 24 = 288. That
	 * gives pixelsPerSecond 288 / 24 - 2 = 10. With start 0 and spacing 1, endTime is 11, viewEnd
	 * stays 9, and padding yields -1 and 10.
	 */
	public void updateLayout()
	{
		boolean playValid = PlaybackControlPanel.isNotDisabled();
		int margin = 40;
		int rightMargin = 5;

		Dimension areaSize = this.getSize();

		baseScale = app.reservoir.value;

		this.viewStart = app.extraPanel.gridSpacing;
		// Negative starts are clamped before conversion, but the padding below can still make
		// viewStart negative.
		if (this.viewStart < 0)
			viewStart = 0;
		this.tickSpacing = app.extraPanel.tickSpacing;

		int units = UiHelper.getInteger(app.options.settings, strings[0],
			Integer.valueOf(0));

		if (units != 0)
		{
			this.viewStart = Units.feetToMeters(this.viewStart);
			this.tickSpacing = Units.feetToMeters(this.tickSpacing);
			this.baseScale = Units.feetToMeters(this.baseScale);
		}

		// Computed after any unit conversion, so viewLimit and viewEnd share the converted unit.
		this.viewLimit = this.viewStart + app.extraPanel.colorIndex
			* this.tickSpacing;
		this.viewEnd = this.viewStart + (app.extraPanel.colorIndex - 1)
			* this.tickSpacing;

		int adjustedWidth = areaSize.width - margin - rightMargin;

		// Integer division: a zero app.extraPanel.decimals throws ArithmeticException here.
		int pixelsPerTick = Toolkit.getDefaultToolkit().getScreenResolution()
			/ app.extraPanel.decimals;

		if (adjustedWidth > (app.extraPanel.colorIndex + 2) * pixelsPerTick)
			adjustedWidth = (app.extraPanel.colorIndex + 2) * pixelsPerTick;

		Rectangle xAxisRect = new Rectangle(margin, 0, adjustedWidth, 0);

		int pixelsPerSecond = xAxisRect.width / pixelsPerTick - 2;
		double endTime = viewStart + pixelsPerSecond * tickSpacing
			+ tickSpacing;

		if (endTime < viewEnd)
			viewEnd = endTime;

		// Widens the range by one tick on each side.
		viewStart -= this.tickSpacing;
		viewEnd += this.tickSpacing;

		visibleCount = app.options.getDecimals(strings[0]);

		topRow.layoutAreas(xAxisRect);

		middleRow.layoutAreas(xAxisRect);

		bottomRow.layoutAreas(xAxisRect);

		chartPanel.setPlotBounds(xAxisRect);

		if (!playValid)
		{
			// When playback is not valid, UiHelper receives an array holding a single null
			// element.
			UiHelper.setInstances(new UiHelper[1]);
		} // end if not valid.

	}

	/**
	 * The strings[7] action moves both ends forward by stepSize. The strings[1] action moves them
	 * back, but if the offset would reach 0 or below, it pins the offset at 0 and keeps the old
	 * length. For example, offset 2, end 12 and step 3 give offset 0 and end 10, or end 7 in
	 * fixed-length mode. Any other action writes back the values unchanged.
	 */
	public void scroll(String action)
	{
		double offset = this.app.exportSettings.offset;
		double end = this.app.exportSettings.range;

		boolean isFixedLength = PlaybackControlPanel.isDisabled();

		double interval = this.app.exportSettings.stepSize;
		double length = end - offset;

		if (action.equals(strings[7]))
		{
			offset += interval;
			end += interval;
		}
		else if (action.equals(strings[1]))
		{
			offset -= interval;

			if (offset <= 0)
			{
				offset = 0;
				end = length;
				if (isFixedLength)
				{
					end -= interval;
				}
			}
			else
			{
				end -= interval;
			}
		}
		this.app.exportSettings.offset = offset;
		this.app.exportSettings.range = end;

		// Only the three rows are repainted here, not the chart.
		this.topRow.repaint();
		this.middleRow.repaint();
		this.bottomRow.repaint();

	}

}
