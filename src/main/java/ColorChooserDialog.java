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

public class ColorChooserDialog extends JDialog
{
    JPanel contentPanel;
    Color color;

    public boolean confirmed = false;

    Action okAction = new ColorChooserOkAction(this);
    Border border;
    JLabel redLabel = new JLabel();
    JTextField redField = new JTextField();
    JLabel greenLabel = new JLabel();
    JTextField greenField = new JTextField();
    JLabel blueLabel = new JLabel();
    JTextField blueField = new JTextField();
    JButton okButton = new JButton(okAction);

    public ColorChooserDialog(Point location, Color color)
    {
        setResizable(false);
        this.color = color;
        setTitle(labels[1]);
        setSize(new Dimension(163, 116));
        setModal(true);
        setLocation(location);
        try
        {
            buildUi();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void buildUi() throws Exception
    {
        contentPanel = (JPanel)getContentPane();
        contentPanel.setLayout(null);

        border = BorderFactory.createLineBorder(Color.gray, 1);

        redLabel.setBounds(new Rectangle(18, 15, 40, 10));
        redLabel.setOpaque(true);
        redLabel.setBackground(Color.red);
        redField.setBorder(border);
        redField.setBackground(Color.white);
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
        okButton.setText(labels[0]);
        okButton.setDefaultCapable(false);

        contentPanel.add(greenField, null);
        contentPanel.add(redLabel, null);
        contentPanel.add(greenLabel, null);
        contentPanel.add(blueLabel, null);
        contentPanel.add(blueField, null);
        contentPanel.add(redField, null);
        contentPanel.add(okButton, null);
    }

    public Color getColor()
    {
        return (color);
    }

    private static final String[] labels;

    // Decodes the packed labels: one block of length-prefixed parts
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0002';
        int pos = -1;
        int seed = 54;
        while (true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                switch (index % 7)
                {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 95;
                        break;
                    case 2:
                        mask = 86;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    case 4:
                        mask = 84;
                        break;
                    case 5:
                        mask = 18;
                        break;
                    default:
                        mask = 35;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (seed ^ mask));
                index++;
            }
            while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos >= packedLength)
            {
                break;
            }
            partLength = packed.charAt(pos);
        }
        labels = decoded;
    }
}
