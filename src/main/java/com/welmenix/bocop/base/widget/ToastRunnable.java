/*
 * Carries the text, position, duration and context of one toast request. run executes on a
 * background thread started by ToastUtil and only posts the display work to the main-thread
 * handler as a ToastShowRunnable.
 */
package com.welmenix.bocop.base.widget;

import android.content.Context;

final class ToastRunnable implements Runnable {
    final String message;
    final int gravity;
    final int xOffset;
    final int yOffset;
    final int duration;
    final Context context;

    ToastRunnable(String text, int gravity, int xOffset, int yOffset, int duration, Context context) {
        this.message = text;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.duration = duration;
        this.context = context;
    }

    @Override
    public void run() {
        ToastUtil.mainHandler.post(new ToastShowRunnable(this));
    }
}
