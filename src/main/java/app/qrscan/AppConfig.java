/*
 * Static settings read across the app: the home URL and feature switches for copying, inline
 * fullscreen video, the direction button, orientation, ads and the agreement screen. It also holds
 * the runtime permission list as one comma-separated string and the welcome countdown in seconds.
 * MainActivity multiplies the countdown by 1000, so 3 becomes 3000 ms.
 */
package app.qrscan;

public class AppConfig {
    public static String replaceflag_URL = "https://www.example.com/";
    public static String replaceflag_innerDomain = "";
    public static String replaceflag_INJECT_JS = "";
    public static boolean replaceflag_IS_CAN_COPY = true;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = false;
    public static boolean replaceflag_IS_SHOW_DIRECTION = true;
    public static boolean replaceflag_IS_VERTICAL = true;
    public static boolean replaceflag_IS_SHOW_AD = false;
    public static boolean replaceflag_IS_SHOW_REGLAWS = true;
    public static String replaceflag_AD_ID = "qrscan_interaction_ad";
    public static String replaceflag_REGIST_KEY = "qrscan_regist_key";
    public static String replaceflag_PERMISSIONS = "android.permission.CAMERA,android.permission.READ_EXTERNAL_STORAGE,android.permission.WRITE_EXTERNAL_STORAGE";
    public static int replaceflag_JUMP_TIME = 3;
}
