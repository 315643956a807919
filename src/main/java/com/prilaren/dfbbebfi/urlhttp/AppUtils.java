/*
 * Small helpers for an activity window and for files: keeping the screen on, reading an asset as
 * UTF-8 text, and writing text to a path.
 */
package com.prilaren.dfbbebfi.urlhttp;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AppUtils {
    /**
     * Adds FLAG_KEEP_SCREEN_ON, so the screen stays on while this window is visible.
     */
    public static void disableWake(Activity context) {
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns -1, so an asset of any length is copied
            // whole. A missing asset or any other failure returns an empty string.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeFile(String path, String text) {
        // Opening without append replaces any existing content. Exceptions are caught and dropped,
        // so callers cannot tell whether the write happened.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }
}
