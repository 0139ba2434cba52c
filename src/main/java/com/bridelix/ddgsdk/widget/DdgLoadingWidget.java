/*
 * Overlay spinner inflated from ddg_wg_loading. The rolling animation starts at construction,
 * dismiss hides the inner layout, and show restarts the animation before making the layout visible
 * again. Only the inner layout is toggled, so the frame itself stays attached to its parent.
 */
package com.bridelix.ddgsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgHelper;

public class DdgLoadingWidget extends FrameLayout {
    private final View layout;
    private final ImageView ivIcon;

    public DdgLoadingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ddg_wg_loading, this);
        layout = findViewById(R.id.layout);
        ivIcon = findViewById(R.id.ivIcon);

        //屏蔽事件，不能被穿透
        findViewById(R.id.layout).setOnClickListener(null);

        //动画
        if (!isInEditMode()) {
            Animation mCircleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rolling);
            // A linear interpolator keeps the rotation speed constant instead of easing in and
            // out.
            mCircleAnimation.setInterpolator(new LinearInterpolator());
            ivIcon.startAnimation(mCircleAnimation);
        }
    }

    public void dismiss() {
        // The animation is not cancelled here; only the layout is hidden.
        layout.setVisibility(GONE);
    }

    public void show() {
        // Loads a fresh animation from the application context held by DdgHelper, not from this
        // view's context.
        Animation mCircleAnimation = AnimationUtils.loadAnimation(DdgHelper.getApp(), R.anim.anim_rolling);
        mCircleAnimation.setInterpolator(new LinearInterpolator());
        ivIcon.startAnimation(mCircleAnimation);
        layout.setVisibility(VISIBLE);
    }
}
