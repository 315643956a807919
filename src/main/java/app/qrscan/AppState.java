package app.qrscan;

public class AppState {
    public static boolean isFeatureEnabled = false;
    public static boolean isInForeground = false;
    public static int otherRequestCode = 0;
}
