/*
 * Dialog button handler that builds an intent with a decoded action and the parsed url, starts it
 * from the stored context, and then dismisses the dialog.
 */
package app.qrscan.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.qrscan.StringDecoder;

class UrlOpenClickListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    UrlOpenClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Uri uri = Uri.parse(this.url);
        Intent intent = new Intent(StringDecoder.decodeString(""), uri);
        this.context.startActivity(intent);
        dialogInterface.dismiss();
    }
}
