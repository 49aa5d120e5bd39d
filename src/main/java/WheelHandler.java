import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelHandler implements MouseWheelListener {

    final GraphPanel2 owner;
    private static final String[] keys;

    WheelHandler(GraphPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent event) {
        int rotation = event.getWheelRotation();
        int[] values = ControlPanel.getValues();
        if (rotation == -1) {
            GraphPanel2.forwardSelect(this.owner, keys[0]);
            if (values == null) {
                return;
            }
        }
        GraphPanel2.forwardSelect(this.owner, keys[1]);
    }

    // decodes the string table
    static {
        String[] decoded = new String[2];
        int count = 0;
        String blob = "";
        int len = "".length();
        char mask = '\u0002';
        int pos = -1;
        while (true) {
            pos++;
            char[] src = blob.substring(pos, pos + mask).toCharArray();
            int j = 0;
            do {
                int mix;
                switch (j % 7) {
                    case 0:
                        mix = 49;
                        break;
                    case 1:
                        mix = 42;
                        break;
                    case 2:
                        mix = 81;
                        break;
                    case 3:
                        mix = 81;
                        break;
                    case 4:
                        mix = 82;
                        break;
                    case 5:
                        mix = 121;
                        break;
                    default:
                        mix = 85;
                        break;
                }
                src[j] = (char) (src[j] ^ (85 ^ mix));
                j++;
            } while (j < src.length);
            decoded[count++] = new String(src).intern();
            pos += mask;
            if (pos < len) {
                mask = blob.charAt(pos);
                continue;
            }
            break;
        }
        keys = decoded;
    }
}
