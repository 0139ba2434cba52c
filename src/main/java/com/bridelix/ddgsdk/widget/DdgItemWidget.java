/*
 * Row view inflated from ddg_wg_item, whose icon and title come from the DdgItemWidget XML
 * attributes. It has a badge dot that can be shown or hidden, and its click listener goes on the
 * inner LinearLayout rather than on the frame itself.
 */
package com.bridelix.ddgsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;

public class DdgItemWidget extends FrameLayout {
    private LinearLayout lin;
    private View ivPoint;

    public DdgItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ddg_wg_item, this);
        lin = findViewById(R.id.lin);
        ivPoint = findViewById(R.id.ivPoint);
        ImageView ivIcon = findViewById(R.id.iv);
        TextView tvTitle = findViewById(R.id.tv);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.DdgItemWidget);
        //获取value
        ivIcon.setImageResource(t.getResourceId(R.styleable.DdgItemWidget_icon, R.mipmap.ddg_ic_null));
        // getString returns null when no title attribute is given.
        tvTitle.setText(t.getString(R.styleable.DdgItemWidget_title));

        t.recycle();//回收
    }

    public void setHasBadges(boolean isShow) {
        if (isShow) {
            ivPoint.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the dot's space, so the row layout does not shift when the badge
            // toggles.
            ivPoint.setVisibility(INVISIBLE);
        }
    }

    public void setOnClick(OnClickListener onClickListener) {
        // Does nothing if the inflated layout had no view with the id lin.
        if (lin == null) {
            return;
        }
        lin.setOnClickListener(onClickListener);
    }
}
