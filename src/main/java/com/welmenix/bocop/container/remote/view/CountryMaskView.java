/*
 * Draws a viewfinder overlay. Once setCenterRect supplies a rectangle, onDraw shades everything
 * outside it in translucent gray, outlines it in faint white and marks its four corners with red
 * L-shaped brackets. Screen size and density are read once in the constructor, so the mask spans
 * the screen size from DisplayUtils rather than the view's measured bounds. onDraw does not call
 * super.onDraw, so the ImageView's own drawable is not painted.
 */
package com.welmenix.bocop.container.remote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.welmenix.bocop.container.remote.util.DisplayUtils;

/**
 * 展示取景框
 */
public class CountryMaskView extends ImageView {
    private static final String TAG = CountryMaskView.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and overwritten by each constructor call.
     */
    private static float density;
    private Context context;
    private Paint borderPaint;            // 边框画笔--白色线格框
    private Paint maskPaint;            // 遮罩画笔--灰色，半透明
    private Paint cornerPaint;            // 四角画笔--红色
    private int screenWidth, screenHeight;
    private int cornerLength;            // 四角边长
    /**
     * While null, onDraw draws nothing.
     */
    private Rect centerRect = null;

    public CountryMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        this.context = context;
        Point point = DisplayUtils.getScreenSize(this.context);
        density = context.getResources().getDisplayMetrics().density;
        screenWidth = point.x;
        screenHeight = point.y;
        // A 15 dp bracket arm; at density 2.0 this is 30 pixels.
        cornerLength = (int) (15 * density);
    }

    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
        // The alpha is set after setColor because setColor replaces the alpha too. A value of 30
        // out of 255 leaves the border faint.
        borderPaint.setAlpha(30);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.GRAY);
        maskPaint.setStyle(Paint.Style.FILL);
        // An alpha of 180 out of 255 makes the gray roughly 70 percent opaque, so the camera image
        // still shows through.
        maskPaint.setAlpha(180);
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.RED);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setStrokeWidth(2.5f);
    }

    /**
     * 此方法用来设置中间区域
     */
    public void setCenterRect(Rect rect) {
        Log.i(TAG, "setCenterRect...");
        centerRect = rect;
        // postInvalidate schedules a redraw and can be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw...");
        if (centerRect != null) {
            // Four bands leave the rectangle uncovered. For a rect of (100,200,500,600) on a
            // 1080x1920 screen, the bands are: top 0–200 over the full width, bottom 601–1920,
            // left 0–99 and right 501–1080, with the side bands spanning rows 200–601.
            canvas.drawRect(0, 0, screenWidth, (float) centerRect.top, this.maskPaint);
            canvas.drawRect(0, (float) (centerRect.bottom + 1), (float) screenWidth, (float) screenHeight, this.maskPaint);
            canvas.drawRect(0, (float) centerRect.top, (float) (centerRect.left - 1), (float) (centerRect.bottom + 1), this.maskPaint);
            canvas.drawRect((float) (centerRect.right + 1), (float) centerRect.top, (float) screenWidth, (float) (centerRect.bottom + 1), this.maskPaint);
            canvas.drawRect((float) centerRect.left, (float) centerRect.top, (float) centerRect.right, (float) centerRect.bottom, this.borderPaint);
            // Each corner gets two filled bars drawn inside the rectangle: one cornerLength long
            // and 5 px thick horizontally, and one 5 px wide and cornerLength tall vertically.
            canvas.drawRect((float) centerRect.left, (float) centerRect.top, (float) (centerRect.left + cornerLength), (float) (centerRect.top + 5), this.cornerPaint);
            canvas.drawRect((float) centerRect.left, (float) centerRect.top, (float) (centerRect.left + 5), (float) (centerRect.top + cornerLength), this.cornerPaint);
            canvas.drawRect((float) (centerRect.right - cornerLength), (float) centerRect.top, (float) centerRect.right, (float) (centerRect.top + 5), this.cornerPaint);
            canvas.drawRect((float) (centerRect.right - 5), (float) centerRect.top, (float) centerRect.right, (float) (centerRect.top + cornerLength), this.cornerPaint);
            canvas.drawRect((float) centerRect.left, (float) (centerRect.bottom - 5), (float) (centerRect.left + cornerLength), (float) centerRect.bottom, this.cornerPaint);
            canvas.drawRect((float) centerRect.left, (float) (centerRect.bottom - cornerLength), (float) (centerRect.left + 5), (float) centerRect.bottom, this.cornerPaint);
            canvas.drawRect((float) (centerRect.right - cornerLength), (float) (centerRect.bottom - 5), (float) centerRect.right, (float) centerRect.bottom, this.cornerPaint);
            canvas.drawRect((float) (centerRect.right - 5), (float) (centerRect.bottom - cornerLength), (float) centerRect.right, (float) centerRect.bottom, this.cornerPaint);
        }
    }

}
