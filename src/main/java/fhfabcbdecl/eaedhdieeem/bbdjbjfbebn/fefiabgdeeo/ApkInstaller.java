/*
 * Stores one string under a key in the private "config" shared preferences, written asynchronously
 * by apply.
 */
package fhfabcbdecl.eaedhdieeem.bbdjbjfbebn.fefiabgdeeo;

import android.content.Context;

public class ApkInstaller {
    public static void setConfig(Context context, String key, String value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
