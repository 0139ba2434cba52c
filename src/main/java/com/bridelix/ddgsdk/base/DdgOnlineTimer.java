/*
 * Runs a repeating report on the main thread: startOnlineTimer schedules postOnline, each reply or
 * failure schedules the next one through next, and stopOnlineTimer cancels the pending post.
 * Replies can change the delay, show dialogs on the last Activity passed to startOnlineTimer, or
 * end the loop with the ban dialog. All state is static, so there is one loop per process.
 */
package com.bridelix.ddgsdk.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddgsdk.bean.DdgOnlineBean;
import com.bridelix.ddgsdk.dialog.DdgBanDialog;
import com.bridelix.ddgsdk.dialog.DdgNoAdultDialog;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.net.DdgNetRequest;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;

/**
 * Online heartbeat: posts user/online every `delay` seconds (the reply sets the next delay) and
 * shows the ban, no-adult and real-name prompts the reply asks for.
 */
public class DdgOnlineTimer {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so removeCallbacks can find and cancel the queued post.
     */
    private static final Runnable poll = DdgOnlineTimer::postOnline;
    private static Activity activity;
    private static boolean isRunning = false;
    //秒
    private static int delay = 60;
    private static DdgNoAdultDialog noAdultDialog;
    private static DdgRealNameDialog realNameDialog;

    public static void startOnlineTimer(Activity a) {
        // The Activity is replaced even when the loop already runs, so later dialogs go to the
        // newest Activity.
        activity = a;
        // A second start does not reschedule, which keeps a single pending post.
        if (isRunning) {
            return;
        }
        isRunning = true;
        next();
    }

    public static void stopOnlineTimer() {
        isRunning = false;
        handler.removeCallbacks(poll);
    }

    /**
     * Removing first means at most one post is queued, even if next is called twice.
     */
    private static void next() {
        handler.removeCallbacks(poll);
        if (isRunning) {
            // The delay is in seconds, so the default 60 waits 60000 ms.
            handler.postDelayed(poll, delay * 1000L);
        }
    }

    private static void postOnline() {
        // Whole seconds since the epoch, e.g. 12345678 ms gives "12345".
        String time = System.currentTimeMillis() / 1000 + "";
        OkGo.<String>post(DdgNetRequest.postOnline)
                .params("p", DdgDesUtil.encrypt(DdgToolsUtil.getMangoPublicParams(time)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DdgLogUtil.log("在线上报失败");
                        // A failed post still schedules the next one at the current delay, so the
                        // loop keeps going.
                        next();
                    }
                });
    }

    private static void handleData(String body) {
        // A reply that arrives after stopOnlineTimer is dropped and does not restart the loop.
        if (!isRunning) {
            return;
        }
        DdgOnlineBean bean;
        try {
            bean = new Gson().fromJson(body, DdgOnlineBean.class);
        } catch (JsonSyntaxException e) {
            DdgLogUtil.log("在线数据解析失败");
            next();
            return;
        }
        // Other statuses change nothing but still fall through to next.
        if (20001 == bean.getStatus()) {
            DdgOnlineBean.DataBean data = bean.getData();
            // Zero or negative values are ignored and the last positive delay stays; a reply with
            // 30 makes the next post 30 s later.
            if (data.getDelay() > 0) {
                delay = data.getDelay();
            }
            if (1 == data.getIsBan()) {
                // Stopping the timer and returning before next means no further reports are sent
                // after a ban.
                stopOnlineTimer();
                DdgBanDialog.init(data.getBanInfo()).show(activity.getFragmentManager(), "");
                return;
            }
            // A dialog is created again only when the previous one is no longer added, so repeated
            // replies do not stack copies.
            if (data.isIsShowAdultDialog() && (noAdultDialog == null || !noAdultDialog.isAdded())) {
                noAdultDialog = DdgNoAdultDialog.init(data.isIsAdultDialogCanDismiss());
                noAdultDialog.show(activity.getFragmentManager(), "");
            }
            if (data.isIsShowRealNameDialog() && (realNameDialog == null || !realNameDialog.isAdded())) {
                realNameDialog = DdgRealNameDialog.init(false, false, data.isIsRealNameDialogCanDismiss());
                realNameDialog.show(activity.getFragmentManager(), "");
            }
        }
        next();
    }
}
