import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class GraphPanel extends JPanel {

    MainFrame app;
    PageRenderer renderer;
    int topMargin = 10;
    int bottomMargin = 30;
    int sideMargin = 40;
    int padding = 10;
    int gap = 32;
    public Rectangle plotArea = new Rectangle();
    Rectangle yAxisArea = new Rectangle();
    public Rectangle secondaryArea = new Rectangle();
    Rectangle secondaryXAxisArea = new Rectangle();
    Rectangle secondaryYAxisArea = new Rectangle();

    double[] primaryX;
    double[] primaryY;
    double[] secondaryX;
    double[] secondaryY;
    double[] tertiaryX;
    double[] tertiaryY;

    double xMin;
    double xMax;
    double xStep;
    boolean autoScale = true;
    double yMin;
    double yMax;
    int decimals;
    double yStep;

    String xLabel = lookupStrings[15];
    String yLabel = lookupStrings[53];

    double[] primaryMarkX;
    double[] primaryMarkY;
    double[] secondaryMarkX;
    double[] secondaryMarkY;
    double[] tertiaryMarkX;
    double[] tertiaryMarkY;

    double secondaryMin;
    double secondaryMax;
    int secondaryDecimals;
    double tertiaryMin;
    double tertiaryMax;
    int tertiaryDecimals;
    boolean secondaryAuto;
    boolean tertiaryAuto;

    String primaryTitle = "";
    String primarySubtitle = "";
    String secondaryTitle = "";

    TextLabel titleLabel = new TextLabel();
    TextLabel secondaryMinLabel = new TextLabel();
    TextLabel secondaryMaxLabel = new TextLabel();
    TextLabel tertiaryMinLabel = new TextLabel();
    TextLabel tertiaryMaxLabel = new TextLabel();
    TextLabel secondaryTitleLabel = new TextLabel();
    TextLabel xAxisLabel = new TextLabel();
    TextLabel yAxisLabel = new TextLabel();
    TextLabel xTickLabels = new TextLabel();
    TextLabel yTickLabels = new TextLabel();

    String hoverTarget = null;

    public GraphPanel(MainFrame app) {
        this.app = app;
        this.renderer = app.modeZeroController;
        try {
            init();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void init() {
        addMouseListener(new EditorClickMouseAdapter(this));
        addMouseMotionListener(new ViewMotionAdapter(this));
        configureLabels();
    }

    private void updateHover(Point p) {
        hoverTarget = null;
        int[] flags = ControlPanel.getValues();
        this.setToolTipText("");
        this.setCursor(Cursor.getPredefinedCursor(0));
        if (yAxisArea != null && yAxisArea.contains(p)) {
            hoverTarget = lookupStrings[30];
            this.setToolTipText(lookupStrings[82]);
            this.setCursor(Cursor.getPredefinedCursor(12));
            if (flags == null) {
                return;
            }
        }

        if (secondaryXAxisArea != null && secondaryXAxisArea.contains(p)) {
            hoverTarget = lookupStrings[39];
            this.setToolTipText(lookupStrings[74]);
            this.setCursor(Cursor.getPredefinedCursor(12));
            if (flags == null) {
                return;
            }
        }

        if (secondaryYAxisArea != null && secondaryYAxisArea.contains(p)) {
            hoverTarget = lookupStrings[35];
            this.setToolTipText(lookupStrings[25]);
            this.setCursor(Cursor.getPredefinedCursor(12));
        }
    }

    public void refresh() {
        loadSeriesData();
        loadSeries();
        this.repaint();
    }

    public void loadSeries() {
        primaryX = null;
        primaryY = null;
        secondaryX = null;
        secondaryY = null;
        tertiaryX = null;
        tertiaryY = null;

        try {
            primaryX = app.modelCache.angles;
            primaryY = renderer.firstPath.spreads;
        } catch (Exception e) {
            primaryX = null;
            primaryY = null;
        }

        try {
            secondaryX = app.modelCache.angles;
            secondaryY = renderer.secondPath.spreads;
        } catch (Exception e) {
            secondaryX = null;
            secondaryY = null;
        }

        try {
            tertiaryX = app.modelCache.angles;
            tertiaryY = renderer.thirdPath.spreads;
        } catch (Exception e) {
            tertiaryX = null;
            tertiaryY = null;
        }

        updateScale();
    }

    private void updateScale() {
        autoScale = UiHelper.getBoolean(app.exportSettings.firstTable, lookupStrings[4], true);
        int[] flags = ControlPanel.getValues();
        if (autoScale) {
            yMin = Double.MAX_VALUE;
            yMax = -Double.MAX_VALUE;

            try {
                yMax = Units.max(primaryY);
                if (secondaryY != null) {
                    yMax = Math.max(yMax, Units.max(secondaryY));
                }
                if (tertiaryY != null) {
                    yMax = Math.max(yMax, Units.max(tertiaryY));
                }
                yMin = Units.min(primaryY);
                if (secondaryY != null) {
                    yMin = Math.min(yMin, Units.min(secondaryY));
                }
                if (tertiaryY != null) {
                    yMin = Math.min(yMin, Units.min(tertiaryY));
                }
            } catch (Exception e) {
                yMin = 0.0;
                yMax = 1.0;
            }

            double range = Math.abs(yMax - yMin);
            yStep = GeometryUtil.tickInterval(range, 5);
            yMin = Units.floorToMultiple(yMin, yStep);
            yMax = Units.ceilToMultiple(yMax, yStep);
            decimals = Units.decimalPlaces(yStep);
            app.exportSettings.thirdTable.put(lookupStrings[68], yMin);
            app.exportSettings.fourthTable.put(lookupStrings[68], yMax);
            app.exportSettings.fifthTable.put(lookupStrings[68], yStep);
            app.exportSettings.sixthTable.put(lookupStrings[68], decimals);
            if (flags == null) {
                return;
            }
        }

        yMin = UiHelper.getDouble(app.exportSettings.thirdTable, lookupStrings[68], 0.0);
        yMax = UiHelper.getDouble(app.exportSettings.fourthTable, lookupStrings[68], 1.0);
        yStep = UiHelper.getDouble(app.exportSettings.fifthTable, lookupStrings[68], 0.2);
        decimals = UiHelper.getInteger(app.exportSettings.sixthTable, lookupStrings[68], 2);
    }

    public void loadSeriesData() {
        primaryMarkX = null;
        primaryMarkY = null;
        int[] flags = ControlPanel.getValues();
        secondaryMarkX = null;
        secondaryMarkY = null;
        tertiaryMarkX = null;
        tertiaryMarkY = null;
        primaryTitle = "";
        primarySubtitle = "";
        secondaryTitle = "";

        loaded: {
            try {
                if (app.exportSettings.mode.contains(lookupStrings[69])) {
                    primaryTitle = lookupStrings[21];
                    primarySubtitle = lookupStrings[83];
                    secondaryTitle = lookupStrings[59];
                    primaryMarkX = renderer.firstPath.accumulator.tanIntercept;
                    primaryMarkY = renderer.firstPath.accumulator.tanSlope;
                    secondaryMarkX = renderer.secondPath.accumulator.tanIntercept;
                    secondaryMarkY = renderer.secondPath.accumulator.tanSlope;
                    tertiaryMarkX = renderer.thirdPath.accumulator.tanIntercept;
                    tertiaryMarkY = renderer.thirdPath.accumulator.tanSlope;
                    if (flags == null) {
                        break loaded;
                    }
                }

                if (app.exportSettings.mode.contains(lookupStrings[2])) {
                    primaryTitle = lookupStrings[28];
                    primarySubtitle = lookupStrings[84];
                    secondaryTitle = "";
                    primaryMarkX = renderer.firstPath.accumulator.sinIntercept;
                    primaryMarkY = renderer.firstPath.accumulator.sinSlope;
                    secondaryMarkX = renderer.secondPath.accumulator.sinIntercept;
                    secondaryMarkY = renderer.secondPath.accumulator.sinSlope;
                    tertiaryMarkX = renderer.thirdPath.accumulator.sinIntercept;
                    tertiaryMarkY = renderer.thirdPath.accumulator.sinSlope;
                    if (flags == null) {
                        break loaded;
                    }
                }

                if (app.exportSettings.mode.contains(lookupStrings[52])) {
                    primaryTitle = lookupStrings[28];
                    primarySubtitle = lookupStrings[80];
                    secondaryTitle = lookupStrings[65];
                    primaryMarkX = renderer.firstPath.accumulator.mixedIntercept;
                    primaryMarkY = renderer.firstPath.accumulator.mixedSlope;
                    secondaryMarkX = renderer.secondPath.accumulator.mixedIntercept;
                    secondaryMarkY = renderer.secondPath.accumulator.mixedSlope;
                    tertiaryMarkX = renderer.thirdPath.accumulator.mixedIntercept;
                    tertiaryMarkY = renderer.thirdPath.accumulator.mixedSlope;
                    if (flags == null) {
                        break loaded;
                    }
                }

                if (app.exportSettings.mode.contains(lookupStrings[56])) {
                    primaryTitle = lookupStrings[60];
                    secondaryTitle = lookupStrings[17];
                    primaryMarkX = renderer.firstPath.accumulator.sixFoldCombination;
                    primaryMarkY = renderer.firstPath.accumulator.twoFoldCombination;
                    secondaryMarkX = renderer.secondPath.accumulator.sixFoldCombination;
                    secondaryMarkY = renderer.secondPath.accumulator.twoFoldCombination;
                    tertiaryMarkX = renderer.thirdPath.accumulator.sixFoldCombination;
                    tertiaryMarkY = renderer.thirdPath.accumulator.twoFoldCombination;
                    if (flags != null) {
                        return;
                    }
                    break loaded;
                }
                return;
            } catch (Exception e) {
            }
        }

        updateSecondaryScale();
    }

    private void updateSecondaryScale() {
        int[] flags = ControlPanel.getValues();
        secondaryAuto = UiHelper.getBoolean(app.exportSettings.firstTable, lookupStrings[16], true);
        secondary: {
            if (secondaryAuto) {
                computeSecondaryRange();
                double interval = GeometryUtil.tickInterval(Math.abs(secondaryMax - secondaryMin), 5);
                secondaryMin = Units.floorToMultiple(secondaryMin, interval);
                secondaryMax = Units.ceilToMultiple(secondaryMax, interval);
                secondaryDecimals = Units.decimalPlaces(interval);
                app.exportSettings.thirdTable.put(lookupStrings[24], secondaryMin);
                app.exportSettings.fourthTable.put(lookupStrings[24], secondaryMax);
                app.exportSettings.sixthTable.put(lookupStrings[24], secondaryDecimals);
                if (flags == null) {
                    break secondary;
                }
            }
            secondaryMin = UiHelper.getDouble(app.exportSettings.thirdTable, lookupStrings[24], 0.0);
            secondaryMax = UiHelper.getDouble(app.exportSettings.fourthTable, lookupStrings[24], 1.0);
            secondaryDecimals = UiHelper.getInteger(app.exportSettings.sixthTable, lookupStrings[24], 2);
        }

        tertiaryAuto = UiHelper.getBoolean(app.exportSettings.firstTable, lookupStrings[5], true);
        if (tertiaryAuto) {
            computeTertiaryRange();
            double interval = GeometryUtil.tickInterval(Math.abs(tertiaryMax - tertiaryMin), 5);
            tertiaryMin = Units.floorToMultiple(tertiaryMin, interval);
            tertiaryMax = Units.ceilToMultiple(tertiaryMax, interval);
            tertiaryDecimals = Units.decimalPlaces(interval);
            app.exportSettings.thirdTable.put(lookupStrings[54], tertiaryMin);
            app.exportSettings.fourthTable.put(lookupStrings[54], tertiaryMax);
            app.exportSettings.sixthTable.put(lookupStrings[54], tertiaryDecimals);
            if (flags == null) {
                return;
            }
        }
        tertiaryMin = UiHelper.getDouble(app.exportSettings.thirdTable, lookupStrings[54], 0.0);
        tertiaryMax = UiHelper.getDouble(app.exportSettings.fourthTable, lookupStrings[54], 1.0);
        tertiaryDecimals = UiHelper.getInteger(app.exportSettings.sixthTable, lookupStrings[54], 2);
    }

    private void computeSecondaryRange() {
        secondaryMin = Double.MAX_VALUE;
        int[] flags = ControlPanel.getValues();
        secondaryMax = -Double.MAX_VALUE;

        try {
            secondaryMax = Units.max(primaryMarkX);
            if (secondaryMarkX != null) {
                secondaryMax = Math.max(secondaryMax, Units.max(secondaryMarkX));
            }
            if (tertiaryMarkX != null) {
                secondaryMax = Math.max(secondaryMax, Units.max(tertiaryMarkX));
            }

            secondaryMin = Units.min(primaryMarkX);
            if (secondaryMarkX != null) {
                secondaryMin = Math.min(secondaryMin, Units.min(secondaryMarkX));
            }
            if (tertiaryMarkX != null) {
                secondaryMin = Math.min(secondaryMin, Units.min(tertiaryMarkX));
            }

            // make the range symmetric around zero
            if (Math.abs(secondaryMin) > Math.abs(secondaryMax)) {
                secondaryMin = -Math.abs(secondaryMin);
                secondaryMax = -secondaryMin;
                if (flags == null) {
                    return;
                }
            }

            if (Math.abs(secondaryMax) > Math.abs(secondaryMin)) {
                secondaryMin = -Math.abs(secondaryMax);
                secondaryMax = -secondaryMin;
            }
        } catch (Exception e) {
            secondaryMin = 0.0;
            secondaryMax = 0.0;
        }
    }

    private void computeTertiaryRange() {
        tertiaryMin = Double.MAX_VALUE;
        int[] flags = ControlPanel.getValues();
        tertiaryMax = -Double.MAX_VALUE;

        try {
            tertiaryMax = Units.max(primaryMarkY);
            if (secondaryMarkY != null) {
                tertiaryMax = Math.max(tertiaryMax, Units.max(secondaryMarkY));
            }
            if (tertiaryMarkY != null) {
                tertiaryMax = Math.max(tertiaryMax, Units.max(tertiaryMarkY));
            }

            tertiaryMin = Units.min(primaryMarkY);
            if (secondaryMarkY != null) {
                tertiaryMin = Math.min(tertiaryMin, Units.min(secondaryMarkY));
            }
            if (tertiaryMarkY != null) {
                tertiaryMin = Math.min(tertiaryMin, Units.min(tertiaryMarkY));
            }

            // make the range symmetric around zero
            if (Math.abs(tertiaryMin) > Math.abs(tertiaryMax)) {
                tertiaryMin = -Math.abs(tertiaryMin);
                tertiaryMax = -tertiaryMin;
                if (flags == null) {
                    return;
                }
            }

            if (Math.abs(tertiaryMax) > Math.abs(tertiaryMin)) {
                tertiaryMin = -Math.abs(tertiaryMax);
                tertiaryMax = -tertiaryMin;
            }
        } catch (Exception e) {
            tertiaryMin = 0.0;
            tertiaryMax = 0.0;
        }
    }

    @Override
    protected void processComponentEvent(ComponentEvent e) {
        this.repaint();
    }

    protected void paintBase(Graphics g) {
        super.paintComponent(g);
    }

    public void setPlotBounds(Rectangle r) {
        int height = this.getSize().height;

        int h = height - topMargin - bottomMargin;
        plotArea = new Rectangle(r.x, topMargin, r.width, h);
    }

    private void layoutAreas() {
        int[] flags = ControlPanel.getValues();
        app.modeZeroPanel.recalculate();
        int size = this.getSize().height - topMargin - bottomMargin;

        areas: {
            if (app.exportSettings.mode.equals(lookupStrings[89]) || app.exportSettings.mode.equals(lookupStrings[11])) {
                secondaryArea = null;
                secondaryXAxisArea = null;
                secondaryYAxisArea = null;
                if (flags == null) {
                    break areas;
                }
            }
            int left = plotArea.x + plotArea.width + gap;
            secondaryArea = new Rectangle(left, topMargin, size, size);
            secondaryYAxisArea = new Rectangle(secondaryArea.x - 20, secondaryArea.y, 20, secondaryArea.height);
            secondaryXAxisArea = new Rectangle(secondaryArea.x, secondaryArea.y + secondaryArea.height, secondaryArea.width, 20);
        }

        yAxisArea = new Rectangle(plotArea.x - 20, plotArea.y, 20, plotArea.height);
        xMin = app.modeZeroPanel.xMin;
        xMax = app.modeZeroPanel.xMax;
        xStep = app.modeZeroPanel.xStep;
    }

    @Override
    public void paintComponent(Graphics g) {
        this.paintBase(g);
        Graphics2D g2d = (Graphics2D) g;
        this.layoutAreas();
        try {
            if (secondaryArea == null || plotArea.width >= 0.7 * secondaryArea.width) {
                this.paintPlot(g2d);
            }

            if (secondaryArea != null) {
                this.paintSecondaryChart(g2d);
                this.paintMarkers(g2d);
            }
        } catch (Exception e) {
        }
    }

    private void paintPlot(Graphics2D g) {
        g.setPaint(Color.WHITE);
        g.fill(plotArea);
        this.paintXAxis(g);
        this.paintYAxis(g);
        this.paintSeries(g);
        g.setPaint(Color.BLACK);
        g.setStroke(new BasicStroke(1.0F));
        g.draw(plotArea);
    }

    private void paintXAxis(Graphics2D g) {
        Point labelPos = new Point((int) plotArea.getCenterX(), (int) plotArea.getMaxY() + bottomMargin / 2);
        xAxisLabel.maxHeight = bottomMargin / 2;
        int[] flags = ControlPanel.getValues();
        xAxisLabel.maxWidth = plotArea.width;
        xAxisLabel.draw(xLabel, labelPos, g, false);
        int tickSkip = 1;
        int tickCount = (int) ((xMax - xMin) / xStep) + 1;
        int tickSpacing = plotArea.width / tickCount;
        // label only every n-th tick when they would be too dense
        if (tickSpacing < 16) {
            if (plotArea.width / (tickCount / 5) < 16) {
                tickSkip = 99;
                if (flags != null) {
                    tickSkip = 5;
                }
            } else {
                tickSkip = 5;
            }
        }

        double value = xMin + xStep;
        xTickLabels.maxHeight = bottomMargin / 2;
        int index = 0;
        int tickX = 0;
        int bottom = (int) plotArea.getMaxY();
        int arrowY;

        while (true) {
            if (value < xMax - xStep) {
                if (flags != null) {
                    arrowY = index + 1000;
                    break;
                }
                if (index < 1000) {
                    if (Units.isMultiple(index, tickSkip)) {
                        tickX = this.toPixelX(value);
                        String text = UiHelper.formatDouble(value, 0);
                        xTickLabels.draw(text, new Point(tickX, bottom), g, false);
                        g.setPaint(Color.LIGHT_GRAY);
                        g.drawLine(tickX, plotArea.y, tickX, bottom);
                    }
                    value = Units.round(value + xStep, 0);
                    ++index;
                    continue;
                }
            }

            tickX = this.toPixelX(xMax - xStep);
            String text = UiHelper.formatDouble(xMax - xStep, 0);
            xTickLabels.draw(text, new Point(tickX, bottom), g, false);
            g.setPaint(Color.LIGHT_GRAY);
            g.drawLine(tickX, plotArea.y, tickX, bottom);
            // a red arrow shows that the axis ends before the limit
            if (!(xMax < app.angleRange.totalRange())) {
                return;
            }
            g.setPaint(Color.RED);
            arrowY = (int) xTickLabels.bounds.getMaxY() + 4;
            break;
        }

        g.setStroke(new BasicStroke(1.0F));
        g.drawLine(tickX, arrowY, tickX + 18, arrowY);
        GeneralPath arrow = new GeneralPath();
        arrow.moveTo((float) (tickX + 14), (float) (arrowY - 4));
        arrow.lineTo((float) (tickX + 18), (float) arrowY);
        arrow.lineTo((float) (tickX + 14), (float) (arrowY + 4));
        arrow.closePath();
        g.fill(arrow);
    }

    private void paintYAxis(Graphics2D g) {
        Point labelPos = new Point(plotArea.x / 2, (int) plotArea.getCenterY());
        int[] flags = ControlPanel.getValues();
        yAxisLabel.maxHeight = plotArea.x / 2;
        yAxisLabel.draw(yLabel, labelPos, g, false);
        double value = yMin;
        yTickLabels.maxWidth = plotArea.x / 2;
        String text = null;
        int index = 0;
        int left = plotArea.x;
        int tickY = 0;
        int styleFlag;

        while (true) {
            if (value < yMax) {
                styleFlag = index;
                if (flags != null) {
                    break;
                }
                if (index < 1000) {
                    tickY = this.toPixelY(value);
                    text = UiHelper.formatDouble(value, decimals);
                    // the first tick gets another style when the scale is fixed
                    if (index == 0 && !autoScale) {
                        yTickLabels.fontStyle = lookupStrings[67];
                        if (flags != null) {
                            yTickLabels.fontStyle = lookupStrings[62];
                        }
                    } else {
                        yTickLabels.fontStyle = lookupStrings[62];
                    }

                    yTickLabels.draw(text, new Point(left, tickY), g, false);
                    g.setPaint(Color.LIGHT_GRAY);
                    g.drawLine(plotArea.x, tickY, plotArea.x + plotArea.width, tickY);
                    value = Units.round(value + yStep, decimals);
                    ++index;
                    continue;
                }
            }

            tickY = this.toPixelY(yMax);
            text = UiHelper.formatDouble(yMax, decimals);
            styleFlag = autoScale ? 1 : 0;
            break;
        }

        if (styleFlag == 0) {
            yTickLabels.fontStyle = lookupStrings[33];
            if (flags != null) {
                yTickLabels.fontStyle = lookupStrings[38];
            }
        } else {
            yTickLabels.fontStyle = lookupStrings[38];
        }

        yTickLabels.draw(text, new Point(left, tickY), g, false);
        if (hoverTarget != null && hoverTarget.equals(lookupStrings[63])) {
            g.setStroke(new BasicStroke(3.0F));
            int lineX = plotArea.x - 1;
            g.drawLine(lineX, plotArea.y, lineX, plotArea.y + plotArea.height);
            g.setStroke(new BasicStroke(1.0F));
        }
    }

    private void paintSeries(Graphics2D g) {
        int[] flags = ControlPanel.getValues();
        g.setStroke(new BasicStroke(1.0F));
        GeneralPath primaryPath = new GeneralPath();
        GeneralPath secondaryPath = new GeneralPath();
        GeneralPath tertiaryPath = new GeneralPath();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // each series ends at its first minValue entry
        try {
            for (int index = 0; index < primaryX.length; ++index) {
                if (primaryX[index] == AppConfig.minValue && flags == null) {
                    break;
                }

                int pixelX = this.toPixelX(primaryX[index]);
                if (index == 0) {
                    primaryPath.moveTo((float) pixelX, (float) this.toPixelY(primaryY[index]));
                    if (flags == null) {
                        continue;
                    }
                }

                primaryPath.lineTo((float) pixelX, (float) this.toPixelY(primaryY[index]));
            }
            g.setPaint(AppConfig.defaultColor);
            g.draw(primaryPath);
        } catch (Exception e) {
        }

        try {
            for (int index = 0; index < secondaryX.length; ++index) {
                if (secondaryX[index] == AppConfig.minValue && flags == null) {
                    break;
                }

                int pixelX = this.toPixelX(secondaryX[index]);
                if (index == 0) {
                    secondaryPath.moveTo((float) pixelX, (float) this.toPixelY(secondaryY[index]));
                    if (flags == null) {
                        continue;
                    }
                }

                secondaryPath.lineTo((float) pixelX, (float) this.toPixelY(secondaryY[index]));
            }
            g.setPaint(AppConfig.highlightColor);
            g.draw(secondaryPath);
        } catch (Exception e) {
        }

        try {
            for (int index = 0; index < tertiaryX.length; ++index) {
                if (tertiaryX[index] == AppConfig.minValue && flags == null) {
                    break;
                }

                int pixelX = this.toPixelX(tertiaryX[index]);
                if (index == 0) {
                    tertiaryPath.moveTo((float) pixelX, (float) this.toPixelY(tertiaryY[index]));
                    if (flags == null) {
                        continue;
                    }
                }

                tertiaryPath.lineTo((float) pixelX, (float) this.toPixelY(tertiaryY[index]));
            }
            g.setPaint(AppConfig.selectionColor);
            g.draw(tertiaryPath);
        } catch (Exception e) {
        }

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    private void paintSecondaryChart(Graphics2D g) {
        g.setPaint(Color.WHITE);
        int[] flags = ControlPanel.getValues();
        g.fill(secondaryArea);
        g.setPaint(Color.BLACK);
        g.setStroke(new BasicStroke(1.0F));
        g.draw(secondaryArea);
        titleLabel.maxHeight = bottomMargin;
        titleLabel.maxWidth = secondaryArea.width;
        Point titlePos = new Point((int) secondaryArea.getCenterX(), secondaryArea.y + secondaryArea.height);
        titleLabel.draw(primaryTitle, titlePos, g, false);
        if (!primarySubtitle.equals("")) {
            titlePos.setLocation(titlePos.x, titlePos.y + 10);
            titleLabel.draw(primarySubtitle, titlePos, g, false);
        }

        secondaryTitleLabel.maxHeight = plotArea.x;
        secondaryTitleLabel.maxWidth = secondaryArea.width;
        Point sideTitlePos = new Point(secondaryArea.x, (int) secondaryArea.getCenterY());
        secondaryTitleLabel.draw(secondaryTitle, sideTitlePos, g, false);
        g.drawLine(secondaryArea.x, this.toSecondaryY(0.0), secondaryArea.x + secondaryArea.width, this.toSecondaryY(0.0));
        if (hoverTarget != null && hoverTarget.equals(lookupStrings[81])) {
            g.setStroke(new BasicStroke(3.0F));
            int lineY = secondaryArea.y + secondaryArea.height - 1;
            g.drawLine(secondaryArea.x, lineY, secondaryArea.x + secondaryArea.width, lineY);
            g.setStroke(new BasicStroke(1.0F));
        }

        g.drawLine(this.toSecondaryX(0.0), secondaryArea.y, this.toSecondaryX(0.0), secondaryArea.y + secondaryArea.height);
        if (hoverTarget != null && hoverTarget.equals(lookupStrings[70])) {
            g.setStroke(new BasicStroke(3.0F));
            int lineX = secondaryArea.x - 1;
            g.drawLine(lineX, secondaryArea.y, lineX, secondaryArea.y + secondaryArea.height);
            g.setStroke(new BasicStroke(1.0F));
        }

        secondaryMinLabel.maxHeight = bottomMargin;
        secondaryMinLabel.maxWidth = secondaryArea.width / 4;
        Point minPos = new Point(secondaryArea.x, secondaryArea.y + secondaryArea.height + 2);
        String minText = UiHelper.formatDouble(secondaryMin, secondaryDecimals);
        if (!secondaryAuto) {
            secondaryMinLabel.fontStyle = lookupStrings[33];
            if (flags != null) {
                secondaryMinLabel.fontStyle = lookupStrings[38];
            }
        } else {
            secondaryMinLabel.fontStyle = lookupStrings[38];
        }

        secondaryMinLabel.draw(minText, minPos, g, false);
        secondaryMaxLabel.maxHeight = bottomMargin;
        secondaryMaxLabel.maxWidth = secondaryArea.width / 4;
        Point maxPos = new Point((int) secondaryArea.getMaxX(), secondaryArea.y + secondaryArea.height + 2);
        String maxText = UiHelper.formatDouble(secondaryMax, secondaryDecimals);
        if (!secondaryAuto) {
            secondaryMaxLabel.fontStyle = lookupStrings[33];
            if (flags != null) {
                secondaryMaxLabel.fontStyle = lookupStrings[38];
            }
        } else {
            secondaryMaxLabel.fontStyle = lookupStrings[38];
        }

        secondaryMaxLabel.draw(maxText, maxPos, g, false);
        Point lowPos = new Point(secondaryArea.x - 2, secondaryArea.y + secondaryArea.height);
        String lowText = UiHelper.formatDouble(tertiaryMin, tertiaryDecimals);
        if (!tertiaryAuto) {
            tertiaryMinLabel.fontStyle = lookupStrings[33];
            if (flags != null) {
                tertiaryMinLabel.fontStyle = lookupStrings[38];
            }
        } else {
            tertiaryMinLabel.fontStyle = lookupStrings[38];
        }

        tertiaryMinLabel.draw(lowText, lowPos, g, false);
        Point highPos = new Point(secondaryArea.x - 2, secondaryArea.y);
        String highText = UiHelper.formatDouble(tertiaryMax, tertiaryDecimals);
        if (!tertiaryAuto) {
            tertiaryMaxLabel.fontStyle = lookupStrings[33];
            if (flags != null) {
                tertiaryMaxLabel.fontStyle = lookupStrings[38];
            }
        } else {
            tertiaryMaxLabel.fontStyle = lookupStrings[38];
        }

        tertiaryMaxLabel.draw(highText, highPos, g, false);
    }

    private void paintMarkers(Graphics2D g) {
        int markerSize = 4;
        g.setStroke(new BasicStroke(1.0F));
        g.setPaint(AppConfig.defaultColor);
        for (int index = 0; index < primaryMarkX.length; ++index) {
            this.drawMarker(this.toSecondaryX(primaryMarkX[index]), this.toSecondaryY(primaryMarkY[index]), lookupStrings[37], g, markerSize, false);
        }

        // the other two series share the bound of the first one
        try {
            g.setPaint(AppConfig.highlightColor);
            for (int index = 0; index < primaryMarkX.length; ++index) {
                this.drawMarker(this.toSecondaryX(secondaryMarkX[index]), this.toSecondaryY(secondaryMarkY[index]), lookupStrings[12], g, markerSize, false);
            }
        } catch (Exception e) {
        }

        try {
            g.setPaint(AppConfig.selectionColor);
            for (int index = 0; index < primaryMarkX.length; ++index) {
                this.drawMarker(this.toSecondaryX(tertiaryMarkX[index]), this.toSecondaryY(tertiaryMarkY[index]), lookupStrings[42], g, markerSize, false);
            }
        } catch (Exception e) {
        }
    }

    public void drawMarker(int x, int y, String shape, Graphics2D g, int w, boolean fill) {
        if (shape.equals(lookupStrings[29])) {
            Ellipse2D circle = new Ellipse2D.Double((double) (x - w / 2), (double) (y - w / 2), (double) w, (double) w);
            g.draw(circle);
            if (fill) {
                g.fill(circle);
            }

        } else if (shape.equals(lookupStrings[46])) {
            Rectangle square = new Rectangle(x - w / 2, y - w / 2, w, w);
            g.draw(square);
            if (fill) {
                g.fill(square);
            }

        } else {
            if (shape.equals(lookupStrings[77])) {
                GeneralPath triangle = new GeneralPath();
                triangle.moveTo((float) (x - w / 2), (float) (y + w / 2));
                triangle.lineTo((float) x, (float) (y - w / 2));
                triangle.lineTo((float) (x + w / 2), (float) (y + w / 2));
                triangle.closePath();
                g.draw(triangle);
                if (fill) {
                    g.fill(triangle);
                }

                return;
            }

            if (shape.equals(lookupStrings[44])) {
                Point center = new Point(x, y);
                GeneralPath diamond = GeometryUtil.diamondPath(center, w, w);
                g.draw(diamond);
                if (fill) {
                    g.fill(diamond);
                }

                return;
            }
        }

    }

    private int toPixelX(double value) {
        if (value < xMin) {
            return plotArea.x;
        }
        if (value > xMax) {
            return plotArea.x + plotArea.width;
        }
        return plotArea.x + (int) ((value - xMin) * plotArea.width / (xMax - xMin));
    }

    private int toPixelY(double value) {
        if (value < yMin) {
            return plotArea.y + plotArea.height;
        }
        if (value > yMax) {
            return plotArea.y;
        }
        return plotArea.y + (int) ((value - yMax) * plotArea.height / (yMin - yMax));
    }

    private int toSecondaryX(double value) {
        if (value < secondaryMin) {
            return secondaryArea.x;
        }
        if (value > secondaryMax) {
            return secondaryArea.x + secondaryArea.width;
        }
        return secondaryArea.x + (int) ((value - secondaryMin) * secondaryArea.width / (secondaryMax - secondaryMin));
    }

    private int toSecondaryY(double value) {
        if (value < tertiaryMin) {
            return secondaryArea.y + secondaryArea.height;
        }
        if (value > tertiaryMax) {
            return secondaryArea.y;
        }
        return secondaryArea.y + (int) ((value - tertiaryMax) * secondaryArea.height / (tertiaryMin - tertiaryMax));
    }

    private void editSettings(String targetName) {
        int[] flags = ControlPanel.getValues();
        Hashtable values = new Hashtable();
        String key = "";
        String title = "";
        fill: {
            if (targetName.equals(lookupStrings[30])) {
                values.put(lookupStrings[23], yMin);
                values.put(lookupStrings[19], yMax);
                values.put(lookupStrings[51], yStep);
                values.put(lookupStrings[36], decimals);
                values.put(lookupStrings[85], 0);
                values.put(lookupStrings[45], autoScale);
                key = lookupStrings[68];
                title = lookupStrings[76];
                if (flags == null) {
                    break fill;
                }
            }

            if (targetName.equals(lookupStrings[81])) {
                values.put(lookupStrings[64], secondaryMin);
                values.put(lookupStrings[73], secondaryMax);
                double range = Math.abs(secondaryMax - secondaryMin);
                double interval = GeometryUtil.tickInterval(range, 5);
                values.put(lookupStrings[20], interval);
                values.put(lookupStrings[22], secondaryDecimals);
                values.put(lookupStrings[31], 0);
                values.put(lookupStrings[91], secondaryAuto);
                key = lookupStrings[24];
                title = primaryTitle;
                if (flags == null) {
                    break fill;
                }
            }

            if (targetName.equals(lookupStrings[70])) {
                values.put(lookupStrings[64], tertiaryMin);
                values.put(lookupStrings[73], tertiaryMax);
                double range = Math.abs(tertiaryMax - tertiaryMin);
                double interval = GeometryUtil.tickInterval(range, 5);
                values.put(lookupStrings[20], interval);
                values.put(lookupStrings[22], tertiaryDecimals);
                values.put(lookupStrings[31], 0);
                values.put(lookupStrings[91], tertiaryAuto);
                key = lookupStrings[54];
                title = secondaryTitle;
            }
        }

        SettingsDialog4 dialog = new SettingsDialog4(app, title + lookupStrings[57]);
        dialog.populateRows(values, true);
        dialog.setVisible(true);
        if (dialog.accepted) {
            dialog.collectValues(values);
            app.exportSettings.firstTable.put(key, UiHelper.getBoolean(values, lookupStrings[91], true));
            app.exportSettings.secondTable.put(key, UiHelper.getInteger(values, lookupStrings[31], 1));
            app.exportSettings.thirdTable.put(key, UiHelper.getDouble(values, lookupStrings[64], 0.0));
            app.exportSettings.fourthTable.put(key, UiHelper.getDouble(values, lookupStrings[73], 1.0));
            app.exportSettings.fifthTable.put(key, UiHelper.getDouble(values, lookupStrings[20], 0.1));
            app.exportSettings.sixthTable.put(key, UiHelper.getInteger(values, lookupStrings[22], 0));
            rescale: {
                if (targetName.contains(lookupStrings[58])) {
                    this.updateSecondaryScale();
                    if (flags == null) {
                        break rescale;
                    }
                }

                if (targetName.contains(lookupStrings[41])) {
                    this.updateScale();
                }
            }

            this.repaint();
        }

        hoverTarget = null;
        this.repaint();
    }

    private void configureLabels() {
        Hashtable attributes = new Hashtable();
        attributes.put(lookupStrings[26], lookupStrings[13]);
        attributes.put(lookupStrings[6], 10.0);
        attributes.put(lookupStrings[32], lookupStrings[38]);
        attributes.put(lookupStrings[79], lookupStrings[78]);
        attributes.put(lookupStrings[34], lookupStrings[90]);
        attributes.put(lookupStrings[8], lookupStrings[86]);
        attributes.put(lookupStrings[43], 0.0);
        attributes.put(lookupStrings[9], lookupStrings[72]);
        attributes.put(lookupStrings[47], lookupStrings[0]);
        titleLabel.applyAttributes(attributes);
        xAxisLabel.applyAttributes(attributes);
        attributes = new Hashtable();
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[40], 10.0);
        attributes.put(lookupStrings[48], lookupStrings[38]);
        attributes.put(lookupStrings[88], lookupStrings[50]);
        attributes.put(lookupStrings[75], lookupStrings[92]);
        attributes.put(lookupStrings[49], lookupStrings[55]);
        attributes.put(lookupStrings[66], 0.0);
        attributes.put(lookupStrings[1], lookupStrings[0]);
        attributes.put(lookupStrings[87], lookupStrings[0]);
        xTickLabels.applyAttributes(attributes);
        attributes = new Hashtable();
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[40], 10.0);
        attributes.put(lookupStrings[48], lookupStrings[38]);
        attributes.put(lookupStrings[88], lookupStrings[50]);
        attributes.put(lookupStrings[75], lookupStrings[92]);
        attributes.put(lookupStrings[49], lookupStrings[3]);
        attributes.put(lookupStrings[66], 90.0);
        attributes.put(lookupStrings[1], lookupStrings[0]);
        attributes.put(lookupStrings[87], lookupStrings[0]);
        secondaryTitleLabel.applyAttributes(attributes);
        yAxisLabel.applyAttributes(attributes);
        attributes = new Hashtable();
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[40], 10.0);
        attributes.put(lookupStrings[48], lookupStrings[38]);
        attributes.put(lookupStrings[88], lookupStrings[50]);
        attributes.put(lookupStrings[75], lookupStrings[10]);
        attributes.put(lookupStrings[49], lookupStrings[92]);
        attributes.put(lookupStrings[66], 0.0);
        attributes.put(lookupStrings[1], lookupStrings[0]);
        attributes.put(lookupStrings[87], lookupStrings[0]);
        yTickLabels.applyAttributes(attributes);
        attributes = new Hashtable();
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[40], 10.0);
        attributes.put(lookupStrings[48], lookupStrings[38]);
        attributes.put(lookupStrings[88], lookupStrings[50]);
        attributes.put(lookupStrings[75], lookupStrings[14]);
        attributes.put(lookupStrings[49], lookupStrings[55]);
        attributes.put(lookupStrings[66], 0.0);
        attributes.put(lookupStrings[1], lookupStrings[0]);
        attributes.put(lookupStrings[87], lookupStrings[0]);
        secondaryMinLabel.applyAttributes(attributes);
        attributes = new Hashtable();
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[40], 10.0);
        attributes.put(lookupStrings[48], lookupStrings[38]);
        attributes.put(lookupStrings[88], lookupStrings[50]);
        attributes.put(lookupStrings[75], lookupStrings[27]);
        attributes.put(lookupStrings[49], lookupStrings[55]);
        attributes.put(lookupStrings[66], 0.0);
        attributes.put(lookupStrings[1], lookupStrings[0]);
        attributes.put(lookupStrings[87], lookupStrings[0]);
        secondaryMaxLabel.applyAttributes(attributes);
        attributes = new Hashtable();
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[40], 10.0);
        attributes.put(lookupStrings[48], lookupStrings[38]);
        attributes.put(lookupStrings[88], lookupStrings[50]);
        attributes.put(lookupStrings[75], lookupStrings[7]);
        attributes.put(lookupStrings[49], lookupStrings[18]);
        attributes.put(lookupStrings[66], 90.0);
        attributes.put(lookupStrings[1], lookupStrings[0]);
        attributes.put(lookupStrings[87], lookupStrings[0]);
        tertiaryMinLabel.applyAttributes(attributes);
        attributes = new Hashtable();
        attributes.put(lookupStrings[71], lookupStrings[61]);
        attributes.put(lookupStrings[40], 10.0);
        attributes.put(lookupStrings[48], lookupStrings[38]);
        attributes.put(lookupStrings[88], lookupStrings[50]);
        attributes.put(lookupStrings[75], lookupStrings[27]);
        attributes.put(lookupStrings[49], lookupStrings[18]);
        attributes.put(lookupStrings[66], 90.0);
        attributes.put(lookupStrings[1], lookupStrings[0]);
        attributes.put(lookupStrings[87], lookupStrings[0]);
        tertiaryMaxLabel.applyAttributes(attributes);
    }


    private static final String[] lookupStrings;

    static void editSettingsOf(GraphPanel g, String targetName) {
        g.editSettings(targetName);
    }

    static void updateHoverOf(GraphPanel g, Point p) {
        g.updateHover(p);
    }

    /* ---- static initializer ---- */
    static {
        String[] strings = new String[93];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0004';
        int key = 102;
        boolean secondPart = false;
        int pos = -1;

        while (true) {
            pos++;
            char[] cs = data.substring(pos, pos + chunkLength).toCharArray();

            // each chunk is XOR-decoded with the key and a seven-step mask
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:  mask = 14;  break;
                    case 1:  mask = 50;  break;
                    case 2:  mask = 36;  break;
                    case 3:  mask = 100; break;
                    case 4:  mask = 39;  break;
                    case 5:  mask = 109; break;
                    default: mask = 31;  break;
                }

                cs[i] = (char) (cs[i] ^ (key ^ mask));
                i++;
            } while (i < cs.length);

            strings[count++] = new String(cs).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\t';
            pos = -1;
            key = 82;
            secondPart = true;
        }

        lookupStrings = strings;
    }
}
