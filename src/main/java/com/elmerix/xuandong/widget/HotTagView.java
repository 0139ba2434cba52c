/*
 * Lays out hot word tags as a wrapping flow: setTags inflates one item per word and reports clicks
 * with the word's position, and onMeasure and onLayout run the same left-to-right pass, so the
 * measured size matches the placed tags. Tags sit edge to edge, and a tag moves to the next line
 * only when it would overflow and is not first on its line.
 */
package com.elmerix.xuandong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerix.xuandong.bean.HotWordsBean;
import com.elmerix.xuandong.databinding.ItemHotWordBinding;

import java.util.List;

/**
 * 热词标签，一行放不下时换行
 */
public class HotTagView extends ViewGroup {
    private OnWordClickListener onWordClickListener;

    public interface OnWordClickListener {
        void onWordClick(int index);
    }

    public HotTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 每次调用都重新生成全部标签
     */
    public void setTags(List<HotWordsBean> tags) {
        // Earlier tags are removed first, so only the latest list is shown; an empty list leaves
        // no children.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            ItemHotWordBinding binding = ItemHotWordBinding.inflate(LayoutInflater.from(getContext()), this, false);
            binding.tv.setText(tags.get(i).getWord());
            // i changes as the loop runs, so a final copy is captured and each tag reports its own
            // index.
            int index = i;
            binding.getRoot().setOnClickListener(v -> {
                // The field is read at click time, so a listener set after setTags still receives
                // clicks.
                if (onWordClickListener != null) {
                    onWordClickListener.onWordClick(index);
                }
            });
            addView(binding.getRoot());
        }
    }

    public void setOnWordClickListener(OnWordClickListener onWordClickListener) {
        this.onWordClickListener = onWordClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // UNSPECIFIED gives no usable width, so the limit becomes unbounded and every tag stays on
        // one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : width - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // For example, with maxWidth 300 and tags 120, 120 and 100 wide, the third gives 240 +
            // 100 > 300, so it starts a new line at the first line's height. A tag wider than 300
            // at x 0 stays on its own line.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Tracks the widest line, so with wrap_content the view shrinks to fit its tags
            // instead of filling the row.
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Breaks lines by the same rule as onMeasure, so the height measured there fits the lines
        // placed here.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
