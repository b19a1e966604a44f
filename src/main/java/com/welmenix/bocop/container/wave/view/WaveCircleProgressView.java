/*
 * Draws a stroked arc that sweeps clockwise from the top in proportion to progress over
 * maxProgress. Radius, stroke width and colour come from the WaveCircleProgressView styleable.
 * startProgress resets progress to 0 and sends message 0 to a WaveCircleRefreshHandler built on
 * this view, unless such a message is already pending. stopProgress removes pending messages,
 * resets progress and redraws.
 */
package com.welmenix.bocop.container.wave.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.welmenix.bocop.container.wave.R;

/**
 *支付码展示倒计时表盘自定义控件
 * 
 *
 */
@SuppressLint("HandlerLeak")
public class WaveCircleProgressView extends View {

	private float radius;
	private float strokeWidth;
	private int color;

	private Paint paint;

	private RectF bounds;

	public WaveCircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray attributesArray = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.WaveCircleProgressView, 0, 0);

		// Attributes are read by position 0, 1 and 2, so the attribute order in the styleable
		// decides which value lands in which field. The defaults are 80 and 10 pixels, and -1 for
		// the colour.
		radius = attributesArray.getDimension(0, 80);
		strokeWidth = attributesArray.getDimension(1, 10);
		color = attributesArray.getColor(2, -1);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

		bounds = new RectF();

		// The view has not been measured yet during construction, so these sizes are 0 and the
		// bounds are centred on (0,0). onDraw recomputes the bounds from the real size.
		int x = this.getMeasuredWidth() / 2;
		int y = this.getMeasuredHeight() / 2;
		
		bounds.left = x - radius;
		bounds.top = y - radius;
		bounds.right = x - radius + radius * 2;
		bounds.bottom = y - radius + radius * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// When progress is 0 nothing is drawn, which is how stopProgress clears the dial.
		if (progress > 0) {
			int x = this.getMeasuredWidth() / 2;
			int y = this.getMeasuredHeight() / 2;

			// The bounds are a square of side 2 * radius centred in the view. For example, a width
			// of 200 and a radius of 80 give a left of 20 and a right of 180.
			bounds.left = x - radius;
			bounds.top = y - radius;
			bounds.right = x - radius + radius * 2;
			bounds.bottom = y - radius + radius * 2;

			// The sweep is 360 * progress / maxProgress degrees, starting at -90, which is the
			// top. For example, progress 15 out of 60 draws 90 degrees, a clockwise quarter
			// circle.
			canvas.drawArc(bounds, -90, 360*((float)progress/(float)maxProgress), false, paint);

		}
	}
	
	int progress;
	int maxProgress = 60;

	public void startProgress() {
		progress = 0;
		// The hasMessages check stops repeated calls from queuing a second message chain, while
		// progress is still reset to 0.
		if (!handler.hasMessages(0))
			handler.sendEmptyMessage(0);
	}

	public void stopProgress() {
		handler.removeMessages(0);
		progress = 0;
		// postInvalidate redraws the now-empty dial and can also be called off the UI thread.
		postInvalidate();
	}

	private Handler handler = new WaveCircleRefreshHandler(this);


}
