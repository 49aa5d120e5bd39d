/*
 * Shows an undecorated window centred on screen, holding a class-path image with a version label
 * over it, plus a status label and progress bar that start hidden. The constructor builds the
 * layout and shows the window at once; the image size fixes the window size, and the texts come
 * from a table filled when the class loads.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class SplashWindow extends JWindow {
    int version;
    String imageName = strings[2];
    int progress = 0;
    int maxProgress = 210000;
    JLabel statusLabel = new JLabel(strings[1]);
    JProgressBar progressBar = new JProgressBar(0, 100);

    public SplashWindow(java.awt.Frame frame, int version) {
        super(frame);
        this.version = version;
        buildLayout();
    }

    private void buildLayout() {
        ClassLoader loader = this.getClass().getClassLoader();
        // With no layout manager each child is placed only by its setBounds call, so a child added
        // without bounds stays zero-sized.
        this.getContentPane().setLayout(null);
        // The resource is looked up from the class-path root under a prefix from the strings
        // table; the image's own size then sets the window's size.
        URL imageUrl = loader.getResource(strings[3] + imageName);
        ImageIcon imageIcon = new ImageIcon(imageUrl);
        int height = imageIcon.getIconHeight();
        int width = imageIcon.getIconWidth();
        this.setSize(new Dimension(width, height));
        JLabel label = new JLabel(imageIcon);
        label.setBounds(new Rectangle(0, 0, width, height));
        JLabel versionLabel = new JLabel(strings[0] + AppConfig.subtitle);
        versionLabel.setFont(new Font(null, Font.PLAIN, 14));
        versionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // For a 400 by 300 image the overlays sit at x 215, ending 5 pixels from the right edge,
        // with the status label at y 220, the bar at 240 and this label at 260.
        versionLabel.setBounds(new Rectangle((width - 185), (height - 40), 180, 20));
        statusLabel.setBounds((width - 185), (height - 80), 180, 20);
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        statusLabel.setVisible(false);
        progressBar.setValue(0);
        progressBar.setBounds((width - 185), (height - 60), 180, 20);
        progressBar.setStringPainted(true);
        progressBar.setVisible(false);
        // Swing paints earlier-added children on top, so the overlays go in before the full-size
        // image label to stay visible above it.
        this.getContentPane().add(statusLabel, null);
        this.getContentPane().add(progressBar, null);
        this.getContentPane().add(versionLabel, null);
        this.getContentPane().add(label, null);
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension screenSize = kit.getScreenSize();
        Dimension labelSize = label.getPreferredSize();
        // The label's preferred size is the icon size, so on a 1920 by 1080 screen a 400 by 300
        // image puts the window at 760, 390.
        this.setLocation(screenSize.width / 2 - labelSize.width / 2, screenSize.height / 2 - labelSize.height / 2);
        this.addMouseListener(new SplashMouseListener(this));
        this.setVisible(true);
    }
    
    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[4];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        // Each part's length is the character just before it; the first length is given here, and
        // position starts at -1 so the first increment reaches index 0.
        char partLength = '\b';
        int position = -1;
        nextPart:
        while (true) {
            int key = 117;
            position++;
            String part = encoded.substring(position, position + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;
                do {
                    int mask;
                    // The mask repeats every seven characters; with key 117, index 9 takes mask 32
                    // and is XORed with 117 ^ 32 = 85.
                    switch (index % 7) {
                        case 0:
                            mask = 114;
                            break;
                        case 1:
                            mask = 23;
                            break;
                        case 2:
                            mask = 32;
                            break;
                        case 3:
                            mask = 56;
                            break;
                        case 4:
                            mask = 12;
                            break;
                        case 5:
                            mask = 80;
                            break;
                        default:
                            mask = 100;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                // Stage -1 reads the first source, looping back to nextPart after each part; when
                // it runs out, the second source is loaded and read with key 46 in stage 0.
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += partLength) < encodedLength) {
                            partLength = encoded.charAt(position);
                            break;
                        }
                        // Only the end of the second source assigns the table and leaves both
                        // loops.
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
                        partLength = '\u0016';
                        position = -1;
                        break;
                }
                key = 46;
                position++;
                part = encoded.substring(position, position + partLength);
                stage = 0;
            }
        }
    }
}
