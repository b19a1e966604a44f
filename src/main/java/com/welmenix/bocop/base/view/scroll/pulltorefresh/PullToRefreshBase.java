package com.welmenix.bocop.base.view.scroll.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.R;

/**
 * 下拉刷新/上拉加载的容器：头部提示、可刷新的视图、尾部提示自上而下排列。
 * 视图到顶时下拉（或到底时上拉）超过提示栏高度后松手即进入刷新状态并通知监听器，
 * 刷新结束后调用 onRefreshComplete 收起提示栏。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** 刷新监听 */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 按方向分开的刷新监听：下拉时 onPullDownToRefresh，上拉时 onPullUpToRefresh */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

        @Override
        default void onRefresh(PullToRefreshBase<V> refreshView) {
            if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
                onPullUpToRefresh(refreshView);
            } else {
                onPullDownToRefresh(refreshView);
            }
        }
    }

    /** 最后一项可见时的监听 */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int loadingHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean pulling;
    private boolean refreshing;
    private float downY;
    private int pullDistance;
    private OnRefreshListener<T> onRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, 1)];
            a.recycle();
        }
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        headerView = createLoadingView(context);
        footerView = createLoadingView(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    /** 被包裹的可刷新视图 */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 视图已在顶部，可以下拉 */
    protected abstract boolean isReadyForPullStart();

    /** 视图已在底部，可以上拉 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (!refreshing) {
            currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        }
    }

    public final Mode getMode() {
        return mode;
    }

    /** 当前（或最近一次）刷新的方向：PULL_FROM_START 或 PULL_FROM_END */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setPullToRefreshEnabled(boolean enable) {
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** 刷新结束：收起提示栏 */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        setLoadingHeight(0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            checkPullStart(event.getY());
        }
        return pulling;
    }

    /** Starts a pull once the finger has moved past the slop towards a side the view is at. */
    private void checkPullStart(float y) {
        float dy = y - downY;
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        pulling = true;
        downY = y;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: the gesture is followed here.
                downY = event.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    checkPullStart(event.getY());
                    return true;
                }
                float dy = (event.getY() - downY) / FRICTION;
                pullDistance = Math.max(0, (int) (currentMode == Mode.PULL_FROM_START ? dy : -dy));
                setLoadingHeight(pullDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (pullDistance >= loadingHeight) {
                        setRefreshing();
                    } else {
                        setLoadingHeight(0);
                    }
                    pullDistance = 0;
                }
                return true;
            default:
                return true;
        }
    }

    private void setRefreshing() {
        refreshing = true;
        setLoadingHeight(loadingHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void setLoadingHeight(int height) {
        boolean start = currentMode == Mode.PULL_FROM_START;
        TextView view = start ? headerView : footerView;
        int label;
        if (refreshing) {
            label = start ? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_refresh_from_bottom_refreshing_label;
        } else if (height >= loadingHeight) {
            label = start ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_from_bottom_release_label;
        } else {
            label = start ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label;
        }
        view.setText(label);
        (start ? footerView : headerView).getLayoutParams().height = 0;
        view.getLayoutParams().height = height;
        requestLayout();
    }
}
