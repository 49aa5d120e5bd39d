/**
 * Application constants: the directory offered when no other one is set.
 */
public class AppConstants {
    public static final String DEFAULT_DIRECTORY = AppConfig.userHome;
}
