/*
 * Posted 500 ms after a shake by PayShakeStartFragment.onShakeStart; it stops the tree animation
 * and clears the presenter's alerted and query-sent flags through the fragment's package-private
 * fields.
 */
package com.welmenix.bocop.container.pay.mvp.view.shake;

/**
 * @描述：{停止摇动并重置状态}
 */
class ShakeStartRunnable implements Runnable{
    final PayShakeStartFragment fragment;
    ShakeStartRunnable(PayShakeStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.shakeView.stopShake();
        fragment.presenter.setAlerted(false);
        fragment.presenter.setQuerySent(false);
    }
}
