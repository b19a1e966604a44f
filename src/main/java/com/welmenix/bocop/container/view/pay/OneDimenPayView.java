/*
 * Shows a barcode payment panel with a 60-second countdown ring. On initialisation it hides the
 * panel and asks QrPayService for a barcode for the current user, with the reply going to
 * BarCodeCallback. startTimer shows the panel and ticks once per second on the main-thread
 * handler. Each tick sends the remaining seconds to pullHandler, which copies them into the
 * CircleProgressView. At zero, stopTimer hides the panel and makes the timer image clickable
 * again; clicking it requests a fresh barcode.
 */
package com.welmenix.bocop.container.view.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.qr.BarCodeCriteria;
import com.welmenix.bocop.container.bean.qr.BarCodeResponseInfo;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.qr.QrPayService;
import com.welmenix.bocop.container.view.CodeHelper;
import com.dratania.ofa.log.Logger;

/**
 * 一维码支付解决方案
 */
@SuppressLint("HandlerLeak")
public class OneDimenPayView extends ViewStubLayout {

    /**
     * 条形码布局
     */
    private LinearLayout layoutContainer;

    /**
     * 计时器转动图片
     */
    ImageView timerLoadingImage = null;

    /**
     * 条码图片
     */
    ImageView onedimenImage;

    /**
     * 条码号
     */
    TextView onedimenText;

    /**
     * 重新刷新显示
     */
    TextView loadingText = null;

    /**
     * 倒计时进度
     */
    private CircleProgressView progressView;

    /**
     * 倒计时
     */
    int countdown = 60;

    /**
     * The context used to build CodeHelper; updateContext replaces it.
     */
    Context activityContext = null;

    CodeHelper codeHelper;

    public OneDimenPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activityContext = context;

    }

    /**
     * ViewStubLayout.attachContext calls this once. The panel stays invisible until startTimer
     * runs.
     */
    @Override
    protected void initViews() {
        layoutContainer = (LinearLayout) findViewById(R.id.ll_onedimen);
        timerLoadingImage = (ImageView) findViewById(R.id.iv_timer_loading);
        onedimenImage = (ImageView) findViewById(R.id.iv_onedimen);
        onedimenText = (TextView) findViewById(R.id.tv_onedimen);
        loadingText = (TextView) findViewById(R.id.tv_loading);
        progressView = (CircleProgressView) findViewById(R.id.circle_progress);
        timerLoadingImage.setOnClickListener(clickListener);
        layoutContainer.setVisibility(View.INVISIBLE);
        requestBarCode();
        codeHelper = new CodeHelper(activityContext);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void attachContext(Context context) {
        super.attachContext(context);
    }

    /**
     * Each call sends a new query, and the result arrives through barCodeCallback.
     */
    final void requestBarCode() {
        BarCodeCriteria criteria = new BarCodeCriteria();
        criteria.setUserOpenID(UserIdProvider.getUserId(getContext()));

        QrPayService.queryBarCode(getContext(), criteria, barCodeCallback);
    }

    /**
     * 点击重新获取条形码
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the timer image is wired to this listener, so a click on it is the only path to
            // a manual refresh.
            switch (v.getId()) {
                case R.id.iv_timer_loading:
                    requestBarCode();
                    break;
            }
        }

    };

    /**
     * 获取条形码返回结果
     */
    private ResponseHandler<BarCodeResponseInfo> barCodeCallback = new BarCodeCallback(this,
            BarCodeResponseInfo.class);

    /**
     * 启动定时器
     */
    final void startTimer() {
        layoutContainer.setVisibility(View.VISIBLE);
        progressView.start();
        // The refresh image cannot be clicked while the countdown runs, so no new barcode can be
        // requested mid-countdown; stopTimer makes it clickable again.
        timerLoadingImage.setClickable(false);
        countdown = 60;
        // The first tick comes one second later, so countdown reads 59 after 1 s and 0 after 60 s.
        handler.postDelayed(timerTask, 1000); // 启动定时器
    }

    /**
     * 停止定时器
     */
    final void stopTimer() {
        Logger.d("onedimen stop timer");
        // Removing the pending task ends the tick chain even before countdown reaches zero, which
        // is the path reset takes.
        handler.removeCallbacks(timerTask);
        layoutContainer.setVisibility(View.INVISIBLE);
        progressView.stop();
        // Puts a fixed label back on the loading text once the countdown stops.
        loadingText.setText("\u5237\u65b0");
        timerLoadingImage.setClickable(true);
    }

    /**
     * 倒计时定时器
     */
    Handler handler = new Handler();

    /**
     * 定时任务：每隔1s触发一次
     */
    private Runnable timerTask = new Runnable() {

        public void run() {
            tick();

            // The task reposts only while countdown is positive. On the tick that reaches zero,
            // tick has already called stopTimer, so the chain ends there.
            if (countdown > 0) {
                handler.postDelayed(timerTask, 1000);
            }

        }
    };

    /**
     * 倒计时减一，到零时停止定时器
     */
    final void tick() {
        countdown--;
        Logger.d("pullTimer --->" + countdown);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = countdown;
        pullHandler.sendMessage(message);
        // Starting from 60, the sixtieth tick brings countdown to 0 and stops the timer. The last
        // message still sets progress to 0, which clears the ring.
        if (countdown == 0) {
            stopTimer();
        }
    }

    /**
     * 更新倒计时进度
     */
    private Handler pullHandler = new Handler() {
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 1:
                    int count = (Integer) msg.obj;
                    // Only the assignment is guarded; a value of -1 leaves progress unchanged, but
                    // the redraw still happens.
                    if (count != -1)
                        progressView.progress = count;
                    progressView.postInvalidate();
            }
        }
    };

    /**
     * Swaps in the new host context, requests a new barcode and rebuilds CodeHelper for that
     * context.
     */
    public void updateContext(Context context) {
        this.activityContext = context;
        requestBarCode();
        codeHelper = new CodeHelper(activityContext);
    }

    /*
     * 1.停止定时器 2.停止动画 3.重置界面
     */
    public void reset() {

        stopTimer();
    }

}
