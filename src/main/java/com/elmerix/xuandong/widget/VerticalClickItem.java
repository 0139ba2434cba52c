/*
 * An item inflated from wg_vertical_click_item whose icon and text come from the vciIcon and
 * vciText attributes in the constructor. setOnClick attaches the caller's listener to the inner
 * lin layout rather than to this view itself.
 */
package com.elmerix.xuandong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmerix.xuandong.R;

public class VerticalClickItem extends FrameLayout {
    private final LinearLayout lin;

    /**
     * 初始化
     */
    public VerticalClickItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wg_vertical_click_item, this);
        //绑定
        lin = findViewById(R.id.lin);
        ImageView ivIcon = findViewById(R.id.iv);
        TextView tvText = findViewById(R.id.tv);
        //获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalClickItem);

        //数据解析
        ivIcon.setImageResource(ta.getResourceId(R.styleable.VerticalClickItem_vciIcon, R.mipmap.ic_null));
        tvText.setText(ta.getString(R.styleable.VerticalClickItem_vciText));

        ta.recycle();
    }

    public void setOnClick(OnClickListener onClickListener) {
        // lin is only null when the inflated layout has no view with that id, and then the
        // listener is silently dropped.
        if (lin == null) {
            return;
        }
        lin.setOnClickListener(onClickListener);
    }
}
