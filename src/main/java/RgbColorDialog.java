/*
 * Shows a small, modal, fixed-size dialog with three text fields for the red, green and blue parts
 * of a starting colour. Each field sits under a label filled with that colour. A single button is
 * bound to an apply action that receives this dialog. The constructor stores the colour and sets
 * the title, size and caller-given location, then initLayout places each component at absolute
 * pixel bounds. The dialog is not shown here, so the caller must make it visible and read
 * confirmed and getColor afterwards.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class RgbColorDialog extends JDialog {
    JPanel contentPane;
    
    Color color;
    public boolean confirmed = false;
    
    Action okAction = new RgbColorApplyAction(this);
    Border border;
    
    JLabel redLabel = new JLabel();
    JTextField redField = new JTextField();
    JLabel greenLabel = new JLabel();
    JTextField greenField = new JTextField();
    JLabel blueLabel = new JLabel();
    JTextField blueField = new JTextField();
    
    JButton okButton = new JButton(okAction);
    
    /**
     * The outer size works out to 98+65 by 92+24, that is 163 by 116 pixels. Errors from
     * initLayout are only printed, so the dialog can still be returned partly laid out.
     */
    public RgbColorDialog(Point location, Color c) {
        this.setResizable(false);
        color = c;
        this.setTitle(strings[0]);
        this.setSize(new Dimension(98+65, 92+24));
        this.setModal(true);
        this.setLocation(location);
                        
        try {
            initLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private void initLayout() throws Exception {
        contentPane = (JPanel)this.getContentPane();
        // With a null layout, every component needs explicit bounds. Fields start at x 18, 58 and
        // 98 and are 41 wide, so neighbouring borders overlap by one pixel.
        contentPane.setLayout(null);
        border = BorderFactory.createLineBorder(Color.gray, 1);
        
        redLabel.setBounds(new Rectangle(18, 15, 40, 10));
        redLabel.setOpaque(true);
        redLabel.setBackground(Color.red);
        
        redField.setBorder(border);
        redField.setBackground(Color.white);
        // Each field starts with the decimal component value, from 0 to 255.
        redField.setText(Integer.toString(color.getRed()));
        redField.setBounds(new Rectangle(18, 25, 41, 18));
        
        greenLabel.setBounds(new Rectangle(58, 15, 40, 10));
        greenLabel.setOpaque(true);
        greenLabel.setBackground(Color.green);
        
        greenField.setBorder(border);
        greenField.setBackground(Color.white);
        greenField.setText(Integer.toString(color.getGreen()));
        greenField.setBounds(new Rectangle(58, 25, 41, 18));
        
        blueLabel.setBounds(new Rectangle(98, 15, 41, 10));
        blueLabel.setOpaque(true);
        blueLabel.setBackground(Color.blue);
        
        blueField.setBorder(border);
        blueField.setBackground(Color.white);
        blueField.setText(Integer.toString(color.getBlue()));
        blueField.setBounds(new Rectangle(98, 25, 41, 18));
        
        okButton.setBounds(new Rectangle(53, 57, 50, 20));
        okButton.setText(strings[1]);
        okButton.setDefaultCapable(false);
        
        contentPane.add(greenField, null);
        contentPane.add(redLabel, null);
        contentPane.add(greenLabel, null);
        contentPane.add(blueLabel, null);
        contentPane.add(blueField, null);
        contentPane.add(redField, null);
        contentPane.add(okButton, null);
    }
    
    /**
     * Returns the colour given to the constructor; nothing in this class reads the text fields
     * back into it.
     */
    public Color getColor() {return color;}
    
    /**
     * Both slots are filled by the single decodeStrings call when the class loads.
     */
    private static final String[] strings = new String[2];
    static {
        decodeStrings("", 5, 90, strings, 0);
    }

    /**
     * Same chunk walk as the message dialog's decoder: each chunk is XORed per character with key
     * ^ mask(j). After each chunk, the next character gives the following chunk's length.
     */
    private static int decodeStrings(String data, int firstLength, int key, String[] out, int count) {
        int length = data.length();
        int chunkLength = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (key ^ mask(j)));
                j++;
            } while (j < chars.length);
            out[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= length) {
                return count;
            }
            // The next character holds the length of the following string.
            chunkLength = data.charAt(pos);
        }
    }

    /**
     * The mask repeats every seven positions, so index 7 gives the same value as index 0.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 63;
            case 1:
                return 58;
            case 2:
                return 77;
            case 3:
                return 102;
            case 4:
                return 92;
            case 5:
                return 115;
            default:
                return 53;
        }
    }
}
