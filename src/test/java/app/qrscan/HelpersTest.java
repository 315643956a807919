/*
 * Covers helpers outside the main screen: the ad manager, notice and update dialogs, permission
 * requests, the auto-JS asset lookup, the small Common and DisableLock helpers, and the surface
 * render thread. Most tests run against a bare Activity from plainActivity, call the helper, and
 * read the result back through shadows: the latest dialog or toast, the next started activity, or
 * the last permission request. Static AppConfig flags are set inside tests to switch paths, such
 * as whether ads are shown.
 */
package app.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.prilaren.dfbbebfi.CheckPermission;
import com.prilaren.dfbbebfi.Common;
import com.prilaren.dfbbebfi.DisableLock;
import com.prilaren.dfbbebfi.urlhttp.AutoJSPlugin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.qrscan.util.AdManager;
import app.qrscan.util.AlertDialogHelper;
import app.qrscan.util.DialogHolder;
import app.qrscan.util.PermissionUtils;
import app.qrscan.util.SurfaceRenderView;

public class HelpersTest extends AppTestBase {
    /**
     * A plain Activity taken through create, start and resume, which is enough for helpers that
     * only need a context and a window.
     */
    static Activity plainActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void adsLoadThroughTheStandInOnlyWhenShown() {
        Activity activity = plainActivity();
        // With the ad flag off getAd returns null. Once the flag is on it returns an ad, and an
        // empty code id makes it show an error toast instead.
        assertNull(AdManager.getInstance().getAd(activity, AppConfig.replaceflag_AD_ID));
        AppConfig.replaceflag_IS_SHOW_AD = true;
        assertNotNull(AdManager.getInstance().getAd(activity, AppConfig.replaceflag_AD_ID));
        AdManager.getInstance().getAd(activity, "");
        assertEquals("code id is empty40004", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeDialogOpensTheUrlOrExits() {
        Activity activity = plainActivity();
        // The last argument decides what the negative button does: with false it exits the app,
        // with true it only dismisses the dialog.
        AlertDialogHelper.show(activity, "新功能上线", "https://example.com/notice", false);
        AlertDialog notice = latestDialog();
        assertEquals("公告", shadowOf(notice).getTitle());
        assertEquals("新功能上线", shadowOf(notice).getMessage());
        // The positive button opens the notice URL in another activity.
        click(notice, AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://example.com/notice", shadowOf(activity).getNextStartedActivity().getDataString());
        AlertDialogHelper.show(activity, "新功能上线", "https://example.com/notice", false);
        AlertDialog exit = latestDialog();
        // A new dialog is shown for each case, because a click closes the previous one.
        assertExits(() -> click(exit, AlertDialog.BUTTON_NEGATIVE));
        AlertDialogHelper.show(activity, "新功能上线", "https://example.com/notice", true);
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void updateDialogExitsOnlyWhenUpdateIsAMust() {
        Activity activity = plainActivity();
        // The fourth argument selects the behaviour: with "0" the negative button dismisses the
        // dialog, while with an empty string it exits the app.
        new DialogHolder().show(activity, "发现 2.0 版本", "https://example.com/app.apk", "0");
        AlertDialog update = latestDialog();
        assertEquals("发现 2.0 版本", shadowOf(update).getMessage());
        click(update, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(update.isShowing());
        new DialogHolder().show(activity, "发现 2.0 版本", "https://example.com/app.apk", "");
        AlertDialog must = latestDialog();
        assertExits(() -> click(must, AlertDialog.BUTTON_NEGATIVE));
        new DialogHolder().show(activity, "发现 2.0 版本", "https://example.com/app.apk", "");
        // The positive button opens the APK URL in another activity.
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://example.com/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void permissionHelpersRequestWhatIsMissing() {
        Activity activity = plainActivity();
        List<Object> answers = new ArrayList<>();
        // Without the grant, the callback receives false and a request goes out with code 1. Once
        // the permission is granted, a second call answers true, so answers ends as [false, true].
        PermissionUtils.requestPermissions(activity, answers::add, Manifest.permission.CAMERA);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] camera = {Manifest.permission.CAMERA};
        assertFalse(PermissionUtils.isHasPermisssions(activity, camera));
        // The variants with three s take an explicit request code: 100 here and 101 further down.
        PermissionUtils.requestPermisssions(activity, camera, 100);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.requestPermissions(activity, answers::add, Manifest.permission.CAMERA);
        assertEquals(List.of(false, true), answers);
        assertTrue(PermissionUtils.isHasPermisssions(activity, camera));
        // A mixed list, with camera granted and audio not, still sends a request with the given
        // code.
        PermissionUtils.requestPermisssions(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 101);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void checkPermissionPromptsRequestsAndRechecks() throws Exception {
        // With this flag off, the first dialog shown at start is the permission prompt.
        AppConfig.replaceflag_IS_SHOW_REGLAWS = false;
        MainActivity activity = launchMain();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        // The prompt lists each missing permission on its own numbered line, so a fragment that
        // spans items 1 and 2 shows that more than one is listed.
        assertTrue(shadowOf(prompt).getMessage().toString().contains("\n1,允许程序访问摄像头进行拍照\n2,"));
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        // The positive button requests all three missing permissions at once.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // Granting two of the three leaves only external-storage write, which the recheck lists as
        // item 1.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sleeps 5.5 s in real time and then runs main-thread work, so the delayed recheck has
        // fired and shown its dialog.
        Thread.sleep(5500);
        idle();
        AlertDialog again = latestDialog();
        assertEquals("本应用需要您授权以下权限后方可继续使用：\n1,允许程序写入外部存储如SD卡上写文件\n您确定现在就授予相关权限吗？",
                shadowOf(again).getMessage());
        // Refusing at the recheck exits the app.
        assertExits(() -> click(again, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void autoJsUsesTheAssetElseTheGivenScript() throws Exception {
        // A bare Activity has no such asset, so the script passed in is returned unchanged.
        assertEquals("alert(1)", AutoJSPlugin.getAutoJs(plainActivity(), "alert(1)"));
        File apk = File.createTempFile("plugin", ".apk");
        // Builds a one-entry zip with an apk suffix whose assets folder holds apkeditor_main.js,
        // the asset that getAutoJs reads.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/apkeditor_main.js"));
            zip.write("alert(2)".getBytes());
        }
        // The AssetManager is built and pointed at the zip by reflection, because its constructor
        // and addAssetPath are not public API.
        AssetManager assets = ReflectionHelpers.callConstructor(AssetManager.class);
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ReflectionHelpers.ClassParameter.from(String.class, apk.getPath()));
        // An anonymous Activity returns that manager, so getAutoJs reads the zip's asset instead
        // of the app's own assets.
        Activity withAsset = new Activity() {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        assertEquals("alert(2)", AutoJSPlugin.getAutoJs(withAsset, "alert(1)"));
        apk.delete();
    }

    @Test
    public void commonHelpers() {
        Activity activity = plainActivity();
        DisableLock.run(activity);
        // DisableLock's effect is checked by masking the window flags for keep-screen-on.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // getResourceId resolves a name written like "R.string.app_name" to its id, and returns 0
        // for an unknown name.
        assertEquals(R.string.app_name, Common.getResourceId(activity, "R.string.app_name"));
        assertEquals(0, Common.getResourceId(activity, "R.string.no_such_name"));
        // A semicolon counts as a special character; plain letters do not.
        assertTrue(Common.HasSpecialChar("a;b"));
        assertFalse(Common.HasSpecialChar("abc"));
        // dp2px rounds dp times density: at density 1.0, 10 dp gives 10 px, and at 1.5 it gives 15
        // px.
        assertEquals(Math.round(10 * activity.getResources().getDisplayMetrics().density), Common.dp2px(10, activity));
        Common.openUrl(activity, "https://example.com/");
        assertEquals("android.intent.action.VIEW", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("", Common.getAuthority(activity));
    }

    @Test
    public void renderThreadDrawsEachCallbackOnTheSurface() throws Exception {
        // Every lockCanvas returns this one canvas, so callbacks can check that they were given
        // it.
        Canvas surface = new Canvas();
        List<Object> drawn = new CopyOnWriteArrayList<>();
        CountDownLatch posted = new CountDownLatch(1);
        // The holder records each posted canvas and opens the latch on the first post.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return surface;
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                drawn.add(canvas);
                posted.countDown();
            }
        };
        // getHolder is overridden so the render thread locks and posts through the fake holder.
        SurfaceRenderView view = new SurfaceRenderView(plainActivity()) {
            @Override
            public SurfaceHolder getHolder() {
                return holder;
            }
        };
        // The callbacks run in the order they were added, each given the locked canvas, before
        // that canvas is posted.
        view.addRenderCallback((canvas, ms) -> drawn.add("first"));
        view.addRenderCallback((canvas, ms) -> drawn.add(canvas == surface ? "second" : "other"));
        // Creating the surface starts the render loop; the test waits for one post and then
        // destroys the surface.
        view.surfaceCreated(holder);
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        view.surfaceDestroyed(holder);
        // Only the first three entries are checked, because the loop may draw more frames before
        // it stops.
        assertEquals(List.of("first", "second", surface), drawn.subList(0, 3));
    }
}
