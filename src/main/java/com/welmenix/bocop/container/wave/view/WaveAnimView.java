/*
 * Inflates a layout containing four ray images and plays a chain of overlapping scale-and-fade
 * ripples on them. startRipple marks the view as animating and starts ray 0. As each ray's
 * animation starts, its listener posts a delayed message carrying the next index, wrapping from 3
 * to 0. RayHandler receives that message and animates the ray only if the view is still animating.
 * stopAnimation clears the animating flag and hides the rays, so any message still queued is
 * ignored. The animating and forward fields are shared with RayHandler through package visibility.
 */
package com.welmenix.bocop.container.wave.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welmenix.bocop.container.wave.R;

/**
 * 雷达波纹动画
 */
@SuppressLint("HandlerLeak")
public class WaveAnimView extends FrameLayout {

	public WaveAnimView(Context context) {
		super(context);
		initViews();
	}

	public WaveAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public WaveAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * The array holds four rays. The listener wraps the index at length - 1, so the count here
	 * must match the number of ray ids bound in initViews.
	 */
	private ImageView[] rayViews = new ImageView[4];

	/**
	 * Every constructor calls this. Field initializers run before the constructor body, so
	 * rayViews and handler already exist by the time this runs. The four ray ids must exist in the
	 * inflated layout.
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.wave_view_pay_anima, this);
		rayViews[0] = (ImageView) findViewById(R.id.radar_ray_1);
		rayViews[1]= (ImageView) findViewById(R.id.radar_ray_2);
		rayViews[2] = (ImageView) findViewById(R.id.radar_ray_3);
		rayViews[3] = (ImageView) findViewById(R.id.radar_ray_4);
	}

	/**
	 * Package-visible so that RayHandler can check it. Clearing it is what ends the chain of
	 * delayed messages.
	 */
	boolean animating = false;
	/**
	 * Forward rays run for 4000 ms. Reverse rays run for durationMs - 1000, which is 3000 ms.
	 */
	private int durationMs = 4000;
	/**
	 * Delay before the next ray starts: 700 ms when running forward and delayMs - 100 = 600 ms in
	 * reverse.
	 */
	private int delayMs = 700;

	/**
	 * Does nothing when the view is not animating. Queued messages are not removed here;
	 * RayHandler drops them because animating is now false.
	 */
	public final void stopAnimation() {
		if (animating) {
			animating = false;
			for (int i = 0; i < rayViews.length; i++) {
				rayViews[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Direction of the current run. RayHandler reads it for every ray after the first.
	 */
	boolean forward = true;

	/**
	 * A call made while a run is already going is ignored, so the direction can only change after
	 * stopAnimation.
	 */
	public void startRipple(boolean forward) {
		if (!animating) {
			animating = true;
			this.forward = forward;
			animateRay(forward, 0);
		}
	}

	/**
	 * Forward mode scales a ray from 1x to 3x while it fades out; reverse mode scales it from 3x
	 * to 1x while it fades in. Both scale around the view's centre. fillAfter keeps the last frame
	 * until onAnimationEnd hides the ray.
	 */
	final void animateRay(boolean forward, int index) {
		ImageView ivRay = rayViews[index];
		ivRay.setVisibility(View.VISIBLE);
		ScaleAnimation scale;
		AlphaAnimation alpha;
		if (forward) {
			scale = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			alpha = new AlphaAnimation(1.0f, 0f);
		} else {
			scale = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			alpha = new AlphaAnimation(0f, 1.0f);
		}
		// Passing true makes the set's interpolator apply to both the scale and the alpha
		// animation.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(scale);
		set.addAnimation(alpha);
		set.setDuration(forward ? durationMs : durationMs - 1000);
		set.setFillAfter(true);
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.setAnimationListener(new RayAnimListener(this, ivRay, index));
		ivRay.startAnimation(set);
	}

	final class RayAnimListener implements Animation.AnimationListener {

		private ImageView rayView;
		private int rayIndex;

		/**
		 * The WaveAnimView argument is not stored. This inner class reaches rayViews, handler and
		 * forward through its enclosing instance.
		 */
		public RayAnimListener(WaveAnimView animImageView, ImageView rayView,
				int index) {
			super();
			this.rayView = rayView;
			this.rayIndex = index;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// 启动下一道波纹,最后一道之后回到第一道
			Message message = new Message();
			// With four rays the sequence runs 0, 1, 2, 3, 0, and so on. For example, index 3
			// equals length - 1, so the next index is 0.
			message.what = (rayIndex == rayViews.length - 1) ? 0 : rayIndex + 1;
			// The next ray is scheduled when this ray starts, not when it ends, so rays overlap.
			// Going forward, the next ray begins 700 ms into this ray's 4000 ms run.
			handler.sendMessageDelayed(message, forward ? delayMs : delayMs - 100);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public final void onAnimationEnd(Animation animation) {
			rayView.setVisibility(View.GONE);
		}
	}

	/**
	 * Created by the field initializer. Handler() binds to the Looper of the thread that
	 * constructs the view.
	 */
	private Handler handler = new RayHandler(this);
}
