import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class DualPanel extends JPanel {

    MainFrame app;

    GraphPanel4 first;
    GraphPanel4 second;

    public DualPanel(MainFrame appRef) {
        app = appRef;
        try {
            initLayout();
        }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    private void initLayout() {
        setLayout(new GridLayout(0x1, 0x2));
        first = new GraphPanel4(app, labels[4], labels[2]);
        second = new GraphPanel4(app, labels[5], labels[1]);
        add(first, null);
        add(second, null);
    }

    public void update(boolean b) {
        try {
            remove(first);
        }
        catch (Exception e) { }
        try {
            remove(second);
        }
        catch (Exception e) { }
        add(first, null);
        TitledBorder tb = new TitledBorder(BorderFactory.createEtchedBorder(),
                labels[3], 0x2, 0x0, Theme.titleFont);
        setBorder(tb);
        if (b) {
            add(second, null);
            tb = new TitledBorder(BorderFactory.createEtchedBorder(),
                    labels[0], 0x2, 0x0, Theme.titleFont);
            setBorder(tb);
        }
    }

    public void refresh() {
        first.refresh();
        second.refresh();
        app.validate();
    }

    private static final String[] labels;

    static {
        // labels are stored as two encoded blocks of length-prefixed pieces
        String[] blocks = { "", "" };
        char[] firstLengths = { '\u001b', '\u0005' };
        int[] blockKeys = { 70, 102 };
        int[] mask = { 38, 27, 77, 31, 89, 10, 29 };
        String[] parts = new String[6];
        int count = 0;
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int pos = 0;
            int length = firstLengths[block];
            while (true) {
                char[] chars = data.substring(pos, pos + length).toCharArray();
                int j = 0;
                do {
                    chars[j] = (char) (chars[j] ^ (blockKeys[block] ^ mask[j % 7]));
                    j++;
                } while (j < chars.length);
                parts[count++] = new String(chars).intern();
                pos += length;
                if (pos >= data.length()) {
                    break;
                }
                length = data.charAt(pos);
                pos++;
            }
        }
        labels = parts;
    }

}
