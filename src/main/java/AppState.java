/**
 * Application state: the shared values of AppConfig (cache of stored entries,
 * missing-value mark...) and the path chosen in the first-run dialog.
 */
public class AppState extends AppConfig {

    public static String getSavedPath() {
        return ImportDialog.getSavedPath();
    }
}
