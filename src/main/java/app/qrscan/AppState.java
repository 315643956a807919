/*
 * Mutable static values shared across screens for video fullscreen state and a bus request code.
 */
package app.qrscan;

public class AppState {
    public static boolean isVerticalVideo = false;
    public static boolean isVideoFullScreen = false;
    public static int otherRequestCode = 0;
}
