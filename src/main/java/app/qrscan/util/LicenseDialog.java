/*
 * Shows a registration dialog and offers three static helpers: a device id, a six-character hash
 * of a machine code plus a key, and a strict yyyyMMdd date parser. The dialog shows the device id
 * in a read-only field above an empty code field and cannot be cancelled. It gives both fields and
 * keyCode to RegistrationClickListener, and its exit button ends the process through
 * ExitDialogListener(false).
 */
package app.qrscan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LicenseDialog {
    public static String getUniqueId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used when present; when it is null or empty, the build fingerprint is
        // returned instead.
        return id == null || id.isEmpty() ? Build.FINGERPRINT : id;
    }

    public static String getFingerPrint(String machineCode, String keyCode) {
        try {
            // Hashes the UTF-8 bytes of machineCode followed by keyCode with MD5. Each byte
            // becomes two uppercase hex digits and only the first six characters, the first three
            // bytes, are kept, so a digest starting 0x0a 0xff 0x3c gives "0AFF3C". Any exception
            // yields an empty string.
            byte[] digest = MessageDigest.getInstance("MD5").digest((machineCode + keyCode).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.substring(0, 6);
        } catch (Exception e) {
            return "";
        }
    }

    public static Date getFinalDate(String code) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
            // rolling them forward. Any parse failure returns Date(0), the epoch.
            format.setLenient(false);
            return format.parse(code);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    public static void show(Activity activity, String keyCode) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText tvMachineCode = new EditText(activity);
        tvMachineCode.setText(getUniqueId(activity));
        // With the key listener removed, the shown machine code cannot be edited from the
        // keyboard.
        tvMachineCode.setKeyListener(null);
        EditText tvRegistCode = new EditText(activity);
        tvRegistCode.setHint("请输入注册码");
        layout.addView(tvMachineCode);
        layout.addView(tvRegistCode);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("软件注册").setView(layout)
                .setCancelable(false)
                .setOnKeyListener(new MenuKeyListener())
                .setPositiveButton("注册", new RegistrationClickListener(tvRegistCode, activity, tvMachineCode, keyCode))
                .setNegativeButton("退出", new ExitDialogListener(false))
                .create();
        dialog.show();
    }
}
