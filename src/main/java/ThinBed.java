// Application entry point; also keeps a shared string value.
public class ThinBed {
    public static void main(String args[]) {
        new MainFrame();
    }

    public static void setValue(String s) {
        value = s;
    }

    public static String getValue() {
        return value;
    }

    private static String value;

    static {
        if (getValue() == null) setValue("");
    }
}
