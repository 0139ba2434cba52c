/*
 * Static helpers that read the app's own version code through BaseApplication.app, hand VIEW
 * intents to a store app or a browser, and hide the soft keyboard for an activity's window.
 */
package com.elmerix.xuandong.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import com.elmerix.xuandong.base.BaseApplication;

public class ToolsUtil {

    /**
     * 获取当前版本号
     */
    public static int getVersionCode() {
        try {
            return BaseApplication.app.getPackageManager()
                    .getPackageInfo(BaseApplication.app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 is below any real version code, since Android requires version codes to be positive,
        // so it compares as older than any published release.
        return -1;
    }

    /**
     * 跳转应用市场
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未安装应用市场");
        }
    }

    /**
     * 使用默认浏览器打开
     */
    public static void openWithDefaultBrowser(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Nothing is caught here, so a URL that no installed app can open throws
        // ActivityNotFoundException to the caller.
        context.startActivity(intent);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token identifies the activity window, so the keyboard is hidden
        // whichever view in that window has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
