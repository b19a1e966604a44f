/*
 * Draws a five-star rating from two bitmaps: five empty stars as a background, then full stars
 * laid over them up to the rating. Ratings count in tenths of a star, so 0 to 50 runs from no
 * stars to five full stars, and any remainder clips the next full star to a partial width. init
 * loads the bitmaps and fixes each star's x offset once. setRating stores the value and
 * invalidates, and onDraw then rebuilds the picture from rating on every pass.
 */
package com.welmenix.bocop.container.favor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welmenix.bocop.container.favor.R;

/**
 * 用于显示rating星级的自定义view
 */
@SuppressLint("DrawAllocation")
public class FavorAppStar extends View {
	private Bitmap fullStar, emptyStar;
	/**
	 * Taken from the empty-star bitmap and used as the spacing for both bitmaps, so the full star
	 * should be the same width.
	 */
	private float starWidth;
	private StarOffset[] emptyOffsets = new StarOffset[5];
	private StarOffset[] fullOffsets = new StarOffset[5];

	// Number of 'steps' per star
	private int stepsPerStar = 10;
	private int rating = 0;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FavorAppStar(Context context) {
		super(context);
		init();
	}

	public FavorAppStar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FavorAppStar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		emptyStar = BitmapFactory.decodeResource(getResources(), R.drawable.favor_iv_star_empty);
		fullStar = BitmapFactory.decodeResource(getResources(), R.drawable.favor_iv_star_full);
		// Offsets are whole multiples of this width, so the stars sit edge to edge from x = 0. For
		// example, a 20-pixel star places the fifth star at 80.
		starWidth = emptyStar.getWidth();
		emptyOffsets[0] = new StarOffset(0);
		emptyOffsets[1] = new StarOffset(starWidth);
		emptyOffsets[2] = new StarOffset(starWidth * 2);
		emptyOffsets[3] = new StarOffset(starWidth * 3);
		emptyOffsets[4] = new StarOffset(starWidth * 4);
		fullOffsets[0] = new StarOffset(0);
		fullOffsets[1] = new StarOffset(starWidth);
		fullOffsets[2] = new StarOffset(starWidth * 2);
		fullOffsets[3] = new StarOffset(starWidth * 3);
		fullOffsets[4] = new StarOffset(starWidth * 4);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw empty stars in the background
		for (int i = 0; i < emptyOffsets.length; i++) {
			canvas.drawBitmap(emptyStar, emptyOffsets[i].offset, 0, paint);
		}
		// Example: rating 37 gives 3 whole stars and a remainder of 7. lastStarPercent is then
		// 0.7, and the fourth star is drawn 70 percent full, using the left 70 percent of the
		// bitmap at the same scale.
		int nWholeStars = rating / stepsPerStar;

		// Draw full stars to represent the rating
		for (int i = 0; i < nWholeStars; i++) {
			canvas.drawBitmap(fullStar, fullOffsets[i].offset, 0, paint);
		}
		float lastStarPercent = (float) (rating % stepsPerStar) / stepsPerStar;
		// With five whole stars there is no sixth slot to clip into, so this branch draws all five
		// full stars instead of indexing fullOffsets[5].
		if (nWholeStars < 5) {
			Bitmap tempFullStar = fullStar;
			Rect src = new Rect(0, 0, (int) (fullStar.getWidth() * lastStarPercent), fullStar.getHeight());
			RectF dst = new RectF(fullOffsets[nWholeStars].offset, 0, fullOffsets[nWholeStars].offset + (starWidth * lastStarPercent), fullStar.getHeight());
			canvas.drawBitmap(tempFullStar, src, dst, paint);
		} else {
			for (int i = 0; i < fullOffsets.length; i++) {
				canvas.drawBitmap(fullStar, fullOffsets[i].offset, 0, paint);
			}
		}
	}

	public void setRating(int rating) {
		this.rating = rating;
		// Draw star
		invalidate();
	}

	private class StarOffset {
		private float offset;

		public StarOffset(float offset) {
			this.offset = offset;
		}
	}
}
