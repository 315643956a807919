/*
 * Checks the licence dialog shown at every start of MainActivity and the dialogs that answer a
 * typed code. register launches the activity, fills the second field of the dialog's LinearLayout,
 * presses the positive button, and returns the new dialog that answers. The tests then expect the
 * negative button of each answer dialog to exit the app.
 */
package app.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.qrscan.util.LicenseDialog;

public class LicenseTest extends AppTestBase {
    /** Types a code into the licence dialog of a new start, presses 注册 and returns the answer. */
    static AlertDialog register(String code) {
        launchMain();
        AlertDialog licence = latestDialog();
        ((EditText) ((LinearLayout) shadowOf(licence).getView()).getChildAt(1)).setText(code);
        click(licence, AlertDialog.BUTTON_POSITIVE);
        AlertDialog answer = latestDialog();
        assertTrue(answer != licence && answer.isShowing());
        return answer;
    }

    @Test
    public void licenceDialogShowsMachineCodeAtEveryStart() {
        // Sets a known ANDROID_ID so the first field's text can be compared with it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        launchMain();
        AlertDialog licence = latestDialog();
        assertEquals("软件注册", shadowOf(licence).getTitle());
        assertFalse(shadowOf(licence).isCancelable());
        LinearLayout fields = (LinearLayout) shadowOf(licence).getView();
        assertEquals("a1b2c3d4", ((EditText) fields.getChildAt(0)).getText().toString());
        // A null key listener leaves the machine-code field showing text that cannot be edited.
        assertEquals(null, ((EditText) fields.getChildAt(0)).getKeyListener());
        assertEquals("", ((EditText) fields.getChildAt(1)).getText().toString());
        assertExits(() -> click(licence, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void wrongOrEmptyCodeOpensTheFailureDialogThatExits() {
        // A code with no date and an empty code both end in a failure dialog that cannot be
        // cancelled.
        AlertDialog failure = register("ABCDEF");
        assertFalse(shadowOf(failure).isCancelable());
        assertExits(() -> click(failure, AlertDialog.BUTTON_NEGATIVE));
        AlertDialog empty = register("");
        assertExits(() -> click(empty, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void passedOrUnreadableDateOpensTheExpiryDialogThatExits() throws Exception {
        // A code ending in a date that has already passed opens the expiry dialog.
        AlertDialog expired = register("ABCDEF20200101");
        assertExits(() -> click(expired, AlertDialog.BUTTON_NEGATIVE));
        // getFinalDate parses yyyyMMdd and falls back to new Date(0), the epoch, for text it
        // cannot parse, so an unreadable date counts as expired.
        assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20200101"), LicenseDialog.getFinalDate("20200101"));
        assertEquals(new Date(0), LicenseDialog.getFinalDate("2020AB01"));
        AlertDialog unreadable = register("ABCDEFxx");
        assertExits(() -> click(unreadable, AlertDialog.BUTTON_NEGATIVE));
    }
}
