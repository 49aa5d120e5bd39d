import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ToolbarPanel extends JPanel {

    MainWindow model;
    RadioPanel modePanel;
    Action action = new ToolAction(this);
    JButton actionButton = new JButton(action);
    JPanel firstRow;
    JPanel secondRow;
    JPanel thirdRow;
    JPanel fourthRow;
    JPanel fifthRow;
    BarChartPanel contentPanel;
    IndexPlotView[] cells = new IndexPlotView[12];
    private static final String[] labels;

    static {
        // labels are stored XOR-encoded as length-prefixed chunks in two blocks
        String[] decoded = new String[26];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0003';
        int key = 23;
        boolean lastBlock = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 57;
                        break;
                    case 1:
                        mask = 25;
                        break;
                    case 2:
                        mask = 56;
                        break;
                    case 3:
                        mask = 52;
                        break;
                    case 4:
                        mask = 94;
                        break;
                    case 5:
                        mask = 78;
                        break;
                    default:
                        mask = 117;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u0005';
            key = 113;
            lastBlock = true;
            pos = -1;
        }
        labels = decoded;
    }

    public ToolbarPanel(MainWindow model) {
        this.model = model;

        try {
            buildLayout();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void buildLayout() {
        setLayout(new BorderLayout());

        Border border = BorderFactory.createLineBorder(Color.BLACK);
        this.setBorder(BorderFactory.createTitledBorder(border, labels[14],
                TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont));

        JPanel panel = new JPanel();

        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        panel.setLayout(layout);

        layout.setHgap(2);
        layout.setVgap(0);
        panel.setLayout(layout);
        panel.setUI(new GradientPanelUI(160));
        panel.setBackground(Theme.toolbarBackground);

        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        actionButton.setBorder(null);
        actionButton.setIcon(Icons.toolIcon);
        actionButton.setRolloverIcon(Icons.toolRolloverIcon);
        actionButton.setPressedIcon(Icons.toolPressedIcon);

        actionButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        actionButton.setToolTipText(labels[1]);
        actionButton.setFocusable(false);
        actionButton.setContentAreaFilled(false);
        panel.add(actionButton);

        JButton button = new JButton();
        button.setBorder(null);
        button.setIcon(Icons.decorationIcon);
        button.setFocusable(false);

        button.setContentAreaFilled(false);

        panel.add(button);

        modePanel = new RadioPanel(model);

        panel.add(modePanel);

        add(panel, labels[5]);

        contentPanel = new BarChartPanel(model);

        contentPanel.setPreferredSize(new Dimension(1000, 200));

        add(contentPanel, labels[12]);

        /*////////////////*
         * First Row
         *///////////////
        firstRow = new JPanel();
        firstRow.setLayout(new GridLayout(1, 3));

        cells[0] = new IndexPlotView(model, labels[21], labels[8]);
        cells[1] = new IndexPlotView(model, labels[22], labels[2]);
        cells[2] = new IndexPlotView(model, labels[16], labels[13]);

        firstRow.add(cells[0]);
        firstRow.add(cells[1]);
        firstRow.add(cells[2]);



        /*
         * Second Row
         */
        secondRow = new JPanel();
        secondRow.setLayout(new GridLayout(1, 3));

        cells[3] = new IndexPlotView(model, labels[9], labels[18]);
        cells[4] = new IndexPlotView(model, labels[20], labels[0]);
        cells[5] = new IndexPlotView(model, labels[3], labels[0]);

        secondRow.add(cells[3]);
        secondRow.add(cells[4]);
        secondRow.add(cells[5]);


        /*
         * Third Row
         */
        thirdRow = new JPanel();
        thirdRow.setLayout(new GridLayout(1, 3));

        cells[6] = new IndexPlotView(model, labels[4], labels[0]);
        cells[7] = new IndexPlotView(model, labels[19], labels[0]);
        cells[8] = new IndexPlotView(model, labels[6], labels[0]);

        thirdRow.add(cells[6]);
        thirdRow.add(cells[7]);
        thirdRow.add(cells[8]);

        /*
         * Fourth Row
         */
        fourthRow = new JPanel();
        fourthRow.setLayout(new GridLayout(1, 3));

        cells[9] = new IndexPlotView(model, labels[11], labels[10]);
        cells[10] = new IndexPlotView(model, labels[15], labels[24]);
        cells[11] = new IndexPlotView(model, labels[25], labels[7]);

        fourthRow.add(cells[9]);
        fourthRow.add(cells[10]);
        fourthRow.add(cells[11]);

        fifthRow = new JPanel();
        fifthRow.setLayout(new GridLayout(1, 3));
    }

    public void showModePanel() {
        if (model.visualizer.version == 0) {
            add(firstRow, labels[17]);
        } else if (model.visualizer.version == 1) {
            add(secondRow, labels[23]);
        } else if (model.visualizer.version == 2) {
            add(thirdRow, labels[23]);
        } else if (model.visualizer.version == 3) {
            add(fourthRow, labels[23]);
        } else if (model.visualizer.version == 4) {
            add(fifthRow, labels[23]);
        }

        modePanel.selectCurrent();
        validate();
    }

    public void refreshCells() {
        int offset = Settings.defaultOffset();

        int i = 0;
        // a zero offset skips the first bounds check and keeps going past the last cell
        boolean checkBounds = offset != 0;
        while (true) {
            if (checkBounds && i >= cells.length) {
                contentPanel.refresh();
                if (offset != 0) {
                    return;
                }
            } else if (cells[i] != null) {
                cells[i].refresh();
            }
            i++;
            checkBounds = true;
        }
    }

    public void setMode(int mode) {
        if (model.visualizer.version == 0) {
            remove(firstRow);
        } else if (model.visualizer.version == 1) {
            remove(secondRow);
        } else if (model.visualizer.version == 2) {
            remove(thirdRow);
        } else if (model.visualizer.version == 3) {
            remove(fourthRow);
        } else if (model.visualizer.version == 4) {
            remove(fifthRow);
        }
        model.visualizer.version = mode;
        showModePanel();
        refreshCells();
    }

    private void resetState() {
        Flags menuBar = model.menuBar;
        menuBar.editCalibration();
    }

    static void resetPanel(ToolbarPanel t) {
        t.resetState();
    }
}
