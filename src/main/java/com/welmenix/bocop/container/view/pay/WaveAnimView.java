/*
 * Plays a radar-style ripple on four ImageViews inflated from view_pay_anima. start animates ray
 * 0. When each ray's animation starts, its listener posts a message to animHandler naming the next
 * ray, wrapping from the last back to the first. The rays therefore fire in a staggered loop until
 * stopAnimation clears the animating flag and hides them. The expanding flag picks either growing,
 * fading waves or shrinking, appearing waves, and the shrinking case uses a shorter duration and a
 * shorter stagger.
 */
package com.welmenix.bocop.container.view.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welmenix.bocop.container.R;

/**
 * 雷达效果的自定义组件
 *
 */
@SuppressLint("HandlerLeak")
public class WaveAnimView extends FrameLayout {

	/**
	 * The wraparound in RayAnimationListener depends on rayViews.length, so the loop follows
	 * whatever size this array has.
	 */
	private ImageView[] rayViews = new ImageView[4];
	boolean animating = false;

	/**
	 * Wave length in ms when expanding; shrinking waves use 1000 ms less.
	 */
	private int waveDuration = 4000;
	/**
	 * Gap in ms between the starts of consecutive rays; shrinking uses 100 ms less.
	 */
	private int rayDelay = 700;

	boolean expanding = true;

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

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_pay_anima, this);

		rayViews[0] = (ImageView) findViewById(R.id.radar_ray_1);
		rayViews[1] = (ImageView) findViewById(R.id.radar_ray_2);
		rayViews[2] = (ImageView) findViewById(R.id.radar_ray_3);
		rayViews[3] = (ImageView) findViewById(R.id.radar_ray_4);
	}

	/**
	 * 停止声波动画并隐藏所有声波
	 */
	public final void stopAnimation() {
		// The flag guards this, so calling it before any start leaves the rays' visibility as it
		// is.
		if (animating) {
			animating = false;
			for (ImageView rayView : rayViews) {
				rayView.setVisibility(GONE);
			}
		}
	}

	public void start(boolean expanding) {

		// A second start while running is ignored, along with its expanding value.
		if (!animating) {
			animating = true;
			this.expanding = expanding;
			animateRay(expanding, 0);
		}

	}

	final void animateRay(boolean expand, int index) {
		ImageView rayView = rayViews[index];
		rayView.setVisibility(VISIBLE);
		Animation scaleAnimation, alphaAnimation;
		if (expand) {
			// Grows from full size to triple size about the ray's centre while fading out.
			scaleAnimation = new ScaleAnimation(1, 3, 1, 3,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			alphaAnimation = new AlphaAnimation(1, 0);
		} else {
			// Shrinks from triple size to full size while fading in.
			scaleAnimation = new ScaleAnimation(3, 1, 3, 1,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			alphaAnimation = new AlphaAnimation(0, 1);
		}
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);

		// When expanding, the rays start at 0, 700, 1400 and 2100 ms, and ray 0 starts again at
		// 2800 ms, before its 4000 ms run has ended. Shrinking uses 3000 ms runs that start 600 ms
		// apart.
		animationSet.setDuration(expand ? waveDuration : waveDuration - 1000);
		// The ray keeps its final scale and alpha until onAnimationEnd hides it.
		animationSet.setFillAfter(true); // stay at the end of the animation
		animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animationSet
				.setAnimationListener(new RayAnimationListener(this, rayView,
						index));
		rayView.startAnimation(animationSet);

	}

	/**
	 * 声波动画listener
	 */
	final class RayAnimationListener implements Animation.AnimationListener {

		private ImageView rayView;
		private int index;

		public RayAnimationListener(WaveAnimView waveAnimView,
				ImageView rayView, int index) {
			this.rayView = rayView;
			this.index = index;
		}

		@Override
		public final void onAnimationEnd(Animation animation) {
			rayView.setVisibility(GONE);
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {

		}

		@Override
		public final void onAnimationStart(Animation animation) {
			Message message = new Message();
			// message.what carries the index of the next ray: 0→1→2→3→0.
			message.what = index == rayViews.length - 1 ? 0 : index + 1;

			// The delay reads the outer expanding field, which start set, so every ray in one run
			// uses the same stagger.
			animHandler.sendMessageDelayed(message, expanding ? rayDelay
					: rayDelay - 100);
		}
	}

	/**
	 * 动画执行handler
	 */
	private Handler animHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// Messages still queued when stopAnimation runs are dropped here, which is what ends
			// the loop.
			if (animating) {
				animateRay(expanding, message.what);
			}
		}
	};

}
