package com.welmenix.bocop.base.view.scroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关：底图为开/关两张图，滑块在开时靠右、关时靠左。
 * 点击切换状态并通知监听器；setChecked/setToggleState 只改状态，不通知。
 */
public class SlideToggle extends View {

    private Bitmap onBitmap, offBitmap, knobBitmap;
    private boolean checked;
    private OnToggleListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideToggle(Context context) {
        super(context);
    }

    public SlideToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 开、关底图和滑块的图片资源 */
    public void setToggleDrawables(int onResId, int offResId, int knobResId) {
        onBitmap = BitmapFactory.decodeResource(getResources(), onResId);
        offBitmap = BitmapFactory.decodeResource(getResources(), offResId);
        knobBitmap = BitmapFactory.decodeResource(getResources(), knobResId);
        requestLayout();
        invalidate();
    }

    public void setToggleImages(int onResId, int offResId, int knobResId) {
        setToggleDrawables(onResId, offResId, knobResId);
    }

    public void setToggleResources(int onResId, int offResId, int knobResId) {
        setToggleDrawables(onResId, offResId, knobResId);
    }

    public void setImageResources(int onResId, int offResId, int knobResId) {
        setToggleDrawables(onResId, offResId, knobResId);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setToggleState(boolean checked) {
        setChecked(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public void setOnToggleChangedListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public void setOnToggleStateChangeListener(OnToggleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = onBitmap != null ? onBitmap.getWidth() : (int) (52 * density);
        int h = onBitmap != null ? onBitmap.getHeight() : (int) (30 * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Bitmap back = checked ? onBitmap : offBitmap;
        if (back != null) {
            canvas.drawBitmap(back, null, new RectF(0, 0, w, h), paint);
        } else {
            paint.setColor(checked ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xcc, 0xcc, 0xcc));
            canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2f, h / 2f, paint);
        }
        float knobLeft = checked ? w - h : 0;
        if (knobBitmap != null) {
            canvas.drawBitmap(knobBitmap, null, new RectF(knobLeft, 0, knobLeft + h, h), paint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(knobLeft + h / 2f, h / 2f, h / 2f - 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /** 点击切换开关并通知监听器 */
    @Override
    public boolean performClick() {
        super.performClick();
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.onToggle(checked);
        }
        return true;
    }

    public interface OnToggleListener {
        void onToggle(boolean on);
    }

    /** 以 onToggleChanged 接收开关变化的监听器 */
    public interface OnToggleChangedListener extends OnToggleListener {
        void onToggleChanged(boolean isChecked);

        @Override
        default void onToggle(boolean on) {
            onToggleChanged(on);
        }
    }
}
