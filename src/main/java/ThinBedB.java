// Entry point of version B: opens MainWindow.
public class ThinBedB {
    public static void main(String args[]) {
        new MainWindow();
    }
}
