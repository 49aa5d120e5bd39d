/*
 * Hands a URL to an outside handler picked by a system property: a reflective call to a static
 * one-argument method, one command string run through Runtime.exec, or the first candidate program
 * whose probe command exits with status 0. Every property name, class name, command and message
 * comes from the table filled by the static block. Any exception ends in a message dialog instead
 * of reaching the caller.
 */
import java.lang.reflect.Method;

public class BrowserLauncher {
	
	private static final String[] strings;

	// Unpacks the string table: each chunk is preceded by its length and xor-masked.
	static {
		final String[] array = new String[16];
		int index = 0;
		String packed = "";
		int chunkLength = 9;
		int key = 112;
		for (int phase = 0; phase < 2; phase++) {
			int pos = 0;
			while (true) {
				final char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
				int j = 0;
				do {
					int mask;
					switch (j % 7) {
						case 0:
							mask = 18;
							break;
						case 1:
							mask = 86;
							break;
						case 2:
							mask = 100;
							break;
						case 3:
							mask = 104;
							break;
						case 4:
							mask = 85;
							break;
						case 5:
							mask = 114;
							break;
						default:
							mask = 87;
							break;
					}
					// Each char is xored with the phase key combined with a mask that repeats
					// every seven positions, so one char value can decode differently at different
					// positions.
					chars[j] = (char) (chars[j] ^ (key ^ mask));
					j++;
				} while (j < chars.length);
				array[index++] = new String(chars).intern();
				pos += chunkLength;
				if (pos >= packed.length()) {
					break;
				}
				// Only the first chunk of a phase has a fixed length; each later chunk's length is
				// read from the single char just before it.
				chunkLength = packed.charAt(pos);
				pos++;
			}
			packed = "";
			chunkLength = 43;
			key = 32;
		}
		strings = array;
	}
	
   /**
    * Passes the given URL to an external handler; failures are
    * reported in a message dialog.
    *
    * @param    url    the URL to open
    */
   public static void openUrl(String url) {
      int mode = Theme.getMode();
      String property = System.getProperty(strings[10]);
      
      
      try {
         if (property.startsWith(strings[4])) {
            Class handlerClass = Class.forName(strings[11]);
            Method openMethod = handlerClass.getDeclaredMethod(strings[7], new Class[] {String.class});
            openMethod.invoke(null, new Object[] {url});
            // With mode 0 a successful handler ends the call; any other mode falls through to the
            // next branch as well.
            if(mode == 0) return;
         }

         if (property.startsWith(strings[15])) {
            String cmd = strings[8]+url;
            Runtime.getRuntime().exec(cmd); 
            if(mode == 0) return;
         }
         
         // otherwise try the candidates in order and use the first one found
         String[] candidates = {
            strings[12],  strings[6], strings[0], strings[9], strings[3], strings[2] };
         String candidate = null;
         // Probing only happens while mode is 0; with any other mode candidate stays null and the
         // exception below is thrown.
         for (int count = 0; count < candidates.length && mode == 0 && candidate == null; count++)
            if (Runtime.getRuntime().exec( new String[] {strings[5], candidates[count]}).waitFor() == 0)
               candidate = candidates[count];
         if (candidate == null) 
            throw new Exception(strings[13]);
         else
           Runtime.getRuntime().exec(new String[] {candidate, url});
         
      }
      catch (Exception e) { 
         // This also catches the NullPointerException raised when the property is unset, since
         // startsWith is then called on null.
         new MessageInputDialog(strings[1], 300, 120).showMessage(strings[14] + e.getLocalizedMessage());
      }
   }
}
