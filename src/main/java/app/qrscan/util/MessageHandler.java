/*
 * Callback contract for code that takes an Android Message to process.
 */
package app.qrscan.util;

import android.os.Message;

public interface MessageHandler {
    void handleMsg(Message msg);
}
