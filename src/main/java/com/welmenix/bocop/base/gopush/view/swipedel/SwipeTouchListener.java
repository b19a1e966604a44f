package com.welmenix.bocop.base.gopush.view.swipedel;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import java.util.HashSet;
import java.util.Set;

/**
 * Moves the front view of the touched row sideways with the finger. Released past a quarter of the
 * row's width the row opens (the front view stops at the offset and the back view shows) or
 * closes; otherwise it springs back. Taps on the front and back views go to the listener.
 */
class SwipeTouchListener implements View.OnTouchListener, AbsListView.OnScrollListener {
    final SwipeListView listView;
    int frontViewId;
    int backViewId;
    int swipeMode = SwipeListView.SWIPE_MODE_BOTH;
    int swipeAction = 0;
    float leftOffset;
    float rightOffset;
    long animationTime;
    boolean openOnLongPress = true;

    /** positions of the rows open to the left and to the right */
    private final Set<Integer> openedLeft = new HashSet<Integer>();
    private final Set<Integer> openedRight = new HashSet<Integer>();
    private int downPosition = AbsListView.INVALID_POSITION;
    private View frontView;
    private float downX;
    private boolean swiping;

    private final int touchSlop;

    SwipeTouchListener(SwipeListView listView) {
        this.listView = listView;
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    void resetItems() {
        openedLeft.clear();
        openedRight.clear();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View front = listView.getChildAt(i).findViewById(frontViewId);
            if (front != null) {
                front.setTranslationX(0);
            }
        }
    }

    void closeOpenedItems() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            int position = listView.getFirstVisiblePosition() + i;
            View front = listView.getChildAt(i).findViewById(frontViewId);
            if (front != null && isOpen(position) && listView.swipeListener != null) {
                boolean right = openedRight.contains(position);
                listView.swipeListener.onStartClose(position, right);
                move(front, 0);
                listView.swipeListener.onClosed(position, right);
            }
        }
        openedLeft.clear();
        openedRight.clear();
    }

    private boolean isOpen(int position) {
        return openedLeft.contains(position) || openedRight.contains(position);
    }

    /** Front view position of an open row. */
    private float openX(boolean right) {
        int width = listView.getWidth();
        return right ? width - rightOffset : -(width - leftOffset);
    }

    private void move(View view, float x) {
        view.animate().translationX(x).setDuration(animationTime);
        if (animationTime <= 0) {
            view.setTranslationX(x);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                swiping = false;
                downX = event.getX();
                downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
                frontView = null;
                if (downPosition != AbsListView.INVALID_POSITION) {
                    View row = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
                    frontView = row.findViewById(frontViewId);
                    final int position = downPosition;
                    if (frontView != null) {
                        frontView.setOnClickListener(v -> {
                            if (listView.swipeListener != null) {
                                listView.swipeListener.onClickFrontView(position);
                            }
                        });
                    }
                    View back = row.findViewById(backViewId);
                    if (back != null) {
                        back.setOnClickListener(v -> {
                            if (listView.swipeListener != null) {
                                listView.swipeListener.onClickBackView(position);
                            }
                        });
                    }
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (frontView == null || listView.swipeListener == null) {
                    return false;
                }
                float deltaX = event.getX() - downX;
                boolean open = isOpen(downPosition);
                boolean right = open ? openedRight.contains(downPosition) : deltaX > 0;
                if (!swiping) {
                    if (Math.abs(deltaX) <= touchSlop) {
                        return false;
                    }
                    int mode = swipeMode;
                    int direction = listView.swipeListener.getSwipeDirection(downPosition);
                    if (direction >= 0) {
                        mode = direction;
                    }
                    if (!open && (mode == 0 || (mode == SwipeListView.SWIPE_MODE_LEFT && right)
                            || (mode == SwipeListView.SWIPE_MODE_RIGHT && !right))) {
                        return false;
                    }
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                    if (open) {
                        listView.swipeListener.onStartClose(downPosition, right);
                    } else {
                        listView.swipeListener.onStartOpen(downPosition, swipeAction, right);
                    }
                }
                float x = (open ? openX(right) : 0) + deltaX;
                // The front view stays between closed and fully open on its side.
                x = right ? Math.max(0, Math.min(x, openX(true))) : Math.min(0, Math.max(x, openX(false)));
                frontView.setTranslationX(x);
                listView.swipeListener.onMove(downPosition, x);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!swiping) {
                    return false;
                }
                swiping = false;
                float deltaX = event.getX() - downX;
                boolean open = isOpen(downPosition);
                boolean right = open ? openedRight.contains(downPosition) : deltaX > 0;
                boolean toggle = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(deltaX) > listView.getWidth() / 4f;
                if (open != toggle) {
                    (right ? openedRight : openedLeft).add(downPosition);
                    move(frontView, openX(right));
                    if (toggle) {
                        listView.swipeListener.onOpened(downPosition, right);
                    }
                } else {
                    openedLeft.remove(downPosition);
                    openedRight.remove(downPosition);
                    move(frontView, 0);
                    if (toggle) {
                        listView.swipeListener.onClosed(downPosition, right);
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && listView.swipeListener != null) {
            closeOpenedItems();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.swipeListener == null) {
            return;
        }
        if (firstVisibleItem == 0) {
            listView.swipeListener.onFirstListItem();
        }
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            listView.swipeListener.onLastListItem();
        }
    }
}
