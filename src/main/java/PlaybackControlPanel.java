import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class PlaybackControlPanel extends JPanel {
    MainFrame player;
    FlowLayout layout1 = new FlowLayout(FlowLayout.LEFT);
    TitledBorder titledBorder1;
    Action stopAction = new StopAction(this);
    JButton stopButton = new JButton(stopAction);
    Action rewindAction = new RewindAction(this);
    JButton rewindButton = new JButton(rewindAction);
    Action forwardAction = new ForwardAction(this);
    JButton forwardButton = new JButton(forwardAction);
    Action nextAction = new NextAction(this);
    JButton nextButton = new JButton(nextAction);
    Action prevAction = new PrevAction(this);
    JButton prevButton = new JButton(prevAction);
    JLabel infoLabel = new JLabel();
    JLabel countLabel = new JLabel();
    JLabel rateLabel = new JLabel();
    Action seekBackAction = new SeekBackAction(this);
    Timer seekBackTimer;
    JButton seekBackButton = new JButton(seekBackAction);
    Action seekForwardAction = new SeekForwardAction(this);
    Timer seekForwardTimer;
    JButton seekForwardButton = new JButton(seekForwardAction);

    public PlaybackControlPanel(MainFrame player) {
        this.player = player;

        try {
            initUi();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initUi() throws Exception {
        this.titledBorder1 = new TitledBorder("");
        this.setLayout(layout1);
        this.setUI(new GradientPanelUI(160));
        this.setBackground(Theme.backgroundColor);

        layout1.setHgap(2);
        layout1.setVgap(1);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        stopButton.setBorder(null);
        stopButton.setIcon(Icons.stopIcon);
        stopButton.setRolloverIcon(Icons.stopRolloverIcon);
        stopButton.setPressedIcon(Icons.stopPressedIcon);
        stopButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        stopButton.setToolTipText(strings[14]);
        stopButton.setFocusable(false);
        stopButton.setContentAreaFilled(false);
        rewindButton.setBorder(null);
        rewindButton.setIcon(Icons.rewindIcon);
        rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
        rewindButton.setPressedIcon(Icons.rewindPressedIcon);
        rewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rewindButton.setToolTipText(strings[10]);
        rewindButton.setFocusable(false);
        rewindButton.setContentAreaFilled(false);
        infoLabel.setBorder(null);
        infoLabel.setText(strings[7]);
        forwardButton.setBorder(null);
        forwardButton.setIcon(Icons.forwardIcon);
        forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
        forwardButton.setPressedIcon(Icons.forwardPressedIcon);
        forwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        forwardButton.setToolTipText(strings[12]);
        forwardButton.setFocusable(false);
        forwardButton.setContentAreaFilled(false);
        nextButton.setBorder(null);
        nextButton.setIcon(Icons.nextIcon);
        nextButton.setRolloverIcon(Icons.nextRolloverIcon);
        nextButton.setPressedIcon(Icons.nextPressedIcon);
        nextButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        nextButton.setToolTipText(strings[2]);
        nextButton.setFocusable(false);
        nextButton.setContentAreaFilled(false);
        prevButton.setBorder(null);
        prevButton.setIcon(Icons.prevIcon);
        prevButton.setRolloverIcon(Icons.prevRolloverIcon);
        prevButton.setPressedIcon(Icons.prevPressedIcon);
        prevButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        prevButton.setToolTipText(strings[11]);
        prevButton.setFocusable(false);
        prevButton.setContentAreaFilled(false);
        countLabel.setBorder(null);
        countLabel.setText(strings[5]);
        seekBackButton.setBorder(null);
        seekBackButton.setIcon(Icons.seekBackIcon);
        seekBackButton.setRolloverIcon(Icons.seekBackRolloverIcon);
        seekBackButton.setPressedIcon(Icons.seekBackPressedIcon);
        seekBackButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        seekBackButton.setToolTipText(strings[16]);
        seekBackButton.setFocusable(false);
        seekBackButton.setContentAreaFilled(false);
        seekBackTimer = new Timer(100, seekBackAction);
        seekBackTimer.setInitialDelay(200);
        seekBackButton.addMouseListener(new RewindHoldMouseAdapter(this));
        seekForwardButton.setBorder(null);
        seekForwardButton.setIcon(Icons.seekForwardIcon);
        seekForwardButton.setRolloverIcon(Icons.seekForwardRolloverIcon);
        seekForwardButton.setPressedIcon(Icons.seekForwardPressedIcon);
        seekForwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        seekForwardButton.setToolTipText(strings[1]);
        seekForwardButton.setFocusable(false);
        seekForwardButton.setContentAreaFilled(false);
        seekForwardTimer = new Timer(100, seekForwardAction);
        seekForwardTimer.setInitialDelay(100);
        seekForwardButton.addMouseListener(new ForwardHoldMouseAdapter(this));
        rateLabel.setBorder(null);
        rateLabel.setText(strings[15]);
        this.add(stopButton, null);
        this.add(forwardButton, null);
        this.add(nextButton, null);
        this.add(prevButton, null);
        this.add(countLabel, null);
        this.add(seekBackButton, null);
        this.add(seekForwardButton, null);
        this.add(rateLabel, null);
        this.add(rewindButton, null);
        this.add(infoLabel, null);
    }

    public void refreshLabels() {
        countLabel.setText(player.extraPanel.colorIndex + strings[17]);
        rateLabel.setText(strings[6] + UiHelper.formatDouble(player.extraPanel.lineWidth, 1));

        String trackDetails = "";


        boolean notDisabled = isNotDisabled();

        if (player.extraPanel.name.contains(strings[8])) {
            trackDetails = strings[9] +
                    UiHelper.formatDouble(player.extraPanel.mode, 0) +
                    strings[4] +
                    UiHelper.formatDouble(player.extraPanel.fontSize, 0) +
                    strings[0];

            if (notDisabled) {
                infoLabel.setText(trackDetails);
                return;
            }
        }

        trackDetails = strings[19] +
                player.extraPanel.name +
                strings[13];

        infoLabel.setText(trackDetails);
    }

    private void refreshAndSave() {
        refreshLabels();
        player.refreshAll();
    }

    private void stopPlayback() {
        player.menuBar.showGridSettings();
    }

    private void skipNextTrack() {
        player.menuBar.showInterpolation();
    }

    private void adjustCount(String direction) {
        int multiplier = 1;

        if (direction.equals(strings[18])) {
            multiplier = -1;
        }

        player.extraPanel.colorIndex = player.extraPanel.colorIndex + multiplier;

        if (player.extraPanel.colorIndex < 1) {
            player.extraPanel.colorIndex = 1;
        }

        refreshAndSave();
    }

    private void adjustRate(String direction) {
        double adjustment = 1.0f;

        if (direction.equals(strings[3])) {
            adjustment = -1.0f;
        }

        player.extraPanel.lineWidth = player.extraPanel.lineWidth + adjustment;

        if (player.extraPanel.lineWidth < 1.0) {
            player.extraPanel.lineWidth = 1.0;
        }

        refreshAndSave();
    }

    private void rewindPlayback() {
        player.menuBar.showSampling();
    }
    
    static void invokeStopPlayback(PlaybackControlPanel panel) { panel.stopPlayback(); }
    static void invokeRewindPlayback(PlaybackControlPanel panel) { panel.rewindPlayback(); }
    static void invokeSkipNextTrack(PlaybackControlPanel panel) { panel.skipNextTrack(); }
    static void invokeAdjustCount(PlaybackControlPanel panel, boolean down) { panel.adjustCount(down ? strings[18] : ""); }
    static void invokeAdjustRate(PlaybackControlPanel panel, boolean down) { panel.adjustRate(down ? strings[3] : ""); }

    private static boolean disabled;
    public static void setDisabled(boolean disabled) {
        PlaybackControlPanel.disabled = disabled;
    }
    public static boolean isDisabled() {
        return disabled;
    }
    public static boolean isNotDisabled() {
        return !isDisabled();
    }

    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[20];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char partLength = '\u0004';
        int position = -1;
        setDisabled(false);
        nextPart:
        while (true) {
            int key = 81;
            position++;
            String part = encoded.substring(position, position + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 22;
                            break;
                        case 1:
                            mask = 41;
                            break;
                        case 2:
                            mask = 21;
                            break;
                        case 3:
                            mask = 4;
                            break;
                        case 4:
                            mask = 39;
                            break;
                        case 5:
                            mask = 83;
                            break;
                        default:
                            mask = 3;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += partLength) < encodedLength) {
                            partLength = encoded.charAt(position);
                            break;
                        }
                        strings = decoded;
                        break nextPart;
                    default:
                        decoded[count++] = value;
                        if ((position += partLength) < encodedLength) {
                            partLength = encoded.charAt(position);
                            continue nextPart;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        partLength = '\u0004';
                        position = -1;
                        break;
                }
                key = 32;
                position++;
                part = encoded.substring(position, position + partLength);
                stage = 0;
            }
        }
    }
}
