package com.welmenix.bocop.base.gopush.view.swipedel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welmenix.bocop.base.R;

/**
 * A list whose rows have a front view and a back view. Swipe handling is delegated to
 * SwipeTouchListener, and this class decides whether a gesture is a horizontal row swipe or a
 * vertical list scroll.
 */
public class SwipeListView extends ListView {
    /** 滑动方向：1 两边，2 只向右，3 只向左 */
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;

    SwipeListener swipeListener;

    SwipeTouchListener touchListener;

    // 0 = none, 1 = horizontal, 2 = vertical
    private int swipeDirection = 0;
    private int touchSlop;
    private float downX;
    private float downY;

    /**
     * Set by the caller when the list has a header view: positions given to the listener then
     * count the header.
     */
    public boolean hasHeaderView = false;

    public SwipeListView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        int frontViewId = 0;
        int backViewId = 0;
        touchListener = new SwipeTouchListener(this);
        if (attrs != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.SwipeListView);
            touchListener.swipeMode = styled.getInt(R.styleable.SwipeListView_swipeMode, SWIPE_MODE_BOTH);
            touchListener.swipeAction = styled.getInt(R.styleable.SwipeListView_swipeActionLeft, 0);
            touchListener.leftOffset = styled.getDimension(R.styleable.SwipeListView_swipeOffsetLeft, 0);
            touchListener.rightOffset = styled.getDimension(R.styleable.SwipeListView_swipeOffsetRight, 0);
            touchListener.openOnLongPress = styled.getBoolean(R.styleable.SwipeListView_swipeOpenOnLongPress, true);
            touchListener.animationTime = styled.getInteger(R.styleable.SwipeListView_swipeAnimationTime, 0);
            frontViewId = styled.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
            backViewId = styled.getResourceId(R.styleable.SwipeListView_swipeBackView, 0);
            styled.recycle();
        }
        // If either id is missing, both are looked up by the fixed names.
        if (frontViewId == 0 || backViewId == 0) {
            frontViewId = getContext().getResources().getIdentifier("swipelist_frontview", "id", getContext().getPackageName());
            backViewId = getContext().getResources().getIdentifier("swipelist_backview", "id", getContext().getPackageName());
            if ((frontViewId == 0) || (backViewId == 0)) {
                throw new RuntimeException(String
                        .format("You forgot the attributes swipeFrontView or swipeBackView. You can add this attributes or use '%s' and '%s' identifiers", "swipelist_frontview", "swipelist_backview"));
            }
        }
        touchListener.frontViewId = frontViewId;
        touchListener.backViewId = backViewId;
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        setOnTouchListener(touchListener);
        // Scrolling the list closes the open rows, whose views are about to be reused.
        setOnScrollListener(touchListener);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        touchListener.resetItems();
        adapter.registerDataSetObserver(new SwipeDataObserver(this));
    }

    void onListChanged() {
        if (swipeListener != null) {
            swipeListener.onListChanged();
        }
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /** 向左滑开后前视图仍露出的宽度 */
    public void setSwipeOffset(float offsetLeft) {
        touchListener.leftOffset = offsetLeft;
    }

    public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
        touchListener.openOnLongPress = openOnLongPress;
    }

    public void setSwipeMode(int swipeMode) {
        touchListener.swipeMode = swipeMode;
    }

    /** 0 滑开露出后视图 */
    public void setSwipeAction(int swipeAction) {
        touchListener.swipeAction = swipeAction;
    }

    public void setAnimationTime(long animationTime) {
        touchListener.animationTime = animationTime;
    }

    public void closeOpenedItems() {
        touchListener.closeOpenedItems();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();
        if (isEnabled()) {
            // horizontal swipe in progress: let the touch listener handle it
            if (swipeDirection == 1 && action != MotionEvent.ACTION_DOWN) {
                return touchListener.onTouch(this, ev);
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    super.onInterceptTouchEvent(ev);
                    touchListener.onTouch(this, ev);
                    swipeDirection = 0;
                    downX = x;
                    downY = y;
                    return false;
                case MotionEvent.ACTION_UP:
                    touchListener.onTouch(this, ev);
                    return swipeDirection == 2;
                case MotionEvent.ACTION_MOVE:
                    updateSwipeDirection(x, y);
                    return swipeDirection == 2;
                case MotionEvent.ACTION_CANCEL:
                    swipeDirection = 0;
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void updateSwipeDirection(float moveX, float moveY) {
        int xDiff = (int) Math.abs(moveX - downX);
        int yDiff = (int) Math.abs(moveY - downY);
        // Vertical is checked second, so it wins when both axes pass the slop.
        if (xDiff > touchSlop) {
            swipeDirection = 1;
            downX = moveX;
            downY = moveY;
        }
        if (yDiff > touchSlop) {
            swipeDirection = 2;
            downX = moveX;
            downY = moveY;
        }
    }
}
