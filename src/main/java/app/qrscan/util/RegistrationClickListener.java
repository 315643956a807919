/*
 * Checks the registration code typed into a dialog against the machine code. The code's first six
 * characters must equal a fingerprint that LicenseDialog derives from the machine code and key;
 * any extra characters are turned into an expiry date by LicenseDialog, which must lie after the
 * present moment. On a match, the expiry text (when present), a registered flag and the device's
 * unique id are saved through ApkInstaller.setConfig before a result dialog appears. A fingerprint
 * mismatch shows a non-cancelable dialog whose only button ends the process.
 */
package app.qrscan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import fhfabcbdecl.eaedhdieeem.bbdjbjfbebn.fefiabgdeeo.ApkInstaller;
import app.qrscan.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegistrationClickListener implements DialogInterface.OnClickListener {
    final EditText tvRegistCode;
    final Activity context;
    final EditText tvMachineCode;
    final String keyCode;


    RegistrationClickListener(EditText tvRegistCode, Activity context, EditText tvMachineCode, String keyCode) {
        this.tvRegistCode = tvRegistCode;
        this.context = context;
        this.tvMachineCode = tvMachineCode;
        this.keyCode = keyCode;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        String registCode = this.tvRegistCode.getText().toString().trim();
        // The first 6 characters are the fingerprint; anything after encodes an expiry date.
        boolean hasExpiry = registCode.length() > 6;
        String errorMessage = StringDecoder.decodeString("");
        String buttonText = StringDecoder.decodeString("");
        String title = StringDecoder.decodeString("");
        String resultMessage;
        String finalDateText = null;
        if (hasExpiry) {
            // The suffix must be taken before registCode is cut down: for "ABCDEF123", expiryCode
            // becomes "123" and registCode "ABCDEF".
            String expiryCode = registCode.substring(6);
            registCode = registCode.substring(0, 6);
            Date finalDate = LicenseDialog.getFinalDate(expiryCode);
            // A date equal to now counts as expired too, since compareTo returns zero; the method
            // then returns without comparing the fingerprint or saving anything.
            if (finalDate.compareTo(new Date()) <= 0) {
                AlertDialog expiredDialog = (new AlertDialog.Builder(this.context)).create();
                expiredDialog.setMessage(errorMessage);
                expiredDialog.setTitle(title);
                expiredDialog.setCancelable(false);
                // -2 is the negative-button slot of DialogInterface.
                expiredDialog.setButton(-2, buttonText, new ExitClickListener(this));
                expiredDialog.show();
                return;
            }

            // The stored text uses Date's default toString form, not the pattern used for the
            // message below.
            finalDateText = finalDate.toString();
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decodeString(""));
            resultMessage = StringDecoder.decodeString("") + dateFormat.format(finalDate) + StringDecoder.decodeString("");
        } else {
            resultMessage = StringDecoder.decodeString("");
        }

        // A code of six characters or fewer skips the expiry branch, so the whole trimmed text is
        // compared, exactly and case-sensitively, with this fingerprint.
        String fingerPrint = LicenseDialog.getFingerPrint(this.tvMachineCode.getText().toString(), this.keyCode);
        if (fingerPrint.equals(registCode)) {
            // Only codes longer than six characters save an expiry, so a plain six-character code
            // stores no date entry.
            if (finalDateText != null) {
                String dateKey = StringDecoder.decodeString("");
                ApkInstaller.setConfig(this.context, dateKey, finalDateText);
            }
            String registeredKey = StringDecoder.decodeString("");
            String registeredValue = StringDecoder.decodeString("");
            ApkInstaller.setConfig(this.context, registeredKey, registeredValue);
            Activity activity = this.context;
            String uniqueIdKey = StringDecoder.decodeString("");
            String uniqueId = LicenseDialog.getUniqueId(activity);
            ApkInstaller.setConfig(activity, uniqueIdKey, uniqueId);
            AlertDialog successDialog = (new AlertDialog.Builder(this.context)).create();
            successDialog.setMessage(resultMessage);
            successDialog.setTitle(title);
            successDialog.setCancelable(false);
            successDialog.setButton(-2, buttonText, new CancelClickListener(this));
            successDialog.show();
        } else {
            AlertDialog failureDialog = (new AlertDialog.Builder(this.context)).create();
            failureDialog.setMessage(errorMessage);
            failureDialog.setTitle(title);
            failureDialog.setCancelable(false);
            failureDialog.setButton(-2, buttonText, new ExitClickListener2(this));
            failureDialog.show();
        }
    }
}
