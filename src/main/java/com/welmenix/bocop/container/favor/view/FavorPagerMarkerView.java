/*
 * Draws a page indicator with one mark per page in a row. It uses the focused and unfocused
 * bitmaps when both are set and plain circles otherwise, with the current page picked out.
 * updateSize derives the view size from the page count and mark sizes, and onMeasure reports that
 * size as is.
 */
package com.welmenix.bocop.container.favor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FavorPagerMarkerView extends View
{
    private Context context;

    /**
     * Gap in pixels between marks; the radius and colors below apply only in circle mode.
     */
    private int spacing = 24;
    private int pageCount;
    private int measuredWidth;
    private int measuredHeight;
    private int currentPage;
    private int dotRadius = 5;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private Paint paint;

    private Bitmap focusedBitmap;
    private Bitmap unfocusedBitmap;


	public FavorPagerMarkerView(Context context) {
		super(context);
		init(context);
	}

	public FavorPagerMarkerView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		this.context = context;
		paint = new Paint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateSize();
		// The computed size replaces whatever super measured, regardless of the parent's limits.
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < pageCount; i ++){
			if((focusedBitmap != null) && (unfocusedBitmap != null)){
				// Marks up to the current page sit at i times (unfocused width plus spacing);
				// later marks are shifted by one focused width in place of one unfocused width.
				// Spacing 24, unfocused width 10, focused width 20 and page 1 current give x
				// values of 0, 34 and 78.
				int x = (i <= currentPage) ? spacing * i + (unfocusedBitmap.getWidth()) * i : spacing * i + (unfocusedBitmap.getWidth()) * (i - 1) + focusedBitmap.getWidth();

				int y;
				Bitmap bitmap;
				if(i == currentPage){
					// The shorter bitmap is centered against the taller one: a focused height of
					// 20 and an unfocused height of 10 put the unfocused marks at y 5.
					y = focusedBitmap.getHeight() < unfocusedBitmap.getHeight() ? (unfocusedBitmap.getHeight() - focusedBitmap.getHeight()) / 2 : 0;
					bitmap = focusedBitmap;
				}else{
					y = focusedBitmap.getHeight() > unfocusedBitmap.getHeight() ? (focusedBitmap.getHeight() - unfocusedBitmap.getHeight()) / 2 : 0;
					bitmap = unfocusedBitmap;
				}

				canvas.drawBitmap(bitmap, x, y, paint);
			}else{
				// With the default spacing and radius, circle centers fall at 5, 39, 73 and so on,
				// on the vertical middle.
				float cx = spacing * i + i * dotRadius * 2 + dotRadius;
				float cy = (float) measuredHeight / 2;

				paint.setColor(i == currentPage ? selectedColor : unselectedColor);

				canvas.drawCircle(cx, cy, dotRadius, paint);
				cx += spacing + dotRadius * 2;
			}
		}
	}

	public void updateSize()
	{
		if((focusedBitmap != null) && (unfocusedBitmap != null)){
			// Three pages with the bitmap sizes above need 2 times 10, plus 2 times 24, plus 20,
			// which is 88 pixels.
			measuredWidth = (pageCount - 1) * unfocusedBitmap.getWidth() + (pageCount - 1) * spacing + focusedBitmap.getWidth();
			measuredHeight = focusedBitmap.getHeight() > unfocusedBitmap.getHeight() ? focusedBitmap.getHeight() : unfocusedBitmap.getHeight();
		}else{
			// Three circles need 3 times 10 plus 2 times 24, which is 78 pixels, at a height of
			// 10.
			measuredWidth = pageCount * dotRadius * 2 + (pageCount - 1) * spacing;
			measuredHeight = dotRadius * 2;
		}
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		requestLayout();
		// Width depends on the page count, so this requests a new layout as well as a redraw.
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		// Size does not depend on the current page, so a redraw is enough.
		invalidate();
	}

	public void setFocusedBitmap(Bitmap focusedBitmap) {
		this.focusedBitmap = focusedBitmap;
		invalidate();
	}


	public void setUnfocusedBitmap(Bitmap unfocusedBitmap) {
		// Unlike the focused setter, this requests no redraw; neither bitmap setter requests a
		// layout, so size changes wait for the next measure.
		this.unfocusedBitmap = unfocusedBitmap;
	}

	public void setUnfocusedResource(int resId){
		setUnfocusedBitmap(BitmapFactory.decodeResource(this.context.getResources(), resId));
	}

	public void setFocusedResource(int resId){
		setFocusedBitmap(BitmapFactory.decodeResource(this.context.getResources(), resId));
	}
}
