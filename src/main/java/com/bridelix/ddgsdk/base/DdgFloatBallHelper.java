/*
 * Keeps at most one float ball in a static field: show adds it to an Activity's content view,
 * remove detaches it and clears the field, and setHasBadges reaches the ball only while one
 * exists.
 */
package com.bridelix.ddgsdk.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridelix.ddgsdk.widget.SqWindowManagerFloatView;

/**
 * Holds the one float ball: shown after login over the game's Activity, removed on logout.
 */
public class DdgFloatBallHelper {
    private static SqWindowManagerFloatView floatView;

    public static void show(Activity activity) {
        // A second show while a ball exists does nothing, even for a different Activity, until
        // remove clears the field.
        if (floatView != null) {
            return;
        }
        floatView = new SqWindowManagerFloatView(activity);
        activity.addContentView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public static void remove() {
        if (floatView != null) {
            floatView.removeView();
            // After the ball's own removeView call it is also taken off its parent, so a later
            // show starts from a fresh view.
            if (floatView.getParent() != null) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            floatView = null;
        }
    }

    public static void setHasBadges() {
        if (floatView != null) {
            floatView.setHasBadges();
        }
    }
}
