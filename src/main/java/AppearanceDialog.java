import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class AppearanceDialog extends JDialog {

    MainFrame owner;
    JPanel contentPane;
    public boolean accepted = false;
    Hashtable settings;
    Color lightBlueColor = new Color(216, 233, 253);
    Color greenColor = new Color(61, 178, 61);
    Color whiteColor = Color.white;
    Color blueColor = new Color(2, 106, 254);
    Color secondaryColor = Color.white;
    Action firstColorAction = new Color1Action(this);
    Action secondColorAction = new Color2Action(this);
    Action thirdColorAction = new Color3Action(this);
    Action fourthColorAction = new Color4Action(this);
    Action fifthColorAction = new Color5Action(this);
    // the right-hand okButton closes the dialog, the left-hand cancelButton accepts it
    Action okAction = new CancelAction(this);
    Action cancelAction = new AppearanceOkAction(this);
    JLabel lookAndFeelLabel = new JLabel();
    JComboBox lookAndFeelBox = new JComboBox();
    JLabel themeLabel = new JLabel();
    JLabel fontLabel = new JLabel();
    JComboBox fontBox = new JComboBox();
    String[] sizes = new String[]{"", "", TEXT[22], TEXT[33], TEXT[15], TEXT[29], TEXT[30], TEXT[16]};
    JComboBox sizeBox = new JComboBox(sizes);
    JLabel color1Label = new JLabel();
    JButton color1Button = new JButton(firstColorAction);
    JLabel color2Label = new JLabel();
    JButton color2Button = new JButton(secondColorAction);
    JLabel color3Label = new JLabel();
    JButton color3Button = new JButton(thirdColorAction);
    JLabel color4Label = new JLabel();
    JButton color4Button = new JButton(fourthColorAction);
    JLabel color5Label = new JLabel();
    JButton color5Button = new JButton(fifthColorAction);
    JButton cancelButton = new JButton(cancelAction);
    JButton okButton = new JButton(okAction);
    JPanel colorPanel = new JPanel();
    private static final String[] TEXT;

    // Decodes the packed text table: each part is XORed with a block salt and a 7-step key
    static {
        String[] table = new String[36];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u000b';
        int pos = -1;
        int salt = 9;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 4;
                        break;
                    case 1:
                        key = 121;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 97;
                        break;
                    case 4:
                        key = 76;
                        break;
                    case 5:
                        key = 104;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (salt ^ key));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u0005';
            pos = -1;
            salt = 53;
            lastBlock = true;
        }
        TEXT = table;
    }

    public AppearanceDialog(MainFrame owner, Hashtable settings) {
        super(owner, TEXT[10], true);
        this.setResizable(false);
        this.owner = owner;
        this.settings = settings;
        this.setSize(new Dimension(315, 315));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = this.getSize();
        if (dialogSize.height > screenSize.height) {
            dialogSize.height = screenSize.height;
        }
        if (dialogSize.width > screenSize.width) {
            dialogSize.width = screenSize.width;
        }
        this.setLocation(UiHelper.centerDialogOnFrame(this, owner));
        try {
            this.initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents() throws Exception {
        this.contentPane = (JPanel) this.getContentPane();
        this.contentPane.setLayout(null);
        WindowUtils.attachListener(this, this.okButton);
        UIManager.LookAndFeelInfo[] info = UIManager.getInstalledLookAndFeels();
        this.lookAndFeelBox.addItem(TEXT[11]);
        int i = 0;
        while (i < info.length) {
            this.lookAndFeelBox.addItem(info[i].getName());
            ++i;
        }
        String[] fontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        this.fontBox.addItem("");
        int fontIndex = 0;
        while (fontIndex < fontList.length) {
            this.fontBox.addItem(fontList[fontIndex]);
            ++fontIndex;
        }
        this.loadColors();
        String lnfName = UIManager.getLookAndFeel().getName();
        if (lnfName.equals(TEXT[11])) {
            lnfName = TEXT[2] + UIManager.getSystemLookAndFeelClassName() + "";
        }
        this.lookAndFeelLabel.setText(TEXT[13] + lnfName);
        this.lookAndFeelLabel.setBounds(64, 5, 240, 18);
        this.themeLabel.setText(TEXT[0]);
        this.themeLabel.setBounds(new Rectangle(20, 24, 64, 17));
        this.lookAndFeelBox.setBounds(new Rectangle(84, 23, 157, 20));
        this.lookAndFeelBox.addActionListener(new ActionAForwarder(this));
        this.fontLabel.setText(TEXT[28]);
        this.fontLabel.setBounds(new Rectangle(41, 45, 43, 18));
        this.fontBox.setBounds(new Rectangle(84, 45, 157, 20));
        this.fontBox.addActionListener(new ActionBForwarder(this));
        this.sizeBox.setBounds(new Rectangle(240, 45, 53, 20));
        this.sizeBox.addActionListener(new ActionCForwarder(this));
        this.colorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), TEXT[7], 0, 0));
        this.colorPanel.setBounds(new Rectangle(18, 77, 279, 157));
        this.colorPanel.setLayout(null);
        Font smallFont = new Font(null, 0, 10);
        this.color1Button.setBounds(new Rectangle(25, 29, 20, 12));
        this.color1Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.color1Button.setContentAreaFilled(false);
        this.color1Button.setOpaque(true);
        this.color1Button.setBackground(this.lightBlueColor);
        this.color1Label.setText(TEXT[1]);
        this.color1Label.setBounds(new Rectangle(51, 27, 103, 15));
        this.color1Label.setFont(smallFont);
        this.color2Button.setBounds(new Rectangle(25, 49, 20, 12));
        this.color2Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.color2Button.setContentAreaFilled(false);
        this.color2Button.setOpaque(true);
        this.color2Button.setBackground(this.greenColor);
        this.color2Label.setText(TEXT[4]);
        this.color2Label.setBounds(new Rectangle(51, 47, 103, 15));
        this.color2Label.setFont(smallFont);
        this.color3Button.setBounds(new Rectangle(25, 69, 20, 12));
        this.color3Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.color3Button.setContentAreaFilled(false);
        this.color3Button.setOpaque(true);
        this.color3Button.setBackground(this.whiteColor);
        this.color3Label.setText(TEXT[17]);
        this.color3Label.setBounds(new Rectangle(51, 67, 102, 15));
        this.color3Label.setFont(smallFont);
        this.color4Button.setBounds(new Rectangle(25, 89, 20, 12));
        this.color4Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.color4Button.setContentAreaFilled(false);
        this.color4Button.setOpaque(true);
        this.color4Button.setBackground(this.blueColor);
        this.color4Label.setText(TEXT[23]);
        this.color4Label.setBounds(new Rectangle(51, 87, 103, 15));
        this.color4Label.setFont(smallFont);
        this.color5Button.setBounds(new Rectangle(25, 109, 20, 12));
        this.color5Button.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        this.color5Button.setContentAreaFilled(false);
        this.color5Button.setOpaque(true);
        this.color5Button.setBackground(this.secondaryColor);
        this.color5Label.setText(TEXT[8]);
        this.color5Label.setBounds(new Rectangle(51, 107, 102, 15));
        this.color5Label.setFont(smallFont);
        this.cancelButton.setBounds(new Rectangle(148, 246, 80, 24));
        this.cancelButton.setText(TEXT[31]);
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setDefaultCapable(false);
        this.okButton.setBounds(new Rectangle(235, 246, 60, 24));
        this.okButton.setText(TEXT[12]);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setDefaultCapable(false);
        this.contentPane.add(this.lookAndFeelLabel, null);
        this.contentPane.add(this.lookAndFeelBox, null);
        this.contentPane.add(this.themeLabel, null);
        this.contentPane.add(this.fontLabel, null);
        this.contentPane.add(this.fontBox, null);
        this.contentPane.add(this.sizeBox, null);
        this.colorPanel.add(this.color1Label, null);
        this.colorPanel.add(this.color1Button, null);
        this.colorPanel.add(this.color2Label, null);
        this.colorPanel.add(this.color2Button, null);
        this.colorPanel.add(this.color3Button, null);
        this.colorPanel.add(this.color3Label, null);
        this.colorPanel.add(this.color4Button, null);
        this.colorPanel.add(this.color4Label, null);
        this.colorPanel.add(this.color5Button, null);
        this.colorPanel.add(this.color5Label, null);
        this.contentPane.add(this.cancelButton, null);
        this.contentPane.add(this.okButton, null);
        this.contentPane.add(this.colorPanel, null);
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == 201) {
            this.dispose();
        }
        e.getID();
    }

    void loadColors() {
        try {
            this.getClass().getClassLoader();
            UiHelper.selectComboItem(this.settings, TEXT[3], this.lookAndFeelBox, TEXT[21]);
            UiHelper.selectComboItem(this.settings, TEXT[5], this.fontBox, "");
            UiHelper.selectComboItem(this.settings, TEXT[14], this.sizeBox, TEXT[26]);
            String lookAndFeel = (String) this.lookAndFeelBox.getSelectedItem();
            this.settings.put(TEXT[32], lookAndFeel);
            String color = (String) this.settings.get(TEXT[27]);
            if (color != null) {
                this.greenColor = FileParseUtils.parseColor(color);
                this.color2Button.setBackground(this.greenColor);
            } else if (lookAndFeel.equals(TEXT[24])) {
                this.greenColor = new Color(161, 161, 212);
                this.color2Button.setBackground(this.greenColor);
                this.settings.put(TEXT[4], FileParseUtils.colorToString(this.greenColor));
            } else if (lookAndFeel.equals(TEXT[19])) {
                this.greenColor = new Color(216, 166, 187);
                this.color2Button.setBackground(this.greenColor);
                this.settings.put(TEXT[4], FileParseUtils.colorToString(this.greenColor));
            } else {
                this.greenColor = new Color(61, 178, 61);
                this.color2Button.setBackground(this.greenColor);
                this.settings.put(TEXT[4], FileParseUtils.colorToString(this.greenColor));
            }
            color = (String) this.settings.get(TEXT[20]);
            if (color != null) {
                this.blueColor = FileParseUtils.parseColor(color);
                this.color4Button.setBackground(this.blueColor);
            } else if (lookAndFeel.equals(TEXT[34])) {
                this.blueColor = new Color(204, 204, 255);
                this.color4Button.setBackground(this.blueColor);
                this.settings.put(TEXT[23], FileParseUtils.colorToString(this.blueColor));
            } else if (lookAndFeel.equals(TEXT[9])) {
                this.blueColor = Color.white;
                this.color4Button.setBackground(this.blueColor);
                this.settings.put(TEXT[23], FileParseUtils.colorToString(this.blueColor));
            } else {
                this.blueColor = new Color(2, 106, 254);
                this.color4Button.setBackground(this.blueColor);
                this.settings.put(TEXT[23], FileParseUtils.colorToString(this.blueColor));
            }
            color = (String) this.settings.get(TEXT[35]);
            if (color != null) {
                this.whiteColor = FileParseUtils.parseColor(color);
                this.color3Button.setBackground(this.whiteColor);
            } else if (lookAndFeel.equals(TEXT[34])) {
                this.whiteColor = Color.black;
                this.color3Button.setBackground(this.whiteColor);
                this.settings.put(TEXT[17], FileParseUtils.colorToString(this.whiteColor));
            } else if (lookAndFeel.equals(TEXT[9])) {
                this.whiteColor = Color.black;
                this.color3Button.setBackground(this.whiteColor);
                this.settings.put(TEXT[17], FileParseUtils.colorToString(this.whiteColor));
            } else {
                this.whiteColor = Color.white;
                this.color3Button.setBackground(this.whiteColor);
                this.settings.put(TEXT[17], FileParseUtils.colorToString(this.whiteColor));
            }
            color = (String) this.settings.get(TEXT[25]);
            if (color != null) {
                this.secondaryColor = FileParseUtils.parseColor(color);
                this.color5Button.setBackground(this.secondaryColor);
            } else if (lookAndFeel.equals(TEXT[34])) {
                this.secondaryColor = Color.black;
                this.color5Button.setBackground(this.secondaryColor);
                this.settings.put(TEXT[8], FileParseUtils.colorToString(this.secondaryColor));
            } else if (lookAndFeel.equals(TEXT[9])) {
                this.secondaryColor = Color.black;
                this.color5Button.setBackground(this.secondaryColor);
                this.settings.put(TEXT[8], FileParseUtils.colorToString(this.secondaryColor));
            } else {
                this.secondaryColor = Color.white;
                this.color5Button.setBackground(this.secondaryColor);
                this.settings.put(TEXT[8], FileParseUtils.colorToString(this.secondaryColor));
            }
        } catch (Exception exception) {
            // colors that cannot be loaded keep their current values
        }
    }

    void applyThemeColors(ActionEvent e) {
        this.okButton.requestFocus(false);
        String lookAndFeel = (String) this.lookAndFeelBox.getSelectedItem();
        this.settings.put(TEXT[32], lookAndFeel);
        if (lookAndFeel.equals(TEXT[34])) {
            this.greenColor = new Color(161, 161, 212);
            this.blueColor = new Color(204, 204, 255);
        } else if (lookAndFeel.equals(TEXT[9])) {
            this.greenColor = new Color(216, 166, 187);
            this.blueColor = new Color(178, 77, 122);
        } else {
            this.greenColor = new Color(61, 178, 61);
            this.blueColor = new Color(2, 106, 254);
        }
        this.color2Button.setBackground(this.greenColor);
        this.color4Button.setBackground(this.blueColor);
        this.settings.put(TEXT[4], FileParseUtils.colorToString(this.greenColor));
        this.settings.put(TEXT[23], FileParseUtils.colorToString(this.blueColor));
        if (lookAndFeel.equals(TEXT[34])) {
            this.whiteColor = Color.white;
            this.secondaryColor = Color.black;
        } else if (lookAndFeel.equals(TEXT[9])) {
            this.whiteColor = Color.black;
            this.secondaryColor = Color.white;
        } else {
            this.whiteColor = Color.white;
            this.secondaryColor = Color.white;
        }
        this.color3Button.setBackground(this.whiteColor);
        this.color5Button.setBackground(this.secondaryColor);
        this.settings.put(TEXT[17], FileParseUtils.colorToString(this.whiteColor));
        this.settings.put(TEXT[8], FileParseUtils.colorToString(this.secondaryColor));
    }

    void onFontChanged(ActionEvent e) {
        this.okButton.requestFocus(false);
        this.settings.put(TEXT[6], this.fontBox.getSelectedItem());
    }

    void onSizeChanged(ActionEvent e) {
        this.okButton.requestFocus(false);
        this.settings.put(TEXT[18], this.sizeBox.getSelectedItem());
    }

    // lets the user pick one of the five colors (1 to 5) from the color palette
    void pickColor(int index) {
        JButton button;
        String key;
        switch (index) {
            case 1: button = this.color1Button; key = TEXT[1]; break;
            case 2: button = this.color2Button; key = TEXT[4]; break;
            case 3: button = this.color3Button; key = TEXT[17]; break;
            case 4: button = this.color4Button; key = TEXT[23]; break;
            default: button = this.color5Button; key = TEXT[8]; break;
        }
        Point location = button.getLocationOnScreen();
        ColorPaletteDialog dialog = new ColorPaletteDialog(this);
        dialog.setLocation(location.x, location.y);
        dialog.setSelectedColor(button.getBackground());
        dialog.setVisible(true);
        button.setBackground(dialog.selectedColor);
        this.settings.put(key, FileParseUtils.colorToString(dialog.selectedColor));
    }
}
