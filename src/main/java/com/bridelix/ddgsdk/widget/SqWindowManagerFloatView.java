/*
 * Draggable floating ball built on DragViewLayout. It shows a logo loaded from
 * DdgParams.logoFloatUrl, falls back to a bundled icon, and opens DdgFloatDialog when tapped, but
 * not at the end of a drag. The parent layout drives the MoveListener set here, which hides the
 * side frames while dragging, shows them again on release and moves the badge dot to one side.
 * setHasBadges shows or hides both dots according to DdgParams.hasBadges.
 */
package com.bridelix.ddgsdk.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.dialog.DdgFloatDialog;
import com.bridelix.ddgsdk.util.DdgImageUtil;

public class SqWindowManagerFloatView extends DragViewLayout {
    private final View ivPointL;
    private final View ivPointR;
    private final View flL;
    private final View flR;
    private final View view;

    public SqWindowManagerFloatView(Activity activity) {
        super(activity);

        setClickable(true);

        // Inflated without a parent and attached only by the addView call near the end of the
        // constructor.
        view = LayoutInflater.from(activity).inflate(R.layout.ddg_float_boll, null);
        ImageView ivIcon = view.findViewById(R.id.iv);
        ivPointL = view.findViewById(R.id.ivPointL);
        ivPointR = view.findViewById(R.id.ivPointR);
        flL = view.findViewById(R.id.flL);
        flR = view.findViewById(R.id.flR);

        // An empty URL goes straight to the bundled icon, and a failed remote load ends on the
        // same icon through onLoadFailed.
        if (DdgParams.logoFloatUrl.length() > 0) {
            DdgImageUtil.load(ivIcon, DdgParams.logoFloatUrl, new DdgImageUtil.ImageLoaderListener() {
                @Override
                public void onLoadSuccess() {
                }

                @Override
                public void onLoadFailed(String url) {
                    DdgImageUtil.load(ivIcon, R.mipmap.ddg_ic_float, null);
                }
            });
        } else {
            DdgImageUtil.load(ivIcon, R.mipmap.ddg_ic_float, null);
        }

        view.setOnClickListener(v -> {
            // isMove is inherited drag state, so a touch that dragged the ball does not also open
            // the dialog.
            if (isMove) {
                return;
            }

            DdgFloatDialog f = DdgFloatDialog.init();
            // Shown through the host activity's platform FragmentManager with an empty tag.
            f.show(activity.getFragmentManager(), "");
        });

        moveListener = new MoveListener() {
            @Override
            public void actionUp() {
                // Restores both side frames on release, including when moved was not reported.
                flL.setVisibility(View.VISIBLE);
                flR.setVisibility(View.VISIBLE);
            }

            @Override
            public void moved(boolean isRight) {
                // isRight shows the left dot and hides the right one, otherwise the reverse; this
                // only happens when badges are enabled.
                if (DdgParams.hasBadges) {
                    if (isRight) {
                        ivPointL.setVisibility(View.VISIBLE);
                        ivPointR.setVisibility(View.INVISIBLE);
                    } else {
                        ivPointL.setVisibility(View.INVISIBLE);
                        ivPointR.setVisibility(View.VISIBLE);
                    }
                }
                flL.setVisibility(View.VISIBLE);
                flR.setVisibility(View.VISIBLE);
            }

            @Override
            public void moving() {
                // Both side frames stay hidden for as long as the drag continues.
                flL.setVisibility(View.INVISIBLE);
                flR.setVisibility(View.INVISIBLE);
            }
        };

        addView(view);

        //动画
        new Handler().post(this::startAnim);
    }

    //移除全部
    public void removeView() {
        // The child is hidden before every child is detached from this layout.
        view.setVisibility(GONE);
        removeAllViews();
    }

    public void setHasBadges() {
        // Unlike moved, which shows only one dot, this shows or hides both dots together.
        if (DdgParams.hasBadges) {
            ivPointL.setVisibility(View.VISIBLE);
            ivPointR.setVisibility(View.VISIBLE);
        } else {
            ivPointL.setVisibility(View.INVISIBLE);
            ivPointR.setVisibility(View.INVISIBLE);
        }
    }
}
