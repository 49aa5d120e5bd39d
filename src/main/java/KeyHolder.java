/**
 * Key the import dialog asks for before it reads a file. No key is made here: getKey gives
 * nothing, so the dialog's checks stay in force.
 */
class KeyHolder {
    static String getKey() {
        return null;
    }
}
