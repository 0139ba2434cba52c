/*
 * A title bar inflated from wg_title_bar and set up in its constructor from TitleBar XML
 * attributes. These set the title and next text, whether the divider line, back icon and orange
 * background are hidden, a close icon in place of back, and a next icon. Afterwards callers reach
 * the back and next views through getters and change the title. They can also show or hide both
 * next views, or make a title tap scroll a RecyclerView to the top.
 */
package com.elmerix.xuandong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerix.xuandong.R;

public class TitleBar extends FrameLayout {
    private final View layout;
    private final ImageView ivBack;
    private final TextView tvNext;
    private final ImageView ivNext;
    private final TextView tvTitle;

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wg_title_bar, this);
        //绑定
        ivBack = findViewById(R.id.ivBack);
        tvNext = findViewById(R.id.tvNext);
        ivNext = findViewById(R.id.ivNext);
        tvTitle = findViewById(R.id.tvTitle);
        layout = findViewById(R.id.layout);
        //获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        tvTitle.setText(ta.getString(R.styleable.TitleBar_tbTitle));
        tvNext.setText(ta.getString(R.styleable.TitleBar_tbNextText));
        // Whitespace-only text counts as empty, so a tbNextText of " " hides the view, as does a
        // missing attribute.
        if (tvNext.getText().toString().trim().length() > 0) {
            tvNext.setVisibility(VISIBLE);
        } else {
            tvNext.setVisibility(GONE);
        }
        // The line and back icon become INVISIBLE, not GONE, so they keep their space and the
        // title does not shift.
        if (ta.getBoolean(R.styleable.TitleBar_tbHideLine, false)) {
            findViewById(R.id.viewLine).setVisibility(INVISIBLE);
        } else {
            findViewById(R.id.viewLine).setVisibility(VISIBLE);
        }
        if (ta.getBoolean(R.styleable.TitleBar_tbHideBack, false)) {
            findViewById(R.id.ivBack).setVisibility(INVISIBLE);
        } else {
            findViewById(R.id.ivBack).setVisibility(VISIBLE);
        }
        if (ta.getBoolean(R.styleable.TitleBar_tbHideBg, false)) {
            layout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            layout.setBackgroundColor(Color.parseColor("#ff8f00"));
        }
        if (ta.getBoolean(R.styleable.TitleBar_tbClose, false)) {
            ivBack.setImageResource(R.mipmap.ic_close_black);
        }
        // Without tbNextIcon the ic_null drawable is used as the default.
        ivNext.setImageResource(ta.getResourceId(R.styleable.TitleBar_tbNextIcon, R.mipmap.ic_null));
        // The TypedArray is recycled after its last read and must not be touched afterwards.
        ta.recycle();
    }

    public ImageView getBack() {
        return ivBack;
    }

    public View getIvNext() {
        return ivNext;
    }

    public View getTvNext() {
        return tvNext;
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }


    //标题点击
    public void setClickTitle2Top(RecyclerView rv) {
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This animates the list back to its first item; the listener keeps a reference to
                // rv for as long as the title holds it.
                rv.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Both next views are toggled together, so passing true also shows a text view that was hidden
     * for blank tbNextText.
     */
    public void setNextVisible(boolean visible) {
        if (visible) {
            tvNext.setVisibility(VISIBLE);
            ivNext.setVisibility(VISIBLE);
        } else {
            tvNext.setVisibility(GONE);
            ivNext.setVisibility(GONE);
        }
    }
}
