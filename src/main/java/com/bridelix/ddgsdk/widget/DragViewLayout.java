/*
 * Tracks raw screen coordinates in dispatchTouchEvent, turning a gesture into a drag once it
 * leaves the touch slop, moving the layout by each event's delta clamped to the parent, then on
 * release either animating to an edge or reporting a tap through MoveListener. moveListener must
 * be set before any touch arrives, since each gesture calls it.
 */
package com.bridelix.ddgsdk.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout the user drags inside its parent. Children still get the touch, so a child's
 * click checks isMove to tell a tap from a drag. After a drag it slides to the nearer side.
 */
public class DragViewLayout extends FrameLayout {
    public interface MoveListener {
        //松手，没有拖动
        void actionUp();

        //停靠完成，isRight 为 true 时停在右边
        void moved(boolean isRight);

        //拖动中
        void moving();
    }

    /**
     * Reset on every DOWN and stays true until the next one.
     */
    public boolean isMove = false;
    public MoveListener moveListener;

    private final int touchSlop;
    private float downX, downY, lastX, lastY;

    public DragViewLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are used because setX moves the view itself, so view-relative
        // coordinates would shift under the finger.
        float x = ev.getRawX();
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is |dx| + |dy| from the DOWN point; with a slop of 8, moving 5 right
                // and 4 down gives 9 and starts the drag. moving() fires once per gesture.
                if (!isMove && Math.abs(x - downX) + Math.abs(y - downY) > touchSlop) {
                    isMove = true;
                    moveListener.moving();
                }
                if (isMove) {
                    View parent = (View) getParent();
                    // Each step adds the delta since the last event and clamps X to 0..parentWidth
                    // - width; a parent 1080 wide and a view 120 wide limit X to 960.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + x - lastX)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + y - lastY)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMove) {
                    startAnim();
                } else {
                    moveListener.actionUp();
                }
                break;
        }
        // Updated on every event, DOWN included, so the first MOVE delta is measured from the
        // touch point.
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    //靠边
    public void startAnim() {
        View parent = (View) getParent();
        // When detached, it returns without animating and without calling moved.
        if (parent == null) {
            return;
        }
        // Compares the view's centre with the parent's: parent 1080, view 120 at X 500 gives
        // centre 560 > 540, so it docks right at X 960.
        boolean isRight = getX() + getWidth() / 2f > parent.getWidth() / 2f;
        animate().x(isRight ? parent.getWidth() - getWidth() : 0)
                .setDuration(200)
                .withEndAction(() -> moveListener.moved(isRight))
                .start();
    }
}
