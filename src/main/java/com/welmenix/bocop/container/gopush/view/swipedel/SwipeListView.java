/*
 * A ListView that arbitrates each touch gesture between vertical list scrolling and horizontal
 * item swipes, handing swipes to a SwipeTouchListener bound to the front and back view ids. Each
 * constructor runs initAttributes, which resolves those ids, configures the listener and installs
 * it as both touch and scroll listener. onInterceptTouchEvent and updateSwipeDirection share
 * swipeDirection, downX and downY to decide who owns the rest of a gesture. The notify methods
 * forward callbacks to an optional SwipeListener2 and do nothing when none is set; the ones taking
 * a position also drop AdapterView.INVALID_POSITION.
 */
package com.welmenix.bocop.container.gopush.view.swipedel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welmenix.bocop.container.R;

public class SwipeListView extends ListView {
    private SwipeListener2 swipeListener;

    /**
     * Created in initAttributes, which every constructor calls, so it is non-null after
     * construction; all public setters, setAdapter and the touch interception rely on it.
     */
    SwipeTouchListener touchListener;

    // 0 = none, 1 = horizontal, 2 = vertical
    private int swipeDirection = 0;
    /**
     * Scaled paging touch slop in pixels; a move has to exceed it on an axis before
     * updateSwipeDirection picks a direction.
     */
    private int touchSlop;
    /**
     * Reference point for the slop test, set on ACTION_DOWN and moved to the current point each
     * time a direction is picked.
     */
    private float downX;
    private float downY;

    /**
     * Zero means unset, which makes initAttributes fall back to lookup by resource name.
     */
    int frontViewId = 0;
    int backViewId = 0;

    /**
     * When true, dismiss and closeItem add 1 to the position they pass to the touch listener, so
     * dismiss(0) targets list row 1.
     */
    public boolean hasHeaderView = false;

    /**
     * Takes the ids directly, in back-then-front order; initAttributes(null) keeps them unless
     * either one is 0.
     */
    public SwipeListView(Context ctx, int backViewId, int frontViewId) {
        super(ctx);
        this.frontViewId = frontViewId;
        this.backViewId = backViewId;
        initAttributes(null);
    }

    public SwipeListView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initAttributes(attrs);
    }

    public SwipeListView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Defaults apply when attrs is null. The TypedArray is read by raw index, so indices 0 to 11
     * must follow the declaration order of the SwipeListView styleable. When attrs is given, the
     * styled ids replace any ids set earlier.
     */
    private void initAttributes(AttributeSet attrs) {
        int swipeMode = 1;
        boolean swipeOpenOnLongPress = true;
        boolean swipeClosesAllItemsWhenListMoves = true;
        long animationTime = 0;
        float swipeOffsetRight = 0;
        float swipeOffsetLeft = 0;
        int swipeDrawableChecked = 0;
        int swipeDrawableUnchecked = 0;
        int swipeActionLeft = 0;
        int swipeActionRight = 0;
        if (attrs != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.SwipeListView);
            swipeMode = styled.getInt(7, 1);
            swipeActionLeft = styled.getInt(8, 0);
            swipeActionRight = styled.getInt(9, 0);
            swipeOffsetRight = styled.getDimension(2, 0);
            swipeOffsetLeft = styled.getDimension(3, 0);
            swipeOpenOnLongPress = styled.getBoolean(0, true);
            animationTime = styled.getInteger(1, 0);
            swipeClosesAllItemsWhenListMoves = styled.getBoolean(4, true);
            swipeDrawableChecked = styled.getResourceId(10, 0);
            swipeDrawableUnchecked = styled.getResourceId(11, 0);
            frontViewId = styled.getResourceId(5, 0);
            backViewId = styled.getResourceId(6, 0);
            // The TypedArray is recycled only after all reads, because values cannot be read from
            // it after recycle.
            styled.recycle();
        }

        // If either id is still 0, both are replaced by the ids named swipelist_frontview and
        // swipelist_backview in the app package. If either lookup returns 0, construction fails
        // with a RuntimeException.
        if (frontViewId == 0 || backViewId == 0) {
            frontViewId = getContext().getResources().getIdentifier("swipelist_frontview", "id", getContext().getPackageName());
            backViewId = getContext().getResources().getIdentifier("swipelist_backview", "id", getContext().getPackageName());
            if ((frontViewId == 0) || (backViewId == 0)) {
                throw new RuntimeException(String
                        .format("You forgot the attributes swipeFrontView or swipeBackView. You can add this attributes or use '%s' and '%s' identifiers", "swipelist_frontview", "swipelist_backview"));
            }
        }
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);

        touchListener = new SwipeTouchListener(this, frontViewId, backViewId);

        // With the default of 0, setAnimationTime is not called, so the listener keeps its own
        // animation time.
        if (animationTime > 0) {
            touchListener.setAnimationTime(animationTime);
        }
        touchListener.setLeftOffset(swipeOffsetLeft);
        touchListener.setRightOffset(swipeOffsetRight);
        touchListener.setSwipeActionLeft(swipeActionLeft);
        touchListener.setSwipeActionRight(swipeActionRight);
        touchListener.setSwipeMode(swipeMode);
        touchListener.setSwipeClosesAllItemsWhenListMoves(swipeClosesAllItemsWhenListMoves);
        touchListener.setSwipeOpenOnLongPress(swipeOpenOnLongPress);
        touchListener.setSwipeDrawableChecked(swipeDrawableChecked);
        touchListener.setSwipeDrawableUnchecked(swipeDrawableUnchecked);
        // One listener object serves as the touch listener, and through makeScrollListener it also
        // supplies the scroll listener.
        setOnTouchListener(touchListener);
        setOnScrollListener(touchListener.makeScrollListener());
    }

    /**
     * @see android.widget.ListView#setAdapter(android.widget.ListAdapter)
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Items are reset after super.setAdapter so swipe state from the previous adapter does not
        // carry over. Each call registers one more AdapterDataObserver on the adapter it is given.
        super.setAdapter(adapter);
        touchListener.resetItems();
        adapter.registerDataSetObserver(new AdapterDataObserver(this));
    }

    /**
     * A positive result from touchListener.dismiss is passed on to handlePendingDismisses.
     * Otherwise the SwipeListener2 is told at once, with the unshifted position, and the pending
     * dismisses are reset.
     */
    public void dismiss(int position) {
        int i = touchListener.dismiss(hasHeaderView ? position + 1 : position);
        if (i > 0) {
            touchListener.handlePendingDismisses(i);
        } else {
            notifyDismissed(new int[] { position });
            touchListener.resetPendingDismisses();
        }
    }

    public void closeItem(int position) {
        touchListener.closeAnimate(hasHeaderView ? position + 1 : position);
    }

    protected void notifyDismissed(int[] reverseSortedPositions) {
        if (swipeListener != null) {
            swipeListener.onDismiss(reverseSortedPositions);
        }
    }

    protected void notifyOpened(int position, int action, boolean toRight) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                swipeListener.onOpened(position, action, toRight);
            }
        }
    }

    protected void notifyOpenChanged(int position, boolean isOpened) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                swipeListener.onOpenChanged(position, isOpened);
            }
        }
    }

    protected void notifyFrontShown(int position) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                swipeListener.onFrontShown(position);
            }
        }
    }

    protected void notifyBackShown(int position) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                swipeListener.onBackShown(position);
            }
        }
    }

    protected void notifyStartOpen(int position, boolean toRight) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                swipeListener.onStartOpen(position, toRight);
            }
        }
    }

    protected void notifyStartClose(int position, boolean closeRight) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                swipeListener.onStartClose(position, closeRight);
            }
        }
    }

    protected void notifyChoiceChanged(int position, boolean checked) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                swipeListener.onChoiceChanged(position, checked);
            }
        }
    }

    protected void notifyScrollStart() {
        if (swipeListener != null) {
            swipeListener.onScrollStart();
        }
    }

    protected void notifyScrollEnd() {
        if (swipeListener != null) {
            swipeListener.onScrollEnd();
        }
    }

    protected void notifyListChanged() {
        if (swipeListener != null) {
            swipeListener.onListChanged();
        }
    }

    protected void notifyListClosed() {
        if (swipeListener != null) {
            swipeListener.onListClosed();
        }
    }

    protected void notifyListEnd() {
        if (swipeListener != null) {
            swipeListener.onListEnd();
        }
    }

    protected void notifyOffsetChanged(int position, float offset) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                swipeListener.onOffsetChanged(position, offset);
            }
        }
    }

    /**
     * Returns -1 when no listener is set or the position is INVALID_POSITION.
     */
    protected int getItemType(int position) {
        if (swipeListener != null) {
            if (position != AdapterView.INVALID_POSITION) {
                return swipeListener.getItemType(position);
            }
        }
        return -1;
    }

    public void setSwipeListener(SwipeListener2 swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Clears the direction, so the next events are not routed straight to the touch listener as a
     * horizontal swipe.
     */
    public void resetSwipeState() {
        swipeDirection = 0;
    }

    public void setOffsetLeft(float offsetLeft) {
        touchListener.setLeftOffset(offsetLeft);
    }

    public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
        touchListener.setSwipeOpenOnLongPress(openOnLongPress);
    }

    public void setSwipeMode(int swipeMode) {
        touchListener.setSwipeMode(swipeMode);
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
        touchListener.setSwipeActionLeft(swipeActionLeft);
    }

    public void setAnimationTime(long animationTime) {
        touchListener.setAnimationTime(animationTime);
    }

    /**
     * Worked case with a slop of 16: a down at (100,200) and a move to (130,205) give xDiff 30, so
     * the direction becomes horizontal and false is returned. Later non-down events go to
     * touchListener.onTouch, and its result decides interception. A move to (103,230) instead
     * makes the direction vertical and returns true, so the list takes the gesture from its
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        float x = ev.getX();
        float y = ev.getY();
        // When the view or the listener's swipe is disabled, every event goes to plain ListView
        // interception.
        boolean isEnabled = isEnabled() && touchListener.isSwipeEnabled();

        if (isEnabled) {
            // horizontal swipe in progress: let the touch listener handle it
            if (swipeDirection == 1 && action != MotionEvent.ACTION_DOWN) {
                return touchListener.onTouch(this, ev);
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // super sees the down so ListView can track it for its own scrolling.
                    // Returning false lets child rows still receive the down.
                    super.onInterceptTouchEvent(ev);
                    touchListener.onTouch(this, ev);
                    swipeDirection = 0;
                    downX = x;
                    downY = y;
                    return false;
                case MotionEvent.ACTION_UP:
                    // The direction is not cleared here; it is cleared on the next ACTION_DOWN, on
                    // ACTION_CANCEL or by resetSwipeState.
                    touchListener.onTouch(this, ev);
                    // intercept only when the list is scrolled vertically
                    return swipeDirection == 2;
                case MotionEvent.ACTION_MOVE:
                    updateSwipeDirection(x, y);
                    return swipeDirection == 2;
                case MotionEvent.ACTION_CANCEL:
                    // After clearing, control falls through to super.onInterceptTouchEvent.
                    swipeDirection = 0;
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Both axes are tested, and when both exceed the slop, vertical wins because its assignment
     * comes second. The int cast truncates, so a 16.9 pixel move against a slop of 16 does not
     * count.
     */
    private void updateSwipeDirection(float moveX, float moveY) {
        int xDiff = (int) Math.abs(moveX - downX);
        int yDiff = (int) Math.abs(moveY - downY);

        boolean moveH = xDiff > touchSlop;
        boolean moveV = yDiff > touchSlop;

        if (moveH) {
            swipeDirection = 1;
            downX = moveX;
            downY = moveY;
        }
        if (moveV) {
            swipeDirection = 2;
            downX = moveX;
            downY = moveY;
        }

    }

    public void closeAllItems() {
        touchListener.closeOpenedItems();
    }

}
