/*
 * Captures a rectangle of the screen with an AWT Robot and writes it to an image file with
 * ImageIO. The target directory is a prefix that the static block decodes by XOR when the class
 * loads. Any exception from creating the Robot or from writing the file is caught and discarded,
 * so callers get no sign of failure.
 */
import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ScreenCapture {

    private static final String directory;

	static {
		String text = "";

		// each character is XORed with a fixed key and a mask that repeats every seven positions
		char[] chars = text.toCharArray();
		int j = 0;
		do {
			int mask;
			if (j % 7 == 0) {
				mask = 0xd;
			} else if (j % 7 == 1) {
				mask = 0x51;
			} else if (j % 7 == 2) {
				mask = 0x49;
			} else if (j % 7 == 3) {
				mask = 0x70;
			} else if (j % 7 == 4) {
				mask = 0x69;
			} else if (j % 7 == 5) {
				mask = 0x72;
			} else {
				mask = 0x4f;
			}
			chars[j] = (char) (chars[j] ^ (33 ^ mask));
			j++;
		} while (j < chars.length);
		text = new String(chars).intern();
		directory = text;
	}
	
    public static void saveScreenshot(Rectangle rectangle, String filename) {
        try {
            Robot robot = new Robot();
            BufferedImage bufferedImage = robot.createScreenCapture(rectangle);

            // The path is the decoded directory string concatenated directly with the file name.
            File imageFile = new File(directory + filename);

            try {
                ImageIO.write(bufferedImage, filename, imageFile);
            } catch (IOException e) {

            }
        } catch (AWTException e) {

        }
    }
    
    public static void saveScreenshotWithName(Rectangle rectangle, String folder, String filename, String extension) {
        try {
            Robot robot = new Robot();
            BufferedImage bufferedImage = robot.createScreenCapture(rectangle);

            // UiHelper.withTrailingSeparator keeps folder and file name apart; the extension is
            // appended as given and also serves as the ImageIO format name.
            File imageFile = new File(UiHelper.withTrailingSeparator(folder) + filename + "" + extension);

            try {
                ImageIO.write(bufferedImage, extension, imageFile);
            } catch (IOException e) {

            }
        } catch (AWTException e) {

        }
    }
}
