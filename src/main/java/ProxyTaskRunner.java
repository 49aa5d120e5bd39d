/**
 * Runnable that passes its action's owner and a fixed name to MainMenuBar.accessApplySkin. It
 * discards any exception, so the run ends quietly either way. The name is built once in the static
 * initializer: each character of a literal is XORed with a mask picked by its position modulo 7
 * and with 0x61. The result is then interned, so it is shared with equal interned strings.
 */
class ProxyTaskRunner implements Runnable {

    ProxyTaskRunner(HelpAction action) {
        owner = action;
    }

    @Override
    public void run() {
        try {
            MainMenuBar.accessApplySkin(HelpAction.getOwner(owner), proxyName);
            return;
        } catch (Exception ex) {
            return;
        }
    }

    final HelpAction owner;
    static final String proxyName;

    static {
        char chars[] = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int mask;
            switch (index % 7) {
                case 0: // '\0'
                    mask = 30;
                    break;

                case 1: // '\001'
                    mask = 27;
                    break;

                case 2: // '\002'
                    mask = 25;
                    break;

                case 3: // '\003'
                    mask = 106;
                    break;

                case 4: // '\004'
                    mask = 60;
                    break;

                case 5: // '\005'
                    mask = 74;
                    break;

                default:
                    mask = 77;
                    break;
            }
            chars[index] = (char) (ch ^ mask ^ 0x61);
        }

        proxyName = (new String(chars)).intern();
    }
}
