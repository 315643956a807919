/*
 * Asks the user for the runtime permissions an activity needs before it carries on. beginCheck
 * takes a comma-separated list of permission names and keeps only those the app's manifest
 * declares, which getAppPermissions reads. It collects the ones not yet granted and builds a
 * Chinese prompt from the description table that getUsesPermission fills once and shares. Then, on
 * the UI thread, it either shows a dialog that cannot be dismissed or requests the permissions
 * straight away. Every request schedules a re-run of beginCheck 5 seconds later with the same
 * arguments, so the cycle repeats until nothing is missing; cancelling the dialog ends the
 * process.
 */
package com.prilaren.dfbbebfi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Has only static members, so it needs no instance. The only state kept between calls is the
 * description table below.
 */
public class CheckPermission
{
    /**
     * Raw table from full permission name to a Chinese description shown in the prompt. It stays
     * empty until the first call to getUsesPermission fills it, and every later call returns this
     * same instance.
     */
    private static Hashtable hsUsesPermission = new Hashtable();

    /**
     * Returns at once; the dialog, the request and the re-check all happen later on the UI thread
     * or the timer thread. The list is split on bare commas without trimming, so "a, b" yields "
     * b", which matches no manifest entry and is skipped. Any isShowDlg other than "true" in any
     * letter case skips the dialog and requests directly.
     */
    public static void beginCheck(final Activity context, final String permissionlist,final String isShowDlg)
    {
        String tmpstr = permissionlist;
        // All-files access also needs the classic storage permissions in the runtime request, so
        // they are appended when absent. Example: "android.permission.MANAGE_EXTERNAL_STORAGE"
        // becomes that name followed by
        // ",android.permission.READ_EXTERNAL_STORAGE,android.permission.WRITE_EXTERNAL_STORAGE".
        // The checks are substring tests, not exact matches.
        if(tmpstr.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
            if (!tmpstr.contains("android.permission.READ_EXTERNAL_STORAGE"))
                tmpstr += ",android.permission.READ_EXTERNAL_STORAGE";
            if (!tmpstr.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
                tmpstr += ",android.permission.WRITE_EXTERNAL_STORAGE";
        }
        // This array is also what requestPermissions receives later. It can include names that are
        // already granted or that the manifest does not declare.
        final String[] arrPermission = tmpstr.split(",");

        // Names the manifest declares; the loop below ignores any requested name that is not in
        // this list.
        List<String> lst = getAppPermissions(context);

        // LOLLIPOP is API 21, so this branch runs on API 22 and above; on older devices the method
        // does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {
            // Prompt header, meaning roughly "this app needs you to grant the following
            // permissions before it can continue"; each missing permission adds one numbered line.
            String info = "本应用需要您授权以下权限后方可继续使用：";
            boolean showdlg = false;
            boolean MANAGE_EXTERNAL_STORAGE = false;
            // Numbers the prompt lines. It only advances for permissions that have a description,
            // so a missing permission with no table entry still sets showdlg but adds no line.
            int i =0;
            for (String permission: arrPermission )
            {
                if(lst.contains(permission)) {
                    // Below API 30 the all-files permission is skipped entirely. The READ/WRITE
                    // storage names added above are still checked as normal permissions.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R && "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                        continue;
                    }

                    if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // All-files access is a special grant made on a Settings screen, so it
                            // is tested through Environment rather than checkSelfPermission.
                            boolean isExternalStorageManager = Environment.isExternalStorageManager();
                            if (!isExternalStorageManager) {
                                if (getUsesPermission().containsKey(permission)) {
                                    i++;
                                    // Example: with CAMERA as the first missing permission, info
                                    // gains "\n1,允许程序访问摄像头进行拍照".
                                    info += "\n" + i + "," + getUsesPermission().get(permission);
                                }
                                showdlg = true;
                            }
                            // Set whenever all-files access is declared on API 30 or above, even
                            // when already granted. The click handlers check
                            // isExternalStorageManager again before opening Settings, so a granted
                            // state does not open the screen.
                            MANAGE_EXTERNAL_STORAGE = true;
                        }
                    } else if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        // Reached for a declared, ordinary permission that is not yet granted; the
                        // message line is built the same way as in the all-files branch.
                        if (getUsesPermission().containsKey(permission)) {
                            i++;
                            info += "\n" + i + "," + getUsesPermission().get(permission);
                        }
                        showdlg = true;
                    }
                }
            }
            // When nothing is missing, no request is made and no timer is scheduled, which is what
            // ends the re-check cycle.
            if(showdlg) {
                // Anonymous classes can only capture final or effectively final locals, and
                // MANAGE_EXTERNAL_STORAGE and info are both reassigned in the loop.
                final boolean finalHasMANAGE_EXTERNAL_STORAGE = MANAGE_EXTERNAL_STORAGE;
                // Appends the closing question, roughly "are you sure you want to grant these
                // permissions now?".
                final String finalInfo = info + "\n您确定现在就授予相关权限吗？";
                // Re-checks run on a Timer thread, while dialogs and startActivity must run on the
                // UI thread, so all user-facing work is posted here.
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Lower-casing makes "TRUE" and "True" count as true.
                        if (isShowDlg.toLowerCase(Locale.getDefault()).equals("true")) {

                            AlertDialog dialog = new AlertDialog.Builder(context).create();
                            dialog.setTitle("提示");
                                dialog.setMessage(finalInfo);
                                // Positive button: requests the whole array with request code 1.
                                // The code does not wait for the permission result; it polls by
                                // calling beginCheck again after the delay.
                                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        ActivityCompat.requestPermissions(context, arrPermission, 1);
                                        // The all-files grant is not covered by
                                        // requestPermissions, so the Settings screen for it is
                                        // opened separately, and only while access is still
                                        // missing.
                                        if (finalHasMANAGE_EXTERNAL_STORAGE) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                boolean isExternalStorageManager = Environment.isExternalStorageManager();
                                                if (isExternalStorageManager == false) {
                                                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                                    context.startActivity(intent);
                                                }
                                            }
                                        }
                                        // A new Timer is created for each attempt and cancelled
                                        // inside its own task after it fires, which lets its
                                        // thread end. The 5000 ms delay gives the user time to
                                        // answer the system dialogs; if anything is still missing,
                                        // the prompt appears again.
                                        final Timer timer = new Timer();
                                        TimerTask task = new TimerTask() {
                                            @Override
                                            public void run() {
                                                timer.cancel();
                                                // Passes the original list, so the storage names are
                                                // appended again on every cycle rather than carried
                                                // over.
                                                beginCheck(context, permissionlist, isShowDlg);
                                            }
                                        };
                                        timer.schedule(task, 5000);
                                    }
                                });
                                // Negative button: System.exit(0) ends the whole process, so the
                                // app cannot continue without the permissions.
                                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        System.exit(0);
                                    }
                                });
                                // With back and outside touches disabled, the user can only leave
                                // through one of the two buttons.
                                dialog.setCancelable(false);
                                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        // Returning true consumes only the search key, so it
                                        // cannot affect the dialog; other keys keep their default
                                        // handling, which no longer cancels.
                                        return keyCode == KeyEvent.KEYCODE_SEARCH;
                                    }
                                });
                                // show can throw if the activity's window is gone. The exception
                                // is swallowed, and because the timer is only started from a
                                // button, the check cycle stops there.
                                try {
                                    dialog.show();
                                } catch (Exception e) {

                                }
                        }
                        else
                        {
                            // No-dialog path: the same steps as the positive button run at once,
                            // including the same 5-second re-check.
                            ActivityCompat.requestPermissions(context, arrPermission, 1);
                            if (finalHasMANAGE_EXTERNAL_STORAGE) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    boolean isExternalStorageManager = Environment.isExternalStorageManager();
                                    if (isExternalStorageManager == false) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                            final Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    beginCheck(context, permissionlist, isShowDlg);
                                }
                            };
                            timer.schedule(task, 5000);
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up this app's own package with GET_PERMISSIONS and copies the requested permissions
     * into a list so callers can use contains. Returns an empty list when the manifest requests
     * none, and null when the lookup throws.
     */
    public static List<String> getAppPermissions(Context context)
    {
        List<String> permission;
        // 获取包管理器
        PackageManager pm = context.getPackageManager();
        //通过包管理器获得一个包信息类的对象
        PackageInfo packageInfo = null;
        try {
            // Can throw PackageManager.NameNotFoundException, which the catch below turns into a
            // null result.
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            //获取权限集合
            //一个清单文件中，可以声明多个权限，因此用数组；
            String[] permissions = null;
            // requestedPermissions is null, not an empty array, when the manifest declares no
            // uses-permission entries.
            if (packageInfo.requestedPermissions != null) {
                // 清单文件中声明的权限
                permissions = packageInfo.requestedPermissions;
            }

            //权限如果为空，则返回一个空的集合
            if (permissions== null) {
                // An empty list lets beginCheck's contains checks simply fail instead of needing a
                // null check.
                permission = new ArrayList<>();
            } else {
                int len = permissions.length;
                permission = new ArrayList<>();
                //遍历String的数组，将数据存放到集合中
                for (int i = 0; i < len; i++) {
                    permission.add(permissions[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers receive null here rather than an empty list, so they cannot tell a failed
            // lookup from a normal one without checking.
            return null;
        }
        return permission;
    }

    /**
     * Fills the shared table on first use and returns that same instance, not a copy. beginCheck
     * calls it twice for each missing permission, once for containsKey and once for get, which is
     * cheap once the table is filled.
     */
    public static Hashtable getUsesPermission()
    {
        // An empty table is read as "not filled yet". If two threads arrive together, both fill
        // it; put with the same key overwrites the entry, so the result is the same.
        if(hsUsesPermission.size() <=0)
        {
            // Keys are full permission names, including ones under com.android prefixes, and must
            // match the manifest names exactly for a description to appear. Iteration order is
            // never used: prompt lines follow the order of the requested list.
            hsUsesPermission.put("android.permission.WRITE_USER_DICTIONARY", "允许应用程序向用户词典中写入新词");
            hsUsesPermission.put("android.permission.WRITE_SYNC_SETTINGS", "写入Google在线同步设置");
            hsUsesPermission.put("android.permission.WRITE_SOCIAL_STREAM", "读取用户的社交信息流");
            hsUsesPermission.put("android.permission.WRITE_SMS", "允许程序写短信");
            hsUsesPermission.put("android.permission.WRITE_SETTINGS", "允许程序读取或写入系统设置");
            hsUsesPermission.put("android.permission.WRITE_SECURE_SETTINGS", "允许应用程序读取或写入安全系统设置");
            hsUsesPermission.put("android.permission.WRITE_PROFILE", "允许程序写入个人资料数据");
            hsUsesPermission.put("com.android.browser.permission.WRITE_HISTORY_BOOKMARKS", "允许一个应用程序写(但不可读)用户的浏览历史和书签");
            hsUsesPermission.put("android.permission.WRITE_GSERVICES", "允许程序修改Google服务地图");
            hsUsesPermission.put("android.permission.WRITE_EXTERNAL_STORAGE", "允许程序写入外部存储如SD卡上写文件");
            hsUsesPermission.put("android.permission.WRITE_CONTACTS", "写入联系人但不可读取");
            hsUsesPermission.put("android.permission.WRITE_CALL_LOG", "允许程序写入（但是不能读）用户的联系人数据");
            hsUsesPermission.put("android.permission.WRITE_CALENDAR", "允许程序写入日程，但不可读取");
            hsUsesPermission.put("android.permission.WRITE_APN_SETTINGS", "允许程序写入网络GPRS接入点设置");
            hsUsesPermission.put("android.permission.WAKE_LOCK", "允许程序在手机屏幕关闭后后台进程仍然运行");
            hsUsesPermission.put("android.permission.VIBRATE", "允许程序振动");
            hsUsesPermission.put("android.permission.USE_SIP", "允许程序使用SIP视频服务");
            hsUsesPermission.put("android.permission.USE_CREDENTIALS", "允许程序请求验证从AccountManager");
            hsUsesPermission.put("android.permission.UPDATE_DEVICE_STATS", "允许程序更新设备状态");
            hsUsesPermission.put("com.android.launcher.permission.UNINSTALL_SHORTCUT", "删除快捷方式");
            hsUsesPermission.put("android.permission.TRANSMIT_IR", "允许使用设备的红外发射器，如果可用");
            hsUsesPermission.put("android.permission.SYSTEM_ALERT_WINDOW", "允许程序显示系统窗口");
            hsUsesPermission.put("android.permission.SUBSCRIBED_FEEDS_WRITE", "允许程序写入或修改订阅内容的数据库");
            hsUsesPermission.put("android.permission.SUBSCRIBED_FEEDS_READ", "允许程序访问订阅信息的数据库");
            hsUsesPermission.put("android.permission.STATUS_BAR", "允许程序打开、关闭、禁用状态栏");
            hsUsesPermission.put("android.permission.SIGNAL_PERSISTENT_PROCESSES", "允许程序发送一个永久的进程信号");
            hsUsesPermission.put("android.permission.SET_WALLPAPER_HINTS", "允许程序设置壁纸建议");
            hsUsesPermission.put("android.permission.SET_WALLPAPER", "允许程序设置桌面壁纸");
            hsUsesPermission.put("android.permission.SET_TIME_ZONE", "允许程序设置系统时区");
            hsUsesPermission.put("android.permission.SET_TIME", "允许程序设置系统时间");
            hsUsesPermission.put("android.permission.SET_PROCESS_LIMIT", "允许程序设置最大的进程数量的限制");
            hsUsesPermission.put("android.permission.SET_PREFERRED_APPLICATIONS", "允许程序设置应用的参数，已不再工作具体看addPackageToPreferred(String) 介绍");
            hsUsesPermission.put("android.permission.SET_POINTER_SPEED", "无法被第三方应用获得，系统权限");
            hsUsesPermission.put("android.permission.SET_ORIENTATION", "允许程序设置屏幕方向为横屏或标准方式显示，不用于普通应用");
            hsUsesPermission.put("android.permission.SET_DEBUG_APP", "允许程序设置调试程序，一般用于开发");
            hsUsesPermission.put("android.permission.SET_ANIMATION_SCALE", "允许程序设置全局动画缩放");
            hsUsesPermission.put("android.permission.SET_ALWAYS_FINISH", "允许程序设置程序在后台是否总是退出");
            hsUsesPermission.put("com.android.alarm.permission.SET_ALARM", "允许程序设置闹铃提醒");
            hsUsesPermission.put("android.permission.SET_ACTIVITY_WATCHER", "允许程序设置Activity观察器一般用于monkey测试");
            hsUsesPermission.put("android.permission.SEND_SMS", "允许程序发送短信");
            hsUsesPermission.put("android.permission.SEND_RESPOND_VIA_MESSAGE", "允许用户在来电的时候用你的应用进行即时的信息回复。");
            hsUsesPermission.put("android.permission.RESTART_PACKAGES", "允许程序结束任务通过restartPackage(String)方法，该方式将在未来放弃");
            hsUsesPermission.put("android.permission.REORDER_TASKS", "允许程序重新排序系统Z轴运行中的任务");
            hsUsesPermission.put("android.permission.RECORD_AUDIO", "允许程序录制声音通过手机或耳机的麦克");
            hsUsesPermission.put("android.permission.RECEIVE_WAP_PUSH", "允许程序接收WAP PUSH信息");
            hsUsesPermission.put("android.permission.RECEIVE_SMS", "允许程序接收短信");
            hsUsesPermission.put("android.permission.RECEIVE_MMS", "允许程序接收彩信");
            hsUsesPermission.put("android.permission.RECEIVE_BOOT_COMPLETED", "允许程序开机自动运行");
            hsUsesPermission.put("android.permission.REBOOT", "允许程序重新启动设备");
            hsUsesPermission.put("android.permission.READ_USER_DICTIONARY", "从一个提供器中获取数据，针对对应的提供器，应用程序需要“读访问权限”");
            hsUsesPermission.put("android.permission.READ_SYNC_STATS", "允许程序读取同步状态，获得Google在线同步状态");
            hsUsesPermission.put("android.permission.READ_SYNC_SETTINGS", "允许程序读取同步设置，读取Google在线同步设置");
            hsUsesPermission.put("android.permission.READ_SOCIAL_STREAM", "读取用户的社交信息流");
            hsUsesPermission.put("android.permission.READ_SMS", "允许程序读取短信内容");
            hsUsesPermission.put("android.permission.READ_PROFILE", "访问用户个人资料");
            hsUsesPermission.put("android.permission.READ_PHONE_STATE", "允许程序访问电话状态");
            hsUsesPermission.put("android.permission.READ_LOGS", "允许程序读取系统底层日志");
            hsUsesPermission.put("android.permission.READ_INPUT_STATE", "允许程序读取当前键的输入状态，仅用于系统");
            hsUsesPermission.put("com.android.browser.permission.READ_HISTORY_BOOKMARKS", "允许程序读取浏览器收藏夹和历史记录");
            hsUsesPermission.put("android.permission.READ_FRAME_BUFFER", "允许程序读取帧缓存用于屏幕截图");
            hsUsesPermission.put("android.permission.READ_EXTERNAL_STORAGE", "程序可以读取设备外部存储空间（内置SDcard和外置SDCard）的文件，如果您的App已经添加");
            hsUsesPermission.put("android.permission.READ_CONTACTS", "允许程序访问联系人通讯录信息");
            hsUsesPermission.put("android.permission.READ_CALL_LOG", "读取通话记录");
            hsUsesPermission.put("android.permission.READ_CALENDAR", "允许程序读取用户的日程信息");
            hsUsesPermission.put("android.permission.PROCESS_OUTGOING_CALLS", "允许程序监视，修改或放弃播出电话");
            hsUsesPermission.put("android.permission.PERSISTENT_ACTIVITY", "允许程序创建一个永久的Activity，该功能标记为将来将被移除");
            hsUsesPermission.put("android.permission.NFC", "允许程序执行NFC近距离通讯操作，用于移动支持");
            hsUsesPermission.put("android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "允许程序挂载、反挂载外部文件系统");
            hsUsesPermission.put("android.permission.MOUNT_FORMAT_FILESYSTEMS", "允许程序格式化可移动文件系统，比如格式化清空SD卡");
            hsUsesPermission.put("android.permission.MODIFY_PHONE_STATE", "允许程序修改电话状态，如飞行模式，但不包含替换系统拨号器界面");
            hsUsesPermission.put("android.permission.MODIFY_AUDIO_SETTINGS", "允许程序修改声音设置信息");
            hsUsesPermission.put("android.permission.MEDIA_CONTENT_CONTROL", "允许一个应用程序知道什么是播放和控制其内容。不被第三方应用使用。");
            hsUsesPermission.put("android.permission.MASTER_CLEAR", "允许程序执行软格式化，删除系统配置信息");
            hsUsesPermission.put("android.permission.MANAGE_DOCUMENTS", "允许一个应用程序来管理文档的访问，通常是一个文档选择器部分");
            hsUsesPermission.put("android.permission.MANAGE_APP_TOKENS", "管理创建、摧毁、Z轴顺序，仅用于系统");
            hsUsesPermission.put("android.permission.MANAGE_ACCOUNTS", "允许程序管理AccountManager中的账户列表");
            hsUsesPermission.put("android.permission.LOCATION_HARDWARE", "允许一个应用程序中使用定位功能的硬件，不使用第三方应用");
            hsUsesPermission.put("android.permission.KILL_BACKGROUND_PROCESSES", "允许程序调用killBackgroundProcesses(String).方法结束后台进程");
            hsUsesPermission.put("android.permission.INTERNET", "允许程序访问网络连接，可能产生GPRS流量");
            hsUsesPermission.put("android.permission.INTERNAL_SYSTEM_WINDOW", "允许程序打开内部窗口，不对第三方应用程序开放此权限");
            hsUsesPermission.put("com.android.launcher.permission.INSTALL_SHORTCUT", "创建快捷方式");
            hsUsesPermission.put("android.permission.INSTALL_PACKAGES", "允许程序安装应用");
            hsUsesPermission.put("android.permission.INSTALL_LOCATION_PROVIDER", "允许程序安装定位提供");
            hsUsesPermission.put("android.permission.INJECT_EVENTS", "允许程序访问本程序的底层事件，获取按键、轨迹球的事件流");
            hsUsesPermission.put("android.permission.HARDWARE_TEST", "允许程序访问硬件辅助设备，用于硬件测试");
            hsUsesPermission.put("android.permission.GLOBAL_SEARCH", "允许程序允许全局搜索");
            hsUsesPermission.put("android.permission.GET_TOP_ACTIVITY_INFO", "允许一个应用程序检索私有信息是当前最顶级的活动，不被第三方应用使用");
            hsUsesPermission.put("android.permission.GET_TASKS", "允许程序获取任务信息");
            hsUsesPermission.put("android.permission.GET_PACKAGE_SIZE", "允许程序获取应用的文件大小");
            hsUsesPermission.put("android.permission.GET_ACCOUNTS", "允许程序访问账户Gmail列表");
            hsUsesPermission.put("android.permission.FORCE_BACK", "允许程序强制使用back后退按键，无论Activity是否在顶层");
            hsUsesPermission.put("android.permission.FLASHLIGHT", "允许访问闪光灯");
            hsUsesPermission.put("android.permission.FACTORY_TEST", "允许程序运行工厂测试模式");
            hsUsesPermission.put("android.permission.EXPAND_STATUS_BAR", "允许程序扩展或收缩状态栏");
            hsUsesPermission.put("android.permission.DUMP", "允许程序获取系统dump信息从系统服务");
            hsUsesPermission.put("android.permission.DISABLE_KEYGUARD", "允许程序禁用键盘锁");
            hsUsesPermission.put("android.permission.DIAGNOSTIC", "允许程序到RW到诊断资源");
            hsUsesPermission.put("android.permission.DEVICE_POWER", "允许程序访问底层电源管理");
            hsUsesPermission.put("android.permission.DELETE_PACKAGES", "允许程序删除应用");
            hsUsesPermission.put("android.permission.DELETE_CACHE_FILES", "允许程序删除缓存文件");
            hsUsesPermission.put("android.permission.CONTROL_LOCATION_UPDATES", "允许程序获得移动网络定位信息改变");
            hsUsesPermission.put("android.permission.CLEAR_APP_USER_DATA", "允许程序清除用户数据");
            hsUsesPermission.put("android.permission.CLEAR_APP_CACHE", "允许程序清除应用缓存");
            hsUsesPermission.put("android.permission.CHANGE_WIFI_STATE", "允许程序改变WiFi状态");
            hsUsesPermission.put("android.permission.CHANGE_WIFI_MULTICAST_STATE", "允许程序改变WiFi多播状态");
            hsUsesPermission.put("android.permission.CHANGE_NETWORK_STATE", "允许程序改变网络状态如是否联网");
            hsUsesPermission.put("android.permission.CHANGE_CONFIGURATION", "允许当前应用改变配置，如定位");
            hsUsesPermission.put("android.permission.CHANGE_COMPONENT_ENABLED_STATE", "改变组件是否启用状态");
            hsUsesPermission.put("android.permission.CAPTURE_VIDEO_OUTPUT", "允许一个应用程序捕获视频输出，不被第三方应用使用");
            hsUsesPermission.put("android.permission.CAPTURE_SECURE_VIDEO_OUTPUT", "允许一个应用程序捕获视频输出。不被第三方应用使用");
            hsUsesPermission.put("android.permission.CAPTURE_AUDIO_OUTPUT", "允许一个应用程序捕获音频输出。不被第三方应用使用");
            hsUsesPermission.put("android.permission.CAMERA", "允许程序访问摄像头进行拍照");
            hsUsesPermission.put("android.permission.CALL_PRIVILEGED", "允许程序拨打电话，替换系统的拨号器界面");
            hsUsesPermission.put("android.permission.CALL_PHONE", "允许程序从非系统拨号器里拨打电话");
            hsUsesPermission.put("android.permission.BROADCAST_WAP_PUSH", "WAP PUSH服务收到后触发一个广播");
            hsUsesPermission.put("android.permission.BROADCAST_STICKY", "允许程序收到广播后快速收到下一个广播");
            hsUsesPermission.put("android.permission.BROADCAST_SMS", "允许程序当收到短信时触发一个广播");
            hsUsesPermission.put("android.permission.BROADCAST_PACKAGE_REMOVED", "允许程序删除时广播");
            hsUsesPermission.put("android.permission.BRICK", "能够禁用手机，非常危险，顾名思义就是让手机变成砖头");
            hsUsesPermission.put("android.permission.BLUETOOTH_PRIVILEGED", "允许应用程序配对蓝牙设备，而无需用户交互。这不是第三方应用程序可用。");
            hsUsesPermission.put("android.permission.BLUETOOTH_ADMIN", "允许程序进行发现和配对新的蓝牙设备");
            hsUsesPermission.put("android.permission.BLUETOOTH", "允许程序连接配对过的蓝牙设备");
            hsUsesPermission.put("android.permission.BIND_WALLPAPER", "必须通过WallpaperService服务来请求，只有系统才能用");
            hsUsesPermission.put("android.permission.BIND_VPN_SERVICE", "绑定VPN服务必须通过VpnService服务来请求只有系统才能用");
            hsUsesPermission.put("android.permission.BIND_TEXT_SERVICE", "必须要求textservice(例如spellcheckerservice)，以确保只有系统可以绑定到它。");
            hsUsesPermission.put("android.permission.BIND_REMOTEVIEWS", "必须通过RemoteViewsService服务来请求，只有系统才能用");
            hsUsesPermission.put("android.permission.BIND_PRINT_SERVICE", "必须要求由printservice，以确保只有系统可以绑定到它。");
            hsUsesPermission.put("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", "必须要求由notificationlistenerservice，以确保只有系统可以绑定到它。");
            hsUsesPermission.put("android.permission.BIND_NFC_SERVICE", "由hostapduservice或offhostapduservice必须确保只有系统可以绑定到它。");
            hsUsesPermission.put("android.permission.BIND_INPUT_METHOD", "请求InputMethodService服务，只有系统才能使用");
            hsUsesPermission.put("android.permission.BIND_DEVICE_ADMIN", "请求系统管理员接收者receiver，只有系统才能使用");
            hsUsesPermission.put("android.permission.BIND_APPWIDGET", "允许程序告诉appWidget服务需要访问小插件的数据库，只有非常少的应用才用到此权限");
            hsUsesPermission.put("android.permission.BIND_ACCESSIBILITY_SERVICE", "请求accessibilityservice服务，以确保只有系统可以绑定到它。");
            hsUsesPermission.put("android.permission.AUTHENTICATE_ACCOUNTS", "允许程序通过账户验证方式访问账户管理ACCOUNT_MANAGER相关信息");
            hsUsesPermission.put("com.android.voicemail.permission.ADD_VOICEMAIL", "允许一个应用程序添加语音邮件系统");
            hsUsesPermission.put("android.permission.ACCOUNT_MANAGER", "允许程序获取账户验证信息，主要为GMail账户信息，只有系统级进程才能访问的权限");
            hsUsesPermission.put("android.permission.ACCESS_WIFI_STATE", "允许程序获取当前WiFi接入的状态以及WLAN热点的信息");
            hsUsesPermission.put("android.permission.ACCESS_SURFACE_FLINGER", "Android平台上底层的图形显示支持，一般用于游戏或照相机预览界面和底层模式的屏幕截图");
            hsUsesPermission.put("android.permission.ACCESS_NETWORK_STATE", "允许程序获取网络信息状态，如当前的网络连接是否有效");
            hsUsesPermission.put("android.permission.ACCESS_MOCK_LOCATION", "允许程序获取模拟定位信息，一般用于帮助开发者调试应用");
            hsUsesPermission.put("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", "允许程序访问额外的定位提供者指令");
            hsUsesPermission.put("android.permission.ACCESS_FINE_LOCATION", "允许程序通过GPS芯片接收卫星的定位信息");
            hsUsesPermission.put("android.permission.ACCESS_COARSE_LOCATION", "允许程序通过WiFi或移动基站的方式获取用户错略的经纬度信息");
            hsUsesPermission.put("android.permission.ACCESS_CHECKIN_PROPERTIES", "允许程序读取或写入登记check-in数据库属性表的权限");
            // The all-files entry supplies the line shown when Environment reports that access is
            // not yet granted.
            hsUsesPermission.put("android.permission.MANAGE_EXTERNAL_STORAGE", "允许管理所有文件的权限");
        }
        // Returns the live shared table; any change a caller makes to it shows up in later
        // prompts.
        return hsUsesPermission;
    }

}
