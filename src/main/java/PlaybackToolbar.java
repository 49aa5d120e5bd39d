/*
 * Builds a toolbar that lays out a caption, four icon buttons and a status label from left to
 * right, and rotates the owner's waveform shift. Three of the buttons are bound to Action objects
 * that receive this toolbar, while handleCommand changes owner.waveform.shift in 10-degree steps,
 * keeping it within 0 to 360. After each change, the owner's mode panel is refreshed and the
 * configuration is marked unsaved. refreshStatus and updateMenuBar only forward to the owner, so
 * the owner must be set before they are used.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class PlaybackToolbar extends JPanel {

  MainFrame owner;

  int mode = 1;

  // UI fields
  JButton stopButton = new JButton();
  JButton spareButton1 = new JButton();
  JButton spareButton2 = new JButton();
  /**
   * Each action is built with this toolbar, so it is created during field initialisation, before
   * the constructor body sets owner.
   */
  Action leftAction = new LeftAction(this);
  JButton leftButton = new JButton(leftAction);
  Action rightAction = new KeyedCommandAction(this);
  JButton rightButton = new JButton(rightAction);
  Action centerAction = new AlternateKeyedCommandAction(this);
  JButton centerButton = new JButton(centerAction);
  JLabel statusLabel;

  // strings
  private static final String[] strings;
  static {
    // decode the encrypted string table: each chunk is preceded by its length
    String[] decoded = new String[5];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    int chunkLength = 20;
    int key = 93;
    int pos = -1;
    boolean secondBlob = false;
    // Each pass decodes one chunk, reads the next chunk length from the character after it,
    // switches once to a second blob with a new key, and stops after that blob.
    while (true) {
      pos++;
      decoded[count++] = decode(blob.substring(pos, pos + chunkLength), key);
      pos += chunkLength;
      if (pos < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      if (secondBlob) break;
      secondBlob = true;
      blob = "";
      blobLength = blob.length();
      chunkLength = 20;
      key = 105;
      pos = -1;
    }
    strings = decoded;
  }

  /**
   * Same scheme as in ChartPanel, but with its own seven masks: each character is XORed with the
   * key combined with the mask for its index modulo 7.
   */
  private static String decode(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 39;
          break;
        case 1:
          mask = 120;
          break;
        case 2:
          mask = 30;
          break;
        case 3:
          mask = 88;
          break;
        case 4:
          mask = 24;
          break;
        case 5:
          mask = 47;
          break;
        default:
          mask = 104;
          break;
      }
      chars[index] = (char) (chars[index] ^ (key ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  public PlaybackToolbar(MainFrame owner) {
    this.owner = owner;
    // Any layout failure is only printed, which leaves a partly built toolbar in place.
    try {
      buildLayout();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void buildLayout() throws Exception {
    FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
    this.setLayout(layout);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.toolbarBackground);
    layout.setHgap(2);
    layout.setVgap(1);
    // This changes the shared ToolTipManager, so every tooltip in the application uses heavyweight
    // popups from now on.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    JLabel label = new JLabel(strings[3]);
    leftButton.setBorder(null);
    leftButton.setIcon(Icons.leftIcon);
    leftButton.setRolloverIcon(Icons.leftRolloverIcon);
    leftButton.setPressedIcon(Icons.leftPressedIcon);
    leftButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    leftButton.setToolTipText(strings[2]);
    leftButton.setFocusable(false);
    leftButton.setContentAreaFilled(false);

    stopButton.setBorder(null);
    stopButton.setIcon(Icons.stopIcon);
    stopButton.setFocusable(false);
    stopButton.setContentAreaFilled(false);

    rightButton.setBorder(null);
    rightButton.setIcon(Icons.rightIcon);
    rightButton.setRolloverIcon(Icons.rightRolloverIcon);
    rightButton.setPressedIcon(Icons.rightPressedIcon);
    rightButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rightButton.setToolTipText(strings[4]);
    rightButton.setFocusable(false);
    rightButton.setContentAreaFilled(false);

    centerButton.setBorder(null);
    centerButton.setIcon(Icons.centerIcon);
    centerButton.setRolloverIcon(Icons.centerRolloverIcon);
    centerButton.setPressedIcon(Icons.centerPressedIcon);
    centerButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    centerButton.setToolTipText(strings[0]);
    centerButton.setFocusable(false);
    centerButton.setContentAreaFilled(false);

    // Starts empty until refreshStatus fills it from the owner's waveform.
    statusLabel = new JLabel("");
    this.add(label, null);
    this.add(leftButton, null);
    this.add(stopButton, null);
    this.add(rightButton, null);
    this.add(centerButton, null);
    this.add(statusLabel);
  }

  public void refreshStatus() {
    // Needs owner.waveform to be non-null, unlike handleCommand, which checks for it.
    statusLabel.setText(owner.waveform.describe());
  }

  public void updateMenuBar() {
    owner.menuBar.showMetadata();
  }

  public void handleCommand(String command) {
    int[] guard = WaveformSettings.getGuard();
    // The guard is fetched before this check, but nothing changes when there is no waveform.
    if (owner.waveform == null) return;
    double step = 10;
    double deg = owner.waveform.shift;
    // One table entry means step forward, and any other command steps back. When getGuard returns
    // null, the forward step is undone at once.
    if (command.equals(strings[1])) {
      deg += step;
      if (guard == null)
        deg -= step;
    } else
      deg -= step;
    // wrap around the full circle
    if (deg >= 360) {
      // Going forward from 350 gives 360, which wraps to 0. With a guard, the result is saved and
      // the method returns early, with the same side effects as the end of the method.
      deg = 0;
      if (guard != null) {
        owner.waveform.shift = deg;
        owner.showModePanel();
        AppConfig.unsavedChanges = true;
        return;
      }
    }
    if (deg < 0)
      deg = 360 - step;
    owner.waveform.shift = deg;
    owner.showModePanel();
    AppConfig.unsavedChanges = true;
  }
}
