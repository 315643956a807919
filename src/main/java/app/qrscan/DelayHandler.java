/*
 * A Handler bound to the given Looper that forwards every message to a MessageHandler.
 * MainActivity builds it on the main looper with itself as the target, so messages are handled on
 * the UI thread.
 */
package app.qrscan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.qrscan.util.MessageHandler;

class DelayHandler extends Handler {
    final MessageHandler messageHandler;

    DelayHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        this.messageHandler = messageHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        messageHandler.handleMsg(msg);
    }
}
