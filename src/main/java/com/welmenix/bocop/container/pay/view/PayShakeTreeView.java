/*
 * Custom FrameLayout that inflates a money tree layout, keeps a star image blinking, and shakes
 * the tree image while dropping money images below it. startShake plays a short nudge to the left;
 * ShakeStartListener then starts a repeating left-right swing, and every start and repeat of that
 * swing calls dropMoney through ShakeRepeatListener. When the swing ends, ShakeRepeatListener
 * plays the move back to centre. Each dropped image is tracked in droppingViews, and once its
 * animation has ended it is removed 300 ms later by a DropViewRemover posted on this view's
 * handler.
 */
package com.welmenix.bocop.container.pay.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.util.AmountUtil;

import java.util.ArrayList;
import java.util.List;

public class PayShakeTreeView extends FrameLayout {
    /**
     * Stays 1 if the one-argument constructor is used; otherwise it is half the display density.
     */
    private float density = 1;

    RelativeLayout shakeRoot;
    ImageView treePart;
    private ImageView bottomStar;
    private ImageView leftMoney;
    private ImageView rightMoney;
    private AlphaAnimation starAnimation;
    private TranslateAnimation shakeStartAnimation;
    TranslateAnimation shakeSwingAnimation;
    TranslateAnimation shakeReturnAnimation;
    /**
     * Money images currently attached to shakeRoot. It is package-private so that DropViewRemover
     * can remove entries.
     */
    List<ImageView> droppingViews = new ArrayList<>();
    private Handler handler = new Handler();

    /**
     * Inflates nothing and builds no animations, so the child views and animations are set up only
     * by the two-argument constructor.
     */
    public PayShakeTreeView(Context context) {
        super(context);
    }

    public PayShakeTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pay_view_shake_moneytree, this, true);
        shakeRoot = (RelativeLayout) view.findViewById(R.id.pay_rlt_shake_root);
        treePart = (ImageView) view.findViewById(R.id.pay_iv_shake_part);
        bottomStar = (ImageView) view.findViewById(R.id.pay_iv_bottom_star);
        leftMoney = (ImageView) view.findViewById(R.id.pay_iv_left_money);
        rightMoney = (ImageView) view.findViewById(R.id.pay_iv_right_money);
        // Halving means a 2.0 density screen scales the hard-coded sizes by 1. For example, at
        // density 3.0 the 27 px bill width becomes 40 px.
        density = context.getResources().getDisplayMetrics().density / 2;
        initAnimations();
    }

    private void initAnimations() {
        starAnimation = new AlphaAnimation(0.f, 1.f);
        starAnimation.setDuration(1000);
        starAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        starAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        bottomStar.startAnimation(starAnimation);
        // The chain is: move 0 to -15 px in 75 ms, then swing -15 to 15 and back every 150 ms,
        // then return from 15 to 0.
        shakeStartAnimation = new TranslateAnimation(0, -15f, 0, 0);
        shakeStartAnimation.setDuration(75);
        shakeStartAnimation.setAnimationListener(new ShakeStartListener(this));
        shakeReturnAnimation = new TranslateAnimation(15f, 0, 0, 0);
        shakeReturnAnimation.setDuration(75);
        shakeSwingAnimation = new TranslateAnimation(-15f, 15f, 0, 0);
        shakeSwingAnimation.setDuration(150);
        shakeSwingAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        shakeSwingAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        shakeSwingAnimation.setAnimationListener(new ShakeRepeatListener(this));
    }

    final void dropMoney() {
        // Element 0 of the result for the bounds 3 and 6 becomes the number of bills. The second
        // call supplies that many left margins between the tree's edges, each inset by 30*density.
        int[] dropCount = AmountUtil.randomDistinct(3, 6, 1);
        int[] positions = AmountUtil.randomDistinct((int) (treePart.getLeft() + 30 * density), (int) (treePart.getRight() - 30 * density), dropCount[0]);
        for(int i = 0; i < dropCount[0]; i ++) {
            ImageView droppingView = new ImageView(getContext());
            droppingView.setImageResource(i % 2 == 1 ? R.drawable.pay_shake_drop_money_1 : R.drawable.pay_shake_drop_money_2);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (27 * density), (int) (58 * density));
            params.addRule(RelativeLayout.BELOW, R.id.pay_iv_shake_part);
            params.leftMargin = positions[i];
            shakeRoot.addView(droppingView, params);
            addDroppingView(droppingView);
            // Odd indexes get a positive offset and even ones a negative one. For example, i=1
            // gives 5, i=2 gives -20 and i=0 gives 0, which varies the start height and duration
            // of each bill.
            droppingView.startAnimation(createDropAnimation(droppingView, i % 2 == 1 ? i * 5: - i * 10));
        }
    }

    private void addDroppingView(ImageView droppingView) {
        // Pruning before each add keeps the list from growing over repeated shakes.
        removeEndedViews();
        droppingViews.add(droppingView);
    }

    final void removeEndedViews() {
        for(int i = 0; i < droppingViews.size(); i ++) {
            ImageView view = droppingViews.get(i);
            // A view with no animation, or with one that has ended, is only scheduled here. The
            // list itself changes later in DropViewRemover, so the loop index stays valid.
            if(view.getAnimation() == null) {
                scheduleRemoval(view);
            } else if (view.getAnimation() != null && view.getAnimation().hasEnded()) {
                scheduleRemoval(view);
            }
        }
    }

    private void scheduleRemoval(ImageView view) {
        handler.postDelayed(new DropViewRemover(this, view), 300);
    }

    private AnimationSet createDropAnimation(ImageView droppingView, int offset) {
        AnimationSet animationSet = new AnimationSet(true);
        // The bill falls from -(offset+60)*density to (bottom+60)*density. For example, offset 5
        // at density 1 starts at -65.
        TranslateAnimation dropAnimation = new TranslateAnimation(0, 0, - (offset + 60) * density, (droppingView.getBottom() + 60) * density);
        AlphaAnimation fadeAnimation = new AlphaAnimation(1f, 0f);
        animationSet.addAnimation(dropAnimation);
        animationSet.addAnimation(fadeAnimation);
        animationSet.setInterpolator(new AccelerateInterpolator());
        // Set on the AnimationSet, so it applies to both the move and the fade: offset 5 gives 805
        // ms, and offset -20 gives 780 ms. fillAfter keeps the bill faded out until it is removed.
        animationSet.setDuration(offset + 800);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    public void startShake() {
        // Clearing first drops any running swing or return before the chain restarts from the
        // nudge.
        treePart.clearAnimation();
        treePart.startAnimation(shakeStartAnimation);
    }

    public void stopShake() {
        treePart.clearAnimation();
    }
}
