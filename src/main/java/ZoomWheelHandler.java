/*
 * Turns mouse wheel motion on a PlotPanel2 into a call of the static PlotPanel2.callSelectSeries
 * for that panel. The direction picks one of two strings held in labels, which the static block
 * fills when the class loads.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Holds its panel for its whole life, and every wheel event is forwarded to that one panel.
 */
class ZoomWheelHandler implements MouseWheelListener {
    final PlotPanel2 owner;

    ZoomWheelHandler(PlotPanel2 panel) {
        this.owner = panel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent event) {
        // Only a rotation of exactly -1 selects labels[0]. Zero, -2 and every positive value fall
        // through to labels[1].
        int amount = event.getWheelRotation();
        if (amount == -1) {
            PlotPanel2.callSelectSeries(owner, labels[0]);
        } else {
            PlotPanel2.callSelectSeries(owner, labels[1]);
        }
    }

    private static final String[] labels;

    static {
        // Each char of a chunk is XORed with 22 XOR a mask that cycles through seven values by
        // position. The char after a chunk gives the next chunk length. Only one block is read.
        String[] decoded = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 2;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int idx = 0;
            do {
                int mask;
                switch (idx % 7) {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 64;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 23;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 4;
                        break;
                }
                chars[idx] = (char) (chars[idx] ^ (22 ^ mask));
                idx++;
            } while (idx < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            break;
        }
        labels = decoded;
    }
}
