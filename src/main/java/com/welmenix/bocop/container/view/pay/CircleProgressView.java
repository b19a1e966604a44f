/*
 * Draws a clockwise arc centred in the view whose sweep is progress/maxProgress of a full circle,
 * styled from the CircleProgressView XML attributes. Callers either set progress and request a
 * redraw, or use start and stop. start queues message 0 on a handler built from this view; stop
 * removes that message, clears progress and redraws, which blanks the ring.
 */
package com.welmenix.bocop.container.view.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.welmenix.bocop.container.R;

@SuppressLint("HandlerLeak")
public class CircleProgressView extends View {

    private RectF arcBounds;
    /**
     * Read by onDraw; OneDimenPayView and WavePayView write it directly and then call
     * postInvalidate.
     */
    int progress;
    /**
     * The progress value that fills the whole circle; it matches the 60-count countdowns of the
     * pay views.
     */
    int maxProgress = 60;
    private float radius; // 圆的半径
    private float strokeWidth; // 进度圆的宽度
    private Paint paint;
    private int color; // 进度圆的颜色

    private Handler handler = new CircleProgressHandler(this);

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFromAttributes(context, attrs);
    }

    /**
     * Reads radius, stroke width and colour by attribute index, defaulting to 80, 10 and -1, and
     * builds an anti-aliased, stroke-only paint from them.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CircleProgressView,
                        0, 0);

        radius = styledAttributes.getDimension(0, 80);// 半径
        strokeWidth = styledAttributes.getDimension(1, 10);// 进度圆的宽度
        color = styledAttributes.getColor(2, -1);// 进度圆的颜色

        paint = new Paint();// 画笔
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        int centerx = getMeasuredWidth() / 2;
        int centery = getMeasuredHeight() / 2;

        arcBounds = new RectF();

        // x坐标
        arcBounds.left = centerx - radius;

        // y坐标
        arcBounds.top = centery - radius;

        // 矩形的右下角
        arcBounds.right = centerx - radius + 2 * radius;
        arcBounds.bottom = centery - radius + 2 * radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn at zero or negative progress, which is how stop() empties the ring.
        if (progress > 0) {
            int centerx = getMeasuredWidth() / 2;
            int centery = getMeasuredHeight() / 2;

            // The bounds are recomputed from the current measured size on every draw, giving a
            // square 2*radius wide centred in the view.
            arcBounds.left = centerx - radius;
            arcBounds.top = centery - radius;

            arcBounds.right = centerx - radius + 2 * radius;
            arcBounds.bottom = centery - radius + 2 * radius;
            // The arc starts at -90 degrees (twelve o'clock). With progress 30 and maxProgress 60
            // the sweep is 30/60*360 = 180 degrees, a half ring. The float cast keeps the division
            // from truncating to 0.
            canvas.drawArc(arcBounds, -90,
                    (((float) progress / maxProgress) * 360), false, paint);
        }
    }

    public void start() {

        progress = 0;
        // Queuing is skipped when message 0 is already pending, so repeated start calls do not
        // stack messages.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    public void stop() {

        // Removing the pending message comes before clearing progress, so no queued message is
        // left for the handler after the reset.
        handler.removeMessages(0);
        progress = 0;
        postInvalidate();
    }

}
